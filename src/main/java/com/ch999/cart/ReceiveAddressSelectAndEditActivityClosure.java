package com.ch999.cart;

import android.view.View;

import com.ch999.cart.adapter.ReceiveAddressListViewAdapter;
import com.ch999.cart.request.ConfirmOrderControl;
import com.ch999.commonModel.UserReceiveAddressData;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import okhttp3.Call;

/**
 * Click handler for the address list; it reads and writes the owning activity's fields directly,
 * so it must only be used while that activity is alive.
 */
class ReceiveAddressSelectAndEditActivityClosure implements ReceiveAddressListViewAdapter.OnRecyclerViewItemClickListener {
    final ReceiveAddressSelectAndEditActivity activity;

    ReceiveAddressSelectAndEditActivityClosure(ReceiveAddressSelectAndEditActivity receiveAddressSelectAndEditActivity) {
        this.activity = receiveAddressSelectAndEditActivity;
    }

    public void onClicked(int position) {
        // When no request is pending, a plain click just closes the screen.
        if (!this.activity.isNeedRequest) {
            this.activity.finish();
        }
    }

    public void onItemClicked(View view, int position) {
        // The position indexes mAddrList, so the adapter must show that list in the same order.
        AddressBean addressBean = (AddressBean)this.activity.mAddrList.get(position);
        this.activity.mSelectedAddressInfo = new UserReceiveAddressData.DataBean();
        this.activity.mSelectedAddressInfo.setAddress(addressBean.getAddress());
        this.activity.mSelectedAddressInfo.setCityid(addressBean.getCityId());
        this.activity.mSelectedAddressInfo.setCityname(addressBean.getCityName());
        this.activity.mSelectedAddressInfo.setMobile(addressBean.getPhone());
        this.activity.mSelectedAddressInfo.setStreet(addressBean.getStreetName());
        this.activity.mSelectedAddressInfo.setReciver(addressBean.getName());
        this.activity.mSelectedAddressInfo.setId(addressBean.getId());
        // The adapter is told the new id before refreshView so the redrawn list marks this row as
        // selected.
        this.activity.mSelectAddressListAdapter.setSelectmAddressId(addressBean.getId());
        this.activity.refreshView();
        // When coming from order confirmation and not editing, the picked address is posted as
        // action 11008 and the screen closes; otherwise it is made the default address on the
        // server.
        if (!this.activity.isCartEditFlag && this.activity.mCartConfirm) {
            BusEvent event = new BusEvent();
            event.setAction(11008);
            event.setObject(addressBean);
            BusProvider.getInstance().post(event);
            this.activity.finish();
        } else {
            this.activity.mdProgressDialog.show();
            this.activity.setDefaultAddress(addressBean.getId());
        }
    }

