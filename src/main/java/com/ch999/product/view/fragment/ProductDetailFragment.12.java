package com.ch999.product.view.fragment;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.adapter.PackageChosenAdapter;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ProductNewPackageBean;
import com.ch999.product.R;
import com.ch999.product.customize.FlowRadioGroup;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.view.baseview.IProductView;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProductDetailFragment extends BaseFragment implements IProductView, View.OnClickListener {
    IDetailFragmentInteractionListener interactionListener;
    DetailStaticEntity detailStatic;
    private DetailNoCacheEntity noCacheEntity;
    private ProductSpecEntity specEntity;
    public String ppid;
    private Subscription stringSubscription;
    private String from = "";
    private String diy = "";
    private Context mContext;
    private BottomSheetDialog mDialog;
    private View mBottomSheetRootView;
    private BottomSheetBehavior mBottomSheetBehavior;
    private boolean isNeedRefreshChosenDialog = false;

    private List<ProductNewPackageBean> mPackageList = new ArrayList<>();
    /**
     * 切换不同规格，记录选择套餐
     */
    Map<String, Integer> checkedPackage = new HashMap<>();


    /**
     * Rebuilds the spec panel from specEntity: one flow row per SKU dimension, an optional "版本"
     * row from getRelation(), then a "套餐" radio row when mPackageList is non-empty. Returns
     * without touching any view while specEntity is null.
     */
    private void addSku(LinearLayout specLayout, LinearLayout chosenLayout, TextView rushActivies, TextView chosenTxt, ImageView chosenImg) {
        if (specEntity == null) return;
        // Clears earlier rows first, because this runs again whenever the spec data changes and
        // would otherwise stack duplicate rows.
        specLayout.removeAllViews();
        for (final ProductSpecEntity.SkuBean skuBean : specEntity.getSku()) {
            View skuView = View.inflate(context, R.layout.item_product_spec, null);
            ((TextView) skuView.findViewById(R.id.tv_spec_title)).setText(skuBean.getTitle());
            AutoFlowLayout afl = skuView.findViewById(R.id.afl);
            // Holds every inflated chip of this row by position so a click can reset its siblings.
            // Each slot is filled only when getView runs for that position.
            final View[] views = new View[skuBean.getList().size()];
            afl.setAdapter(new FlowAdapter(skuBean.getList()) {
                @Override
                public View getView(final int position) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_tips, null);
                    TextView title = view.findViewById(R.id.tv_item_title);
                    TextView rank = view.findViewById(R.id.tv_item_rank);
                    ProductSpecEntity.SkuBean.ListBeanX info = skuBean.getList().get(position);
                    final String item = info.getValue();
                    int rank_num = info.getRank();
                    if (info.isSelected()) {
                        view.setSelected(true);
                        title.setTextColor(getResources().getColor(R.color.es_red1));
                        title.setBackground(getResources().getDrawable(R.drawable.product_spec_selected));
                    } else {
                        if (!info.isEnable()) {
                            view.setEnabled(false);
                            title.setEnabled(false);
                            // setFlags replaces all paint flags instead of adding to them. A
                            // disabled option therefore gets strike-through text only.
                            title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            title.setBackgroundResource(R.drawable.product_spec_normal);
                        } else {
                            view.setEnabled(true);
                            title.setEnabled(true);
                            title.setTextColor(getResources().getColor(R.color.font_dark));
                            title.setBackground(getResources().getDrawable(R.drawable.product_spec_normal));
                        }
                    }
                    title.setText(item);
                    if (rank_num != 0) {
                        rank.setVisibility(View.VISIBLE);
                        rank.setText("No." + rank_num);
                    } else {
                        rank.setVisibility(View.INVISIBLE);
                    }
                    // Text colour is applied a second time from the final state. Selected wins,
                    // then disabled grey, then the normal dark colour.
                    if (view.isSelected()) {
                        title.setTextColor(getResources().getColor(R.color.es_red1));
                    } else {
                        if (!info.isEnable()) {
                            title.setTextColor(getResources().getColor(R.color.es_gr4));
                        } else {
                            title.setTextColor(getResources().getColor(R.color.font_dark));
                        }
                    }
                    views[position] = view;
                    return view;
                }
            });
            afl.setMultiChecked(true);
            // The chip highlight changes at once, before the network result arrives.
            // requestDetail(true) then loads the new ppid, and the panel is rebuilt from the
            // reply.
            afl.setOnItemClickListener((position, view) -> {
                ((TextView) view.findViewById(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.es_red1));
                view.findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_selected);
                for (int j = 0; j < views.length; j++) {
                    if (j != position) {
                        ((TextView) views[j].findViewById(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.font_dark));
                        views[j].findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_normal);
                    }
                }
                final ProductSpecEntity.SkuBean.ListBeanX info = skuBean.getList().get(position);
                // The SKU row sets both diy and ppid, while the version row sets only ppid and
                // leaves the last diy in place.
                diy = info.getDiy();
                ppid = info.getPpid() + "";
                // Marks the chosen dialog as stale so that the next detail response refreshes it.
                isNeedRefreshChosenDialog = true;
                requestDetail(true);
            });
            specLayout.addView(skuView);
        }
        // A "版本" row is added only when there is at least one related product. The rank hint is
        // hidden for this row.
        if (specEntity.getRelation().size() > 0) {
            final View skuView = View.inflate(context, R.layout.item_product_spec, null);
            ((TextView) skuView.findViewById(R.id.tv_spec_title)).setText("版本");
            ((TextView) skuView.findViewById(R.id.tv_rank_hint)).setVisibility(View.GONE);
            AutoFlowLayout afl = skuView.findViewById(R.id.afl);
            final View[] views = new View[specEntity.getRelation().size()];
            afl.setAdapter(new FlowAdapter(specEntity.getRelation()) {
                @Override
                public View getView(final int position) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_tips, null);
                    TextView title = view.findViewById(R.id.tv_item_title);
                    TextView rank = view.findViewById(R.id.tv_item_rank);
                    ProductSpecEntity.RelationBean info = specEntity.getRelation().get(position);
                    final String item = info.getValue();
                    int rank_num = info.getRank();
                    if (info.isSelected()) {
                        view.setSelected(true);
                        title.setTextColor(getResources().getColor(R.color.es_red1));
                        title.setBackground(getResources().getDrawable(R.drawable.product_spec_selected));
                    } else if (!info.isEnable()) {
                        view.setEnabled(false);
                        title.setEnabled(false);
                        title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        title.setBackgroundResource(R.drawable.product_spec_normal);
                    }
                    title.setText(item);
                    if (rank_num != 0) {
                        rank.setVisibility(View.VISIBLE);
                        rank.setText("No." + rank_num);
                    } else {
                        rank.setVisibility(View.INVISIBLE);
                    }
                    if (view.isSelected()) {
                        title.setTextColor(getResources().getColor(R.color.es_red1));
                    } else {
                        if (!info.isEnable()) {
                            title.setTextColor(getResources().getColor(R.color.es_gr4));
                        } else {
                            title.setTextColor(getResources().getColor(R.color.font_dark));
                        }
                    }
                    views[position] = view;
                    return view;
                }
            });
            afl.setMultiChecked(true);
            afl.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    ((TextView) view.findViewById(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.es_red1));
                    view.findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_selected);
                    for (int j = 0; j < views.length; j++) {
                        if (j != position) {
                            ((TextView) views[j].findViewById(R.id.tv_item_title)).setTextColor(getResources().getColor(R.color.font_dark));
                            views[j].findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_normal);
                        }
                    }
                    // A version is identified only by its ppid, so the package choice saved under
                    // the old ppid in checkedPackage is not carried over.
                    ppid = specEntity.getRelation().get(position).getPpid() + "";
                    isNeedRefreshChosenDialog = true;
                    requestDetail(true);
                }
            });

            specLayout.addView(skuView);
        }

        // The package row is shown only when packages exist. With no packages, the "已选" text is
        // still refreshed, with no suffix.
        if(specEntity != null && mPackageList != null && mPackageList.size() > 0) {
            final LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.item_product_detail_spec_layout, null);
            ((TextView)linearLayout.findViewById(R.id.tv_title)).setText("套餐");
            FlowRadioGroup radioGroup = linearLayout.findViewById(R.id.rg);
            // The divider is shown only when SKU or version rows sit above the package row.
            if(specLayout.getChildCount() > 0){
                linearLayout.findViewById(R.id.line_divider).setVisibility(View.VISIBLE);
            }else {
                linearLayout.findViewById(R.id.line_divider).setVisibility(View.GONE);
            }
            final LinearLayout packageView = (LinearLayout) View.inflate(context, R.layout.item_product_chosen_package_detail, null);
            // Shared by every package item. Any change inside a package updates the dialog price
            // and the page price.
            PackageChosenAdapter.ItemClickCallBack callBack = () -> {
                setDialogPrice(chosenLayout, rushActivies);
                setPrice(null);
            };
            for(ProductNewPackageBean bean : mPackageList) {
                RadioButton rb = (RadioButton) View.inflate(context, R.layout.radiobutton_product_spec, null);
                rb.setText(bean.getName());
                rb.setTag(bean.getId());
                radioGroup.addView(rb, getTagLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT));
                // checkedPackage maps ppid to package id, so each spec keeps its own chosen
                // package. The == compares Integer with the id. For a primitive id this unboxes,
                // but if getId returns Integer it compares references, and ids outside the boxed
                // cache range (-128..127) would never match.
                if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == bean.getId()) {
                    // Calling check here, before the listener below is attached, restores the
                    // saved choice without firing the change handler.
                    radioGroup.check(rb.getId());
                    changeChoiceDsc(chosenTxt, bean.getName());
                    setChosenPackageView(packageView, bean, callBack);
                }
            }
            radioGroup.setOnCheckedChangeListener((radioGroup1, checkedId) -> {
                // The tag set from bean.getId() is read back and stored under the current ppid,
                // and the steps below read this entry. The put must stay first, because the price,
                // name and image calls may depend on the stored package.
                checkedPackage.put(ppid, (Integer) radioGroup1.findViewById(checkedId).getTag());
                setProductName(getProductNameTxt());
                ProductNewPackageBean checked = null;
                setPrice(null);
                setDialogPrice(chosenLayout, rushActivies);
                initChosen();
                changeChoiceDsc(chosenTxt, ((RadioButton) radioGroup1.findViewById(checkedId)).getText().toString());
                setDialogImg(chosenImg);

                // Finds the bean for the stored id. If nothing matches, checked stays null and
                // setChosenPackageView hides the detail.
                for (ProductNewPackageBean bean : mPackageList) {
                    if (checkedPackage.containsKey(ppid) && checkedPackage.get(ppid) == bean.getId()) {
                        checked = bean;
                        break;
                    }
                }
                setChosenPackageView(packageView, checked, callBack);
            });
            linearLayout.addView(packageView);
            specLayout.addView(linearLayout);
        }else {
            changeChoiceDsc(chosenTxt, "");
        }

        // The thin line and the chosen text appear only when at least one row was added. Otherwise
        // the whole panel is hidden.
        if (specLayout.getChildCount() > 0) {
            addHorizontalLine(specLayout, 0, UITools.dip2px(context, 4F));
            specLayout.setVisibility(View.VISIBLE);
            chosenTxt.setVisibility(View.VISIBLE);
        } else {
            specLayout.setVisibility(View.GONE);
            chosenTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the contents of one package under the radio row. It hides the view when there is no
     * spec, no bean, or no group list.
     */
    private void setChosenPackageView(LinearLayout packageView, ProductNewPackageBean bean, PackageChosenAdapter.ItemClickCallBack callBack){
        if(specEntity == null || bean == null || bean.getGroupInfos() == null){
            packageView.setVisibility(View.GONE);
            return;
        }
        packageView.setVisibility(View.VISIBLE);
        TextView packageMore = packageView.findViewById(R.id.tv_package_more);
        TextView packageDesc = packageView.findViewById(R.id.tv_package_desc);
        ImageView mainPic = packageView.findViewById(R.id.iv_package_main_pro);
        RecyclerView mainRv = packageView.findViewById(R.id.rv_package_sub_pro);

        // The "more" link is hidden when the link name is empty, but the click listener is still
        // attached.
        packageMore.setVisibility(Tools.isEmpty(bean.getLinkName()) ? View.GONE : View.VISIBLE);
        packageMore.setText(bean.getLinkName());
        packageMore.setOnClickListener(view -> new MDRouters.Builder().build(bean.getLink()).create(context).go());
        // The description is wrapped in parentheses and rendered as HTML, so markup in it is
        // formatted, not shown literally.
        packageDesc.setText(Html.fromHtml("(" + bean.getDescription() + ")"));
        // The package's main picture is the current spec image, not a picture from the package.
        AsynImageUtil.display(specEntity.getImagePath(), mainPic, R.mipmap.default_log);
        mainRv.setAdapter(new PackageChosenAdapter(bean.getGroupInfos(), bean.isOldData(), callBack));
    }

    /**
     * Sets the "已选：" line to the selected spec plus an optional suffix, such as a package name.
     * With no static detail, or an empty result, the text is cleared.
     */
    private void changeChoiceDsc(TextView view, String end) {
        if (detailStatic != null) {
            // Cancels a pending update so that an older, slower result cannot overwrite a newer
            // one.
            if (stringSubscription != null && !stringSubscription.isUnsubscribed()) {
                stringSubscription.unsubscribe();
            }
            stringSubscription = Observable.create(new Observable.OnSubscribe<String>() {

                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // Builds the text on the io thread. If specEntity is null here, the NPE goes
                    // to the error action, which clears the text.
                    subscriber.onNext(specEntity.getSelectedSpec() + (Tools.isEmpty(end) ? "" : end));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    view.setText(Tools.isEmpty(s) ? "" : ("已选：" + s));
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    view.setText("");
                }
            });
        } else {
            view.setText("");
        }
    }

    /**
     * Layout params for the package radio buttons, with an 8dp gap to the right and below so they
     * wrap with spacing.
     */
    private RadioGroup.LayoutParams getTagLayoutParams(int width) {
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = UITools.dip2px(context, 8);
        layoutParams.bottomMargin = UITools.dip2px(context, 8);
        return layoutParams;
    }

    private void addHorizontalLine(LinearLayout root, int marginTop, int marginBottom) {
        View line = new View(context);
        // The line is 0.2dp tall, which dip2px may round to about 1px or less depending on screen
        // density.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UITools.dip2px(context, 0.2f));
        lineParams.topMargin = marginTop;
        lineParams.bottomMargin = marginBottom;
        line.setBackgroundColor(getContext().getResources().getColor(R.color.es_gr1));
        root.addView(line, lineParams);
    }

    private void seeNearStop(final DetailNoCacheEntity.ShopStockBean.NearShopBean shopBean) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopBean.getId() + "");
        bundle.putString("parkingTitle", shopBean.getAddress());
        bundle.putString("shopName", shopBean.getName());
        new MDRouters.Builder().bind(bundle).build(RoutersAction.STORESHOPDETAIL).create(context).go();
    }

    /**
     * Creates and shows a bottom sheet that holds the given view at full width and the given
     * height. peekHeight is unused, because the peek is set to height.
     */
    public void createMDDialog(int height, int peekHeight, final View view, String tag) {
        mDialog = new BottomSheetDialog(mContext);
        view.setTag(tag);
        // A view can have only one parent, so it is detached from any earlier sheet before it is
        // reused. The null check comes after view.setTag, so a null view has already thrown by
        // then.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mDialog.setContentView(view, new ViewGroup.LayoutParams(-1, height));
        mBottomSheetRootView = view;
        // The sheet container is made transparent so that the content's own background and corners
        // show.
        mDialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet)
                .setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetRootView.setTag(tag);
        mBottomSheetBehavior = BottomSheetBehavior.from((View) mBottomSheetRootView.getParent());

        // 设置peekHeight,展开时高度
        mBottomSheetBehavior.setPeekHeight(height);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A swipe to hidden dismisses the dialog. Then the state is reset to collapsed so
                // that the next show does not start hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mDialog.dismiss();
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // The sheet is expanded only after showing, because BottomSheetBehavior state changes are
        // applied to a laid-out sheet.
        SafeDialogHandler.INSTANCE.safeShowDailog(mDialog);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Any dismissal undoes the background scale that showMDDialog applied. createMDDialog
        // never applies that scale itself.
        mDialog.setOnDismissListener(dialogInterface -> {
            interactionListener.scaleBackView(false);
        });
    }

    /**
     * Shows the last created dialog again. It requires createMDDialog to have run first, or
     * mDialog is null.
     */
    public void showMDDialog(boolean blur) {
        if(blur) {
            interactionListener.scaleBackView(true);
        }
        mDialog.show();
    }


    /**
     * Opens the sale or stock notify page only after a successful login check. type is passed
     * through as a string.
     */
    public void showOnSaleOrStockActivity(final int type) {
        BaseInfo
                .getInstance(context)
                .checkLogin()
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (!aBoolean) {
                            return;
                        }
                        // Prefers the live price from the uncached detail, and falls back to the
                        // static price. Name and SKU always come from detailStatic, so it must be
                        // loaded.
                        String price = noCacheEntity != null ? (noCacheEntity.getPrice() + "") : (detailStatic.getPrice() + "");
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type + "");
                        bundle.putString("ppid", ppid);
                        bundle.putString("name", detailStatic.getProductName());
                        bundle.putString("price", price);
                        bundle.putString("sku", detailStatic.getSkuName());
                        new MDRouters.Builder().build("productSaleNotify").bind(bundle).create(context).go();
                    }
                });
    }
}
