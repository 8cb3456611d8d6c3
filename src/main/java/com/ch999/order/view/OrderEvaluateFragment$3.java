package com.ch999.order.view;

import com.ch999.commonUI.UITools;
import com.ch999.order.model.bean.OrderEvaluateData;

import rx.functions.Action1;

/**
 * Handles the answer to a permission request made for the product comment at position index; the
 * picker opens only when the result is true.
 */
class OrderEvaluateFragment$3 implements Action1<Boolean> {

    final int index;
    final OrderEvaluateFragment this$0;

    OrderEvaluateFragment$3(OrderEvaluateFragment orderevaluatefragment, int i) {
        this$0 = orderevaluatefragment;
        index = i;
    }

    @Override
    public void call(Boolean flag) {
        if (flag.booleanValue()) {
            // Allow picking up to nine files in total for this product comment
            this$0.openSelectPic(9 - ((OrderEvaluateData.ProductCommentsBean) this$0.mCommitEvaluateData.getProductComments().get(index)).getFiles().size());
            return;
        } else {
            // On refusal, shows the service dialog instead of the picker.
            UITools.showServiceDialog(this$0.getContext(), 16789509);
            return;
        }
    }
}
