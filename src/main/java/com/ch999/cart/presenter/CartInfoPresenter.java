/*
 * Drives the shopping-cart screen. It sends cart requests through CartControl and one ad request,
 * shows a single shared progress dialog while they run, and reports each result to the
 * CartInfoBaseView. The loaded CartListData is kept in mCartInfo. The check-all, group and
 * tri-state methods change its beans and copy each product's two selection flags into the
 * CartCheckedStateRealmOperation singleton. Source-type helpers clear and lock groups of other
 * source types, so a selection stays within one source type. calculate walks the displayed
 * CartStyleBean rows to total the count and price, and the total and old-machine getters return
 * what the last calculate call found.
 */
package com.ch999.cart.presenter;

import android.content.Context;
import android.widget.EditText;

import com.ch999.View.MDProgressDialog;
import com.ch999.cart.model.CartCheckedStateData;
import com.ch999.cart.model.CartInfoData;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartProductSpecData;
import com.ch999.cart.model.CartStyleBean;
import com.ch999.cart.request.CartControl;
import com.ch999.cart.utils.CartCheckedStateRealmOperation;
import com.ch999.cart.view.CartInfoBaseView;
import com.ch999.cart.view.CartInfoFragment;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.ResultCallback;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CartInfoPresenter {
    Context mContext;
    /**
     * Last cart list delivered by requestCartsInfo, from cache or network. checkAll,
     * cancelCheckAll, the group methods and getAllCheckedstats all return early or report -1 while
     * this is still null.
     */
    CartListData mCartInfo;
    CartInfoBaseView mView;
    private CartControl mCartControl;
    boolean mIsInMain;
    private PririlixBaseControl baseControl;
    /**
     * Never read or changed anywhere in this class.
     */
    int mSucess = 1;
    /**
     * One dialog shared by every request. It is created lazily with the context of the first call
     * that needs it and is then reused, even when later calls pass a different context.
     */
    MDProgressDialog mDialog;
    /**
     * Output of calculate: the summed count of default-selected products. It is reset to zero at
     * the start of each calculate call.
     */
    int mTotalCount = 0;
    /**
     * Output of calculate: the price in the same units PririlixTools.parsePriceToDouble returns.
     * It can go negative when old-machine deductions outweigh purchases.
     */
    double mTotalPrice = 0.00;
    /**
     * Set by calculate when at least one default-selected product is an old machine.
     */
    boolean oldMachineChecked;
    /**
     * Set by calculate when every selected unit is an old machine, meaning the old-machine count
     * equals the total count and is above zero.
     */
    boolean oldMachineSingle;
    /**
     * Set by calculate when the total price ends below zero.
     */
    boolean oldMachineOver;

    public boolean isOldMachineChecked() {
        return oldMachineChecked;
    }

    public void setOldMachineChecked(boolean oldMachineChecked) {
        this.oldMachineChecked = oldMachineChecked;
    }

    public boolean isOldMachineSingle() {
        return oldMachineSingle;
    }

    public void setOldMachineSingle(boolean oldMachineSingle) {
        this.oldMachineSingle = oldMachineSingle;
    }

    public boolean isOldMachineOver() {
        return oldMachineOver;
    }

    public void setOldMachineOver(boolean oldMachineOver) {
        this.oldMachineOver = oldMachineOver;
    }

    /**
     * The fragment is stored only through its CartInfoBaseView type, so every result reaches the
     * screen through that interface. isInMain is kept for needDialog.
     */
    public CartInfoPresenter(CartInfoFragment view, boolean isInMain) {
        mView = view;
        mIsInMain = isInMain;
        mCartControl = new CartControl();
    }

    /**
     * Loads the cart list. The callback may fire twice, once through onCache and once through
     * onSucc, and each delivery replaces mCartInfo before the view is told. The dialog is shown
     * only when needDialog is true and is dismissed by the first of those callbacks to run.
     */
    public void requestCartsInfo(Context context, final boolean needDialog) {
        mContext = context;
        // The dialog is built only on first need, so later requests reuse the same instance
        // instead of stacking new ones.
        if (needDialog && mDialog == null) {
            mDialog = new MDProgressDialog(mContext);
        }
        if (needDialog) {
            SafeDialogHandler.INSTANCE.safeShowDailog(mDialog);
        }

        mCartControl.getCartList(
                context,
                new ResultCallback<CartListData>(mContext,
                        new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (needDialog) {
                            SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                        }
                    }

                    // A cached copy of the list can arrive before the network reply, so the screen
                    // fills immediately. A null cache leaves mCartInfo untouched but still closes
                    // the dialog.
                    @Override
                    public void onCache(Object response, int id) {
                        super.onCache(response, id);
                        if (response != null) {
                            mCartInfo = (CartListData) response;
                            mView.onSucc(mCartInfo);
                        }
                        if (needDialog) {
                            SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                        }
                    }

                    // The bean is cast without a null check. The network result overwrites any
                    // cached copy set earlier in onCache.
                    @Override
                    public void onSucc(Object bean, String msg, String time, int id) {
                        mCartInfo = (CartListData) bean;
                        mView.onSucc(mCartInfo);
                        if (needDialog) {
                            SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                        }
                    }
                });
    }

    /**
     * Fetches the cart-screen banner ads by one fixed ad id and passes the list to the view.
     * Errors are ignored, so the view gets no call on failure. The base control is created once
     * and reused.
     */
    public void getCartAd(Context context) {
        if(baseControl == null) {
            baseControl = new PririlixBaseControl();
        }


        baseControl.requestAdByIds(context, "1240515486283853825",
                new ResultCallback<List<AdBean>>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onSucc(Object bean, String msg, String time, int id) {
                        mView.onGetAdSucc((List<AdBean>)bean);
                    }
                });
    }

    /**
     * Asks for the spec choices of one cart line. On success the view receives the spec data
     * together with the basket id and group flag, so it knows which row to update. Errors go to
     * onFail with the exception's localized message.
     */
    public void requestCartsSpec(Context context, final String basketId, final String pid, final boolean isGroup, final boolean needDialog) {
        mContext = context;
        if (needDialog && mDialog == null) {
            mDialog = new MDProgressDialog(mContext);
        }
        if (needDialog) {
            SafeDialogHandler.INSTANCE.safeShowDailog(mDialog);
        }

        mCartControl.changeSpec(context, basketId, pid, isGroup,
                new ResultCallback<CartProductSpecData>(mContext,
                        new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (needDialog) {
                            SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                        }
                        mView.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object bean, String msg, String time, int id) {
                        // Here the view is called before the dialog closes; the other handlers
                        // dismiss first.
                        mView.onGetSpecSucc((CartProductSpecData)bean, basketId, isGroup);
                        if (needDialog) {
                            SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                        }

                    }
                });
    }

    /**
     * Replaces a cart line with another spec by sending the basket id, product, kind, spec and
     * count strings. On success only the server time string reaches the view, so the view must
     * reload the cart itself.
     */
    public void requestAddCartByChangeSpec(Context context, final String basketId, String productId, String kind, String specId, String number,
                                           final boolean needDialog) {
        mContext = context;
        if (needDialog && mDialog == null) {
            mDialog = new MDProgressDialog(mContext);
        }
        if (needDialog) {
            SafeDialogHandler.INSTANCE.safeShowDailog(mDialog);
        }

        mCartControl.addCartByChangeSpec(context, basketId, productId, kind, specId, number,
                new ResultCallback<String>(mContext,
                        new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (needDialog) {
                            SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                        }
                        mView.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object bean, String msg, String time, int id) {
                        if (needDialog) {
                            SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                        }
                        mView.onChangeSpecSucc(time);
                    }
                });
    }

    /**
     * Deletes cart lines by a comma-separated basket-id string in the same form getCheckedProducts
     * builds, such as "12,15". After the server accepts the delete, each id's stored check state
     * is also removed.
     */
    public void requestRemoveCartProducts(Context context, final String ids) {
        mContext = context;
        if (mDialog == null) {
            mDialog = new MDProgressDialog(mContext);
        }
        SafeDialogHandler.INSTANCE.safeShowDailog(mDialog);

        mCartControl.deleteCart(
                context,
                ids,
                new ResultCallback<String>(mContext,
                        new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.onErrorToast(e.getLocalizedMessage());
                        SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                    }

                    @Override
                    public void onSucc(Object bean, String msg, String time, int id) {
                        // The dialog closes before the local cleanup, so an exception from parsing
                        // the ids below cannot leave it on screen.
                        SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);

                        // Each piece must be a decimal integer, because Integer.valueOf throws
                        // NumberFormatException otherwise. A single id has no comma and takes the
                        // else branch; for example "12,15" deletes stored states 12 and 15.
                        if (ids.contains(",")) {
                            String[] idsArray = ids.split(",");
                            for (int i = 0; i < idsArray.length; i++) {
                                CartCheckedStateRealmOperation.getInstance().deleteItem(Integer.valueOf(idsArray[i]));
                            }
                        } else {
                            CartCheckedStateRealmOperation.getInstance().deleteItem(Integer.valueOf(ids));
                        }

                        mView.onRemoveProductResult(msg);
                    }
                });
    }

    /**
     * Moves the given comma-separated basket ids to favourites, then asks the view to refresh with
     * the server time and a false flag. addProductToCart passes true in that flag position
     * instead.
     */
    public void batchCollect(Context context, final String ids) {
        mContext = context;
        if (mDialog == null) {
            mDialog = new MDProgressDialog(mContext);
        }
        SafeDialogHandler.INSTANCE.safeShowDailog(mDialog);

        mCartControl.batchCollect(
                context,
                ids,
                new ResultCallback<String>(mContext,
                        new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.onErrorToast(e.getLocalizedMessage());
                        SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                    }

                    @Override
                    public void onSucc(Object bean, String msg, String time, int id) {
                        SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                        mView.onUpdataCartDate(time, false);
                    }
                });
    }

    /**
     * Adds count units of a product. On success the view refreshes with the true flag, and the
     * caller's optional MDCoustomDialog is closed, so a quantity picker can be passed in and
     * dismissed only when the add succeeds.
     */
    public void addProductToCart(Context context, final int productID, final int count, final MDCoustomDialog dialog) {
        mContext = context;
        if (mDialog == null) {
            mDialog = new MDProgressDialog(mContext);
        }
        SafeDialogHandler.INSTANCE.safeShowDailog(mDialog);

        mCartControl.addCart(
                context,
                productID,
                count,
                new ResultCallback<String>(mContext,
                        new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                        mView.onErrorToast(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object bean, String msg, String time, int id) {
                        mView.onUpdataCartDate(time, true);
                        SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                        // The picker stays open on error, so the user can retry from it.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

    }

    public CartInfoData.DataBean getCartProductByBaskId(int basketId) {
        return null;
    }

    public void setProductServiceIsChecked(int basketId, int serviceId, boolean check) {

    }

    /**
     * delete Service
     *
     * @param context
     */
    public void deleteService(Context context, String basketId, String serviceIds, String sku) {
        if (mDialog == null)
            mDialog = new MDProgressDialog(context);
        SafeDialogHandler.INSTANCE.safeShowDailog(mDialog);
        mCartControl.updateService(
                context, basketId,
                serviceIds, sku,
                new ResultCallback<String>(context,
                        new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.onErrorToast(e.getLocalizedMessage());
                        SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                    }

                    @Override
                    public void onSucc(Object bean, String msg, String time, int id) {
                        mView.onUpdataCartDate(null, false);
                        SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                    }
                });
    }

    /**
     * update Pack State
     *
     * @param context
     */
    public void deletePacking(Context context, String basketId, String productID, String packingId, String packageState,
                              String complexToken, String skuId) {
        if (mDialog == null)
            mDialog = new MDProgressDialog(context);
        SafeDialogHandler.INSTANCE.safeShowDailog(mDialog);
        mCartControl.updatePacking(
                context, basketId,
                productID,
                packingId,
                packageState,
                complexToken,
                skuId,
                new ResultCallback<String>(context,
                        new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                        mView.onErrorToast(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object bean, String msg, String time, int id) {
                        SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                        mView.onUpdataCartDate(msg, false);
                    }
                });
    }

    /**
     * update Car Num
     *
     * @param context
     */
    public void requestUpdateCarNum(Context context, final int basketId, final int skuNum, final int productId,
                                    final EditText cartNumET, final int oldNum) {
        if (mDialog == null) {
            mDialog = new MDProgressDialog(context);
        }
        // Here the shared dialog is shown and dismissed directly rather than through
        // SafeDialogHandler.
        mDialog.show();
        mCartControl.updataCartCount(
                context,
                basketId,
                skuNum,
                productId,
                new ResultCallback<String>(context,
                        new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialog.dismiss();
                        mView.onErrorToast(e.getLocalizedMessage());
                        // The field is optional; callers that update the quantity without an
                        // EditText pass null.
                        if (cartNumET != null)
                            cartNumET.setText("" + oldNum);
                    }

                    @Override
                    public void onSucc(Object bean, String msg, String time, int id) {
                        mDialog.dismiss();
                        mView.onUpdataCartDate(null, false);
                    }
                });
    }

    /**
     * get checked products Ids
     */
    public String getCheckedProducts(List<CartStyleBean> mData) {
        String ids = "";
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getStyle() == CartStyleBean.CART_STYLE_CARTS_PRODUCT) {
                CartListData.CartBean data = (CartListData.CartBean) mData.get(i).getObject();
                for (int j = 0; j < data.getProduct().size(); j++) {
                    CartListData.CartBean.ProductBean product = data.getProduct().get(j);
                    if (product.isChecked()) {
                        // The comma is added only before the second and later ids, so there is
                        // never a leading or trailing separator.
                        if (ids.isEmpty()) {
                            ids = "" + product.getBasketId();
                        } else {
                            ids += "," + product.getBasketId();
                        }
                    }
                }
            }
        }

        return ids;
    }


    /**
     * Unlike getCheckedProducts, this one filters on the default-selected flag, not the checked
     * flag, so the two can return different products for the same rows.
     */
    public List<CartListData.CartBean.ProductBean> getCheckedProductsList(List<CartStyleBean> mData) {
        List<CartListData.CartBean.ProductBean> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getStyle() == CartStyleBean.CART_STYLE_CARTS_PRODUCT) {
                CartListData.CartBean data = (CartListData.CartBean) mData.get(i).getObject();
                for (int j = 0; j < data.getProduct().size(); j++) {
                    CartListData.CartBean.ProductBean product = data.getProduct().get(j);
                    if (product.isDefaultSelected()) {
                        list.add(product);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Sets every group to state 1 and every product's checked flag to true, writing each to stored
     * check state. The default-selected flag is not touched.
     */
    public void checkAll() {
        if (mCartInfo == null) return;

        for (int i = 0; i < mCartInfo.getCart().size(); i++) {
            mCartInfo.getCart().get(i).setChecked(1);
            for (int j = 0; j < mCartInfo.getCart().get(i).getProduct().size(); j++) {

                mCartInfo.getCart().get(i).getProduct().get(j).setChecked(true);

                CartCheckedStateRealmOperation.getInstance().updateCheckState(mCartInfo.getCart().get(i).getProduct().get(j).getBasketId(),
                        true);
            }
        }
    }

    /**
     * Reverses checkAll and also clears each group's unSelect lock, so groups locked out by
     * cancelSelectOtherGroup become selectable again.
     */
    public void cancelCheckAll() {
        if (mCartInfo == null) return;

        for (int i = 0; i < mCartInfo.getCart().size(); i++) {
            mCartInfo.getCart().get(i).setChecked(0);
            mCartInfo.getCart().get(i).setUnSelect(false);
            for (int j = 0; j < mCartInfo.getCart().get(i).getProduct().size(); j++) {

                mCartInfo.getCart().get(i).getProduct().get(j).setChecked(false);

                CartCheckedStateRealmOperation.getInstance().updateCheckState(mCartInfo.getCart().get(i).getProduct().get(j).getBasketId()
                        , false);
            }
        }
    }

    /**
     * Sets the group with this id to state 1, then selects only the products in the given list.
     * Type 0 works on the default-selected flag and its stored counterpart (updateState); any
     * other type works on the checked flag (updateCheckState).
     */
    public void checkGroup(int id, List<CartListData.CartBean.ProductBean> list, int type) {
        if (mCartInfo == null) return;

        for (CartListData.CartBean bean : mCartInfo.getCart()) {
            // No break, so every group sharing this id is marked.
            if (bean.getId() == id)
                bean.setChecked(1);
        }

        for (int i = 0; i < list.size(); i++) {
            if (type == 0) {
                list.get(i).setDefaultSelected(true);

                CartCheckedStateRealmOperation.getInstance().updateState(list.get(i).getBasketId(), true);
            } else {
                list.get(i).setChecked(true);

                CartCheckedStateRealmOperation.getInstance().updateCheckState(list.get(i).getBasketId(), true);
            }
        }
    }

    /**
     * The mirror of checkGroup: the matching group gets state 0, and the listed products lose the
     * flag chosen by type.
     */
    public void cancelCheckGroup(int id, List<CartListData.CartBean.ProductBean> list, int type) {
        if (mCartInfo == null) return;

        for (CartListData.CartBean bean : mCartInfo.getCart()) {
            if (bean.getId() == id)
                bean.setChecked(0);
        }

        for (int i = 0; i < list.size(); i++) {
            if (type == 0) {
                list.get(i).setDefaultSelected(false);

                CartCheckedStateRealmOperation.getInstance().updateState(list.get(i).getBasketId(), false);
            } else {
                list.get(i).setChecked(false);

                CartCheckedStateRealmOperation.getInstance().updateCheckState(list.get(i).getBasketId(), false);
            }
        }
    }

    /**
     * Recomputes one group's tri-state from stored selections: 1 when the stored-selected count
     * equals its available-product count, 0 when none are selected, and -1 otherwise. For example,
     * 2 of 3 available gives -1.
     */
    public void setGroupCheckbtnStats(int id, List<CartStyleBean> mData) {
        if (mCartInfo == null) return;

        CartListData.CartBean mBean = null;
        int availableNum = 0;
        for (CartListData.CartBean bean : mCartInfo.getCart()) {
            if (bean.getId() == id) {
                mBean = bean;
                for (CartListData.CartBean.ProductBean product : bean.getProduct()) {
                    if (product.isAvailable()) {
                        availableNum++;
                    }
                }
                break;
            }
        }

        // An id not in mCartInfo leaves every group unchanged.
        if (mBean == null)
            return;

        int checkedProductNum = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getStyle() == CartStyleBean.CART_STYLE_CARTS_PRODUCT) {
                CartListData.CartBean data = (CartListData.CartBean) mData.get(i).getObject();
                for (int j = 0; j < data.getProduct().size(); j++) {
                    CartListData.CartBean.ProductBean product = data.getProduct().get(j);

                    // The count here comes from stored state, not the bean's flag, so a product
                    // with no stored record counts as unselected.
                    CartCheckedStateData storedState = CartCheckedStateRealmOperation.getInstance().getItem(product.getBasketId());

                    if (id == product.getGroupId() && storedState != null && storedState.isDefaultSelected()) {
                        checkedProductNum++;
                    }
                }
            }
        }

        // This test runs first, so a group with no available products and none selected gets 1,
        // not 0.
        if (checkedProductNum == availableNum) {
            mBean.setChecked(1);
        } else if (checkedProductNum == 0) {
            mBean.setChecked(0);
        } else {
            mBean.setChecked(-1);
        }

    }

    /**
     * Passing -1 asks for the active source type to be worked out from the current selection.
     * Passing any other value, including -2, uses that type directly to clear other groups. When
     * the worked-out type is -2 nothing is cleared, and the type used is returned.
     */
    public int checkSelectedStateSourceType(int type, List<CartStyleBean> mData, int mode) {

        if (type == -1) {
            type = checkSourceTypeByAllData(mData);
            if (type == -2) {

            } else {
                cancelSelectOtherGroup(type, mData, mode);
            }
        } else if (type == -2) {
            cancelSelectOtherGroup(type, mData, mode);
        } else {
            cancelSelectOtherGroup(type, mData, mode);
        }

        return type;
    }

    /**
     * Counts the product groups that have at least one selected product, bucketed by source type
     * 0, 3, 4, 5 or 6. Groups of any other source type are ignored. It returns the first non-empty
     * type in the order 0, 4, 3, 5, 6, or -2 when there is none.
     */
    public int checkSourceTypeByAllData(List<CartStyleBean> mData) {

        int countPanprice = 0;
        int countTouch = 0;
        int countDropshipping = 0;
        int countRefurbish = 0;
        int countStore = 0;

        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getStyle() == CartStyleBean.CART_STYLE_CARTS_PRODUCT) {
                CartListData.CartBean data = (CartListData.CartBean) mData.get(i).getObject();

                int selectedNum = 0;

                for (int j = 0; j < data.getProduct().size(); j++) {
                    CartListData.CartBean.ProductBean productBean = data.getProduct().get(j);

                    CartCheckedStateData storedState = CartCheckedStateRealmOperation.getInstance().getItem(productBean.getBasketId());

                    // Java's precedence groups this as (stored and stored-selected) or
                    // bean-selected, so either source alone counts the product.
                    if (storedState != null && storedState.isDefaultSelected() || productBean.isDefaultSelected()) {
                        selectedNum += 1;
                    }
                }

                if (selectedNum > 0) {
                    if (data.getSourceType() == 0) {
                        countPanprice += 1;
                    } else if (data.getSourceType() == 3) {
                        countTouch += 1;
                    } else if (data.getSourceType() == 4) {
                        countDropshipping += 1;
                    } else if (data.getSourceType() == 5) {
                        countRefurbish += 1;
                    } else if (data.getSourceType() == 6) {
                        countStore += 1;
                    }
                }
            }
        }

        // Precedence is fixed by this chain, not by counts: one type-0 group wins over five type-3
        // groups.
        if (countPanprice > 0) {
            return 0;
        } else if (countDropshipping > 0) {
            return 4;
        } else if (countTouch > 0) {
            return 3;
        } else if (countRefurbish > 0) {
            return 5;
        } else if (countStore > 0) {
            return 6;
        } else {
            return -2;
        }
    }

    /**
     * Every product group whose source type differs from type has its available products
     * deselected in the given mode. When type is a real source type, the group and its products
     * are locked with unSelect true. When type is -2, they are unlocked instead.
     */
    private void cancelSelectOtherGroup(int type, List<CartStyleBean> mData, int mode) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getStyle() == CartStyleBean.CART_STYLE_CARTS_PRODUCT) {

                CartListData.CartBean data = (CartListData.CartBean) mData.get(i).getObject();
                if (data.getSourceType() != type) {
                    cancelCheckGroup(data.getId(), data.getAvailableProduct(), mode);
                    data.setUnSelect(type != -2);
                    for (int j = 0; j < data.getProduct().size(); j++) {
                        CartListData.CartBean.ProductBean j_product = data.getProduct().get(j);
                        j_product.setUnSelect(type != -2);
                    }
                }
            }

        }
    }

    /**
     * Compares the number of available products in mCartInfo with the number of default-selected
     * products in the displayed rows. Equal gives 1, zero selected gives 0, and anything else
     * keeps -1. With an empty cart both counts are 0, so the result is 1.
     */
    public int getAllCheckedstats(List<CartStyleBean> mData) {
        int allNum = 0;
        int selectedNum = 0;

        int status = -1; //1:全选 0:未选 -1:部分选中或无数据
        if (mCartInfo != null && mCartInfo.getCart() != null) {
            for (CartListData.CartBean bean : mCartInfo.getCart()) {
                for (CartListData.CartBean.ProductBean productBean : bean.getProduct()) {
                    if (productBean.isAvailable()) {
                        allNum++;
                    }
                }
            }

            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getStyle() == CartStyleBean.CART_STYLE_CARTS_PRODUCT) {
                    CartListData.CartBean data = (CartListData.CartBean) mData.get(i).getObject();

                    for (int j = 0; j < data.getProduct().size(); j++) {
                        CartListData.CartBean.ProductBean product = data.getProduct().get(j);

                        if (product.isDefaultSelected()) {
                            selectedNum++;
                        }
                    }
                }
            }

            if (selectedNum == allNum) {
                status = 1;
            } else if (selectedNum == 0) {
                status = 0;
            }
        }

        return status;
    }

    /**
     * Each checked service option adds a comma and then its id, so options 3 and 7 give ",3,7",
     * and with none checked the result is an empty string.
     */
    public String getProductSelectService(CartInfoData.DataBean mCartProduct) {
        String selectID = "";
        for (int i = 0; i < mCartProduct.getServerOption().size(); i++) {
            if (mCartProduct.getServerOption().get(i).getIsChecked()) {
                selectID = selectID + "," + mCartProduct.getServerOption().get(i).getId();
            }
        }

        return selectID;
    }

    /**
     * Only default-selected products add to the count. A checked group without an old machine adds
     * its own total price once, and products whose group id is in that map add nothing more. Other
     * selected products add price times count, plus bought service skus and bought packing, each
     * counted once. Old-machine products subtract price times count. For example, a 100×2 item
     * with a bought 20 service and a bought 5 packing, plus one 50 old machine, gives a count of 3
     * and a price of 175.
     */
    public void calculate(List<CartStyleBean> mData) {
        mTotalCount = 0;
        mTotalPrice = 0.00;
        // The old-machine flags are cleared here so a flag from a previous run cannot survive into
        // this one.
        oldMachineChecked = false;
        oldMachineOver = false;
        oldMachineSingle = false;
        Map<Integer, CartListData.CartBean> mapGroupBean = new HashMap<>();
        int oldMachineNum = 0;               //oldMachine num
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getStyle() == CartStyleBean.CART_STYLE_CARTS_PRODUCT) {
                CartListData.CartBean data = (CartListData.CartBean) mData.get(i).getObject();
                // The group is put in the map before its products are visited, so its own products
                // then find their group id in the map and skip per-item pricing.
                if (data.getChecked() == 1 && data.isIsGroup() && !data.isHasOldMachine()) { //all product include
                    mapGroupBean.put(data.getId(), data);
                    mTotalPrice += PririlixTools.parsePriceToDouble(data.getTotalPrice());
                }
                for (int j = 0; j < data.getProduct().size(); j++) {
                    CartListData.CartBean.ProductBean product = data.getProduct().get(j);

                    if (product.isDefaultSelected()) {
                        mTotalCount += product.getCount();
                        // The old-machine deduction is applied even when the product's group was
                        // priced as a whole.
                        if (product.isIsOldMachine()) {
                            setOldMachineChecked(true);                           //set oldMachine is checked
                            oldMachineNum += product.getCount();
                            mTotalPrice -= PririlixTools.parsePriceToDouble(product.getPrice()) * product.getCount();
                        } else {
                            double serviceIsChecked = 0.00;
                            for (CartListData.CartBean.ProductBean.ServiceBean serviceBean : product.getService()) {
                                for (CartListData.CartBean.ProductBean.ServiceBean.SkuBean skuBean : serviceBean.getSku()) {
                                    if (skuBean.isIsBought())
                                        serviceIsChecked += PririlixTools.parsePriceToDouble(skuBean.getPrice());
                                }
                            }

                            double productPackingIsSelected = 0.00;
                            for (CartListData.CartBean.ProductBean.PackingBean packingBean : product.getPacking()) {
                                if (packingBean.isIsBought()) {
                                    productPackingIsSelected += PririlixTools.parsePriceToDouble(packingBean.getPrice());
                                }
                            }

                            // Service and packing prices are added once per line, not multiplied
                            // by product count.
                            if (!mapGroupBean.containsKey(product.getGroupId())) {
                                mTotalPrice += serviceIsChecked + productPackingIsSelected;
                                mTotalPrice += PririlixTools.parsePriceToDouble(product.getPrice()) * product.getCount();
                            }

                        }
                    }
                }
            }
        }

        // For example, one old machine selected alone gives a count of 1, equal to the old-machine
        // count, so single is set; its price of -50 also sets over.
        if(oldMachineNum>0 && oldMachineNum==mTotalCount) {
            setOldMachineSingle(true);
        }
        if (mTotalPrice < 0) {
            setOldMachineOver(true);
        }
    }

    public double getTotalPrice() {
        return mTotalPrice;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    /**
     * True only when the presenter is not shown inside the main screen. Nothing in this class
     * calls it.
     */
    private boolean needDialog() {
        if (!mIsInMain)
            return true;
        return false;
    }
}
