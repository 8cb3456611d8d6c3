/*
 * Adds two server calls on top of the base address form. Given an address id, it fetches that
 * address and passes the result to the host activity, which swaps its toolbar title. A delete
 * click sends the shown address's id, and the static callback then works on the host. Both steps
 * touch the host only when it is a ReceiveAddressSelectAndEditActivity, so the fragment still
 * works as the plain form in other hosts.
 */
package com.ch999.cart.view;

import android.content.Context;

import com.ch999.cart.ReceiveAddressSelectAndEditActivity;
import com.ch999.cart.request.CartOrderControl;
import com.ch999.cart.request.ConfirmOrderControl;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Tools;

import okhttp3.Call;

/**
 * The address editor shown when the account's address switch is on: the same form as
 * ReceiveAddressEditFragment; an address opened for editing turns the toolbar into the edit
 * title, whose delete button removes that address.
 */
public class NewReceiveAddressEditFragment extends ReceiveAddressEditFragment {

    @Override
    public void setEditAddressInfo(String id) {
        // The base behaviour runs for every id, including an empty one; only the fetch below can
        // be skipped.
        super.setEditAddressInfo(id);
        // With an empty id there is no address to fetch, and other hosts have no edit title to
        // change.
        if (Tools.isEmpty(id) || !(activity instanceof ReceiveAddressSelectAndEditActivity)) {
            return;
        }
        // Answered after the host has set its "new address" toolbar, which this then replaces.
        new CartOrderControl(context).getOneAddress(context, id, new ResultCallback<AddressBean>(context,
                new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int code) {
            }

            @Override
            public void onSucc(Object result, String msg, String code, int requestCode) {
                // The title changes only when a result came back and isAlive() holds at the moment
                // the answer arrives.
                if (result != null && isAlive()) {
                    ((ReceiveAddressSelectAndEditActivity) activity).changeToEditTitle((AddressBean) result);
                }
            }
        });
    }

    @Override
    public void onDeleteBtnClicked(AddressBean addressBean) {
        // A null bean returns before any request is sent, so nothing is deleted and no toast
        // appears.
        if (addressBean == null) {
            return;
        }
        // Only the address id goes to the server; the callback is given the fragment so it can
        // reach the host activity when the answer comes.
        new ConfirmOrderControl().requestDeleteReceiveAdress(context, addressBean.getId(),
                new DeleteAddressCallback(this, context, new JsonGenericsSerializator()));
    }

    /**
     * Callback for deleting an address; on success it goes back and reloads the list in the
     * select-and-edit activity.
     */
    static class DeleteAddressCallback
    extends ResultCallback<String> {
        /**
         * Holds the fragment so the callback can reach its context and host activity once the
         * answer comes.
         */
        final NewReceiveAddressEditFragment fragment;

        DeleteAddressCallback(NewReceiveAddressEditFragment newReceiveAddressEditFragment, Context context, JsonGenericsSerializator jsonGenericsSerializator) {
            super(context, jsonGenericsSerializator);
            this.fragment = newReceiveAddressEditFragment;
        }

        @Override
        public void onError(Call call, Exception exception, int n) {
            // Every failure shows the same fixed toast, and the form stays as it is.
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
