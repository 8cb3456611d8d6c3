/*
 * Reuses the whole call-credit tab and changes only getType, so it reads the data-plan lists.
 */
package com.ch999.topic.view.fragment;

/**
 * The mobile-data tab of the recharge screen: as the call-credit tab, over the data plans.
 */
public class TopicRechargeChildRightFragment extends TopicRechargeChildFragment {

    @Override
    protected int getType() {
        return 1;
    }
}
