package com.ch999.topic.view.fragment;

import com.ch999.baseres.BaseFragment;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;

/**
 * ParkingGuidanceFragment和ShopPositionCustomerEvaluationFragment需继承此类以向滚动布局提供可滚动视图
 */

public abstract class ScrollAbleFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
}
