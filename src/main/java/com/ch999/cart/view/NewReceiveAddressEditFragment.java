package com.ch999.cart.view;

import android.content.Context;

import com.ch999.cart.ReceiveAddressSelectAndEditActivity;
import com.ch999.cart.request.ConfirmOrderControl;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

/**
 * The address editor shown when the account's address switch is on: the same form as
 * ReceiveAddressEditFragment, and the toolbar's delete button removes the address being edited.
 */
public class NewReceiveAddressEditFragment extends ReceiveAddressEditFragment {

    @Override
    public void onDeleteBtnClicked(AddressBean addressBean) {
        if (addressBean == null) {
            return;
        }
        new ConfirmOrderControl().requestDeleteReceiveAdress(context, addressBean.getId(),
                new NewReceiveAddressEditFragmentClosure5(this, context, new JsonGenericsSerializator()));
    }

    /**
     * Callback for deleting an address; on success it goes back and reloads the list in the
     * select-and-edit activity.
     */
    static class NewReceiveAddressEditFragmentClosure5
    extends ResultCallback<String> {
        final NewReceiveAddressEditFragment fragment;

        NewReceiveAddressEditFragmentClosure5(NewReceiveAddressEditFragment newReceiveAddressEditFragment, Context context, JsonGenericsSerializator jsonGenericsSerializator) {
            super(context, jsonGenericsSerializator);
            this.fragment = newReceiveAddressEditFragment;
        }

        @Override
        public void onError(Call call, Exception exception, int n) {
            CustomMsgDialog.showToastDilaog(this.fragment.context, "删除失败！");
        }

        @Override
        public void onSucc(Object response, String extra, String extraMsg, int id) {
            // Navigation only happens when hosted by that activity; the toast shows either way.
            if (this.fragment.activity instanceof ReceiveAddressSelectAndEditActivity) {
                ((ReceiveAddressSelectAndEditActivity)this.fragment.activity).onBackBtnClick();
                ((ReceiveAddressSelectAndEditActivity)this.fragment.activity).loadData();
            }
            CustomMsgDialog.showToastDilaog(this.fragment.context, "删除成功！");
        }
    }
}