    public void onItemElementClicked(View view, final int position) {
        final int viewId = view.getId();
        // Edit icons fall through to the edit branch below; delete buttons show a confirm dialog;
        // any other view id is ignored.
        if (viewId != R.id.item_address_icon_edit && viewId != R.id.iv_edit) {
            if (viewId != R.id.tv_delate && viewId != R.id.tv_delate_cart) {
                return;
            }
            this.activity.mdProgressDialog.show();
            // The dialog is non-cancelable, so only its two buttons can close it.
            UITools.showMsgAndClick(((ReceiveAddressSelectAndEditActivity)this.activity).context, "\u6e29\u99a8\u63d0\u793a", "\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f", "\u786e\u8ba4", "\u53d6\u6d88", false, (dialog, which) -> {
                dialog.dismiss();
                new ConfirmOrderControl().requestDeleteReceiveAdress(((ReceiveAddressSelectAndEditActivity) this.activity).context, ((AddressBean) this.activity.mAddrList.get(position)).getId(), new ResultCallback<String>(((ReceiveAddressSelectAndEditActivity) this.activity).context, new JsonGenericsSerializator()) {
                    @Override
                    public void onSucc(String result, String msg, String code, int id) {
                        ReceiveAddressSelectAndEditActivityClosure.this.activity.mdProgressDialog.dismiss();
                        // mAddressData is removed from only when present, but mAddrList is always
                        // removed from, so both must hold rows at the same positions for the index
                        // to match.
                        if (ReceiveAddressSelectAndEditActivityClosure.this.activity.mAddressData != null && ReceiveAddressSelectAndEditActivityClosure.this.activity.mAddressData.getData() != null) {
                            ReceiveAddressSelectAndEditActivityClosure.this.activity.mAddressData.getData().remove(position);
                        }
                        ReceiveAddressSelectAndEditActivityClosure.this.activity.mAddrList.remove(position);
                        // Only the cart delete button picks a replacement address and notifies
                        // listeners.
                        if (viewId == R.id.tv_delate_cart) {
                            int defaultId = 0;
                            boolean willDelSelectItem = false;
                            AddressBean defalutAddrBean = null;
                            // After the removal, this loop checks whether the selected id is still
                            // in the list and keeps the last row flagged as default.
                            for (AddressBean bean : ReceiveAddressSelectAndEditActivityClosure.this.activity.mAddrList) {
                                if (bean.getId() == ReceiveAddressSelectAndEditActivityClosure.this.activity.mAddressId) {
                                    willDelSelectItem = true;
                                }
                                if (!bean.isIsDefault()) continue;
                                defaultId = bean.getId();
                                defalutAddrBean = bean;
                            }
                            // Runs only when the selected id was not found and rows remain. An
                            // empty list leaves defalutAddrBean null, so no event is posted.
                            if (!willDelSelectItem && !ReceiveAddressSelectAndEditActivityClosure.this.activity.mAddrList.isEmpty()) {
                                if (defaultId != 0) {
                                    ReceiveAddressSelectAndEditActivityClosure.this.activity.mSelectAddressListAdapter.setSelectmAddressId(defaultId);
                                } else if (position == ReceiveAddressSelectAndEditActivityClosure.this.activity.mAddrList.size()) {
                                    defalutAddrBean = (AddressBean) ReceiveAddressSelectAndEditActivityClosure.this.activity.mAddrList.get(0);
                                    ReceiveAddressSelectAndEditActivityClosure.this.activity.mSelectAddressListAdapter.setSelectmAddressId(((AddressBean) ReceiveAddressSelectAndEditActivityClosure.this.activity.mAddrList.get(0)).getId());
                                } else {
                                    // Otherwise the row that moved up into the removed slot
                                    // becomes the selection.
                                    defalutAddrBean = (AddressBean) ReceiveAddressSelectAndEditActivityClosure.this.activity.mAddrList.get(position);
                                    ReceiveAddressSelectAndEditActivityClosure.this.activity.mSelectAddressListAdapter.setSelectmAddressId(((AddressBean) ReceiveAddressSelectAndEditActivityClosure.this.activity.mAddrList.get(position)).getId());
                                }
                            }
                            ReceiveAddressSelectAndEditActivityClosure.this.activity.mdProgressDialog.dismiss();
                            BusEvent event = new BusEvent();
                            event.setAction(11008);
                            // The event is posted only when a replacement address was found.
                            if (defalutAddrBean != null) {
                                event.setObject(defalutAddrBean);
                                BusProvider.getInstance().post(event);
                            }
                        }
                        ReceiveAddressSelectAndEditActivityClosure.this.activity.refreshView();
                        CustomMsgDialog.showToastDilaog(((ReceiveAddressSelectAndEditActivity) ReceiveAddressSelectAndEditActivityClosure.this.activity).context, "删除成功！");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ReceiveAddressSelectAndEditActivityClosure.this.activity.mdProgressDialog.dismiss();
                        CustomMsgDialog.showToastDilaog(((ReceiveAddressSelectAndEditActivity) ReceiveAddressSelectAndEditActivityClosure.this.activity).context, "删除失败！");
                    }
                });
            }, new ReceiveAddressSelectAndEditActivityClosure1x1(this));
            return;
        }
        // The flag and the selected id are set before switching, so the edit fragment sees them.
        this.activity.mEditFlage = true;
        AddressBean addressBean = (AddressBean)this.activity.mAddrList.get(position);
        this.activity.mSelectStateID = addressBean.getId();
        this.activity.changeToEditFragment((AddressBean)this.activity.mAddrList.get(position), position);
    }
}
