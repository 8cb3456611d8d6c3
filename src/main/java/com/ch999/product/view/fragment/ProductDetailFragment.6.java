package com.ch999.product.view.fragment;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.ch999.View.ImageGalleryActivity;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.jiujibase.data.FilesBean;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.product.R;
import com.ch999.product.adapter.ComboProductItemAdapter;
import com.ch999.product.adapter.CommentBuyerPhotoAdapter;
import com.ch999.product.adapter.PromotionDialogListAdapter;
import com.ch999.product.customize.ProductDetailPromotionEllipsis;
import com.ch999.product.customize.ProductDetailPromotionNormal;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.PromotionCouponBean;
import com.ch999.product.data.PromotionStyleBean;
import com.ch999.product.presenter.ProductDetailProductPresenter;
import com.ch999.product.utils.MyUtil;
import com.ch999.product.view.baseview.IProductView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.util.PixelUtl;

/**
 * Product detail page: fills the promotion, comment, buyer photo and recommended package sections,
 * and builds the promotion bottom sheet from the current city detail data.
 */
public class ProductDetailFragment extends BaseFragment implements IProductView, View.OnClickListener {

    //商品评论
    private LinearLayout mCommentTitleLayout;

    private LinearLayout mPromotionLayout;

    private LinearLayout mPromotionList;

    private ViewGroup mLayoutProductActivity;

    private LinearLayout mBuyerPhotoLayout;
    private LinearLayout mBuyerLayoutTitle;
    private RecyclerView mBuyerPhotoList;

    // 推荐组合
    private LinearLayout mComboLayout;
    private TextView mBuyComboText;
    private ImageView mComboProductImg;
    private TextView mComboProductNameText;
    private TextView mComboProductPriceText;
    private TextView mComboProductOriginPriceText;
    private RecyclerView mComboProductView;

    private LinearLayout ll_white_bill;

    private TextView mBtnMoreCombProduct;

    private View liveNoticView;

    IDetailFragmentInteractionListener interactionListener;
    private BottomSheetDialog mDialog;
    private View mBottomSheetRootView;
    private PromotionDialogListAdapter mPromotionDialogListAdapter;

    /**
     * 选中的赠品
     */
    public SparseArray<String> mSelectedGift = new SparseArray<>();
    private List<ProCityDetailEntity.GoodsListBean> goodsBean;
    private ArrayList<PromotionStyleBean> mPromotionStyleList = new ArrayList<>();
    ProductDetailProductPresenter mPresenter;
    private boolean mBuyCombo = false;

    DetailStaticEntity detailStatic;
    private ProCityDetailEntity proCityDetail;

    private PromotionCouponBean mCouponBeans;
    private DetailNoCacheEntity noCacheEntity;


    private void setProductActivityVisibility(boolean isVisibility) {
        // The section below is re-anchored to whichever view stays visible. When the activity
        // block is gone, it attaches under the promotions with a 10dp gap.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ll_white_bill.getLayoutParams();
        if (isVisibility) {
            mLayoutProductActivity.setVisibility(View.VISIBLE);
            layoutParams.goneTopMargin = 0;
            layoutParams.topToBottom = R.id.layout_product_activity;
        } else {
            mLayoutProductActivity.setVisibility(View.GONE);
            layoutParams.goneTopMargin = UITools.dip2px(context, 10);
            layoutParams.topToBottom = R.id.ll_promotion;
        }
    }

    private void setPromotionData() {
        if (!MyUtil.checkNotNull(mPromotionLayout)) {
            return;
        }
        // No city data or an empty promotion list hides the whole section and leaves the old rows
        // in place.
        if (proCityDetail == null || proCityDetail.getPromotions().isEmpty()) {
            //没有优惠，的时候隐藏优惠正文
            mPromotionLayout.setVisibility(View.GONE);
            return;
        }
        // Old rows are cleared first, so calling this again after a data refresh does not stack
        // duplicate rows.
        mPromotionList.removeAllViews();
        mPromotionLayout.setVisibility(View.VISIBLE);
        List<ProCityDetailEntity.PromotionsBean> promotions = proCityDetail.getPromotions();
        List<ProCityDetailEntity.PromotionsBean> datas = new ArrayList<>();
        //前4条（正好5条时为5条）完整显示，其余折叠成标签
        for (int i = 0, size = promotions.size(), item = 4; i < (size > 5 ? 5 : size); i++) {
            ProductDetailPromotionNormal promotion;
            ProCityDetailEntity.PromotionsBean mPromotionsBean = promotions.get(i);
            // Only index 4 can reach the else branch, and only when size > 5. So the tag strip is
            // built at most once and is the last child of the list.
            if (i < item || (i == item && size == 5)) {
                promotion = new ProductDetailPromotionNormal(context, false);
                promotion.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                TextView tag = promotion.findViewById(R.id.tag);
                TextView description = promotion.findViewById(R.id.description);
                tag.setText(promotions.get(i).getTitle());
                description.setText(mPromotionsBean.getDescription());
                mPromotionList.addView(promotion);
            } else {
                ProductDetailPromotionEllipsis ellipsis = new ProductDetailPromotionEllipsis(getContext());
                // Every promotion from index 4 to the end goes into the tag strip, including those
                // past the 5-item loop bound.
                for (int j = i; j < size; j++) {
                    datas.add(promotions.get(j));
                }
                ellipsis.setAdapter(new TagAdapter<ProCityDetailEntity.PromotionsBean>(datas) {
                    @Override
                    public View getView(FlowLayout parent, int position, ProCityDetailEntity.PromotionsBean mPromotionsBean) {
                        TextView item = (TextView) getActivity().getLayoutInflater().inflate(R.layout.item_product_detail_promotion_tag, parent, false);
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.setMarginEnd(UITools.dip2px(context, 5));
                        item.setLayoutParams(params);
                        item.setText(mPromotionsBean.getTitle());
                        // Tapping a tag opens the same dialog as tapping the whole section, with
                        // the same type argument.
                        item.setOnClickListener(v -> createPromotionDialog(2333));
                        return item;
                    }
                });
                mPromotionList.addView(ellipsis);
            }
        }
        mPromotionLayout.setOnClickListener(v -> createPromotionDialog(2333));
    }

    /**
     * Rebuilds the dialog list from scratch on every call. type selects what the confirm button
     * does: 1 or 2 add to cart or buy now, 3 books the product, any other value only closes the
     * dialog.
     */
    public void createPromotionDialog(int type) {
        View dialogContentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_product_detail_promotion, (ViewGroup) mBottomSheetRootView, false);
        dialogContentView.findViewById(R.id.iv_close).setOnClickListener(this);
        TextView tv_dialog_title = dialogContentView.findViewById(R.id.tv_dialog_title);
        RecyclerView list = dialogContentView.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        TextView deal = dialogContentView.findViewById(R.id.deal);
        tv_dialog_title.setText("优惠");
        // The style list is shared with the adapter, so it is cleared before refilling instead of
        // being replaced.
        mPromotionStyleList.clear();
        deal.setVisibility(View.GONE);
        for (ProCityDetailEntity.PromotionsBean mPromotionsBean : proCityDetail.getPromotions()) {
            // Gift promotions with options go in the list. The confirm button is shown only if at
            // least one of them sets a required count (getType() > 0).
            if (mPromotionsBean.getPromotionType() == 5 && mPromotionsBean.getOptions() != null && mPromotionsBean.getOptions().size() > 0) {
                if (mPromotionsBean.getType() > 0) {
                    deal.setVisibility(View.VISIBLE);
                }
                mPromotionStyleList.add(new PromotionStyleBean(2236963, mPromotionsBean));
            } else if (mPromotionsBean.getPromotionType() == 7) {
                PromotionCouponBean couponBeans = new PromotionCouponBean();
                // Cached coupon data is reused only when it belongs to this promotion's link.
                // Otherwise an empty placeholder is shown and coupons are requested, so the dialog
                // opens before the coupons arrive.
                if (mCouponBeans != null && mPromotionsBean.getLink().equals(mCouponBeans.getPromotionId())) {
                    couponBeans = mCouponBeans;
                } else {
                    couponBeans.setPromotionId(mPromotionsBean.getLink());
                    couponBeans.setTag(mPromotionsBean.getTitle());
                    couponBeans.setDescription(mPromotionsBean.getDescription());
                    couponBeans.setCouponList(new ArrayList<>());
                    //尚无该优惠的优惠券数据，请求该商品的优惠券
                    mPresenter.getProductPromotionCoupon(mPromotionsBean.getLink());
                }
                PromotionStyleBean object = new PromotionStyleBean(2236965, couponBeans);
                mPromotionStyleList.add(object);
            } else if (mPromotionsBean.getPromotionType() == 2) {
                // A package promotion falls back to the plain style when the city data has no
                // recommended package goods.
                if (proCityDetail == null
                        || proCityDetail.getRecommendPackage() == null
                        || proCityDetail.getRecommendPackage().getGoodsList() == null) {
                    mPromotionStyleList.add(new PromotionStyleBean(2236962, mPromotionsBean));
                } else {
                    ProCityDetailEntity.RecommendPackageBean recommendPackage = proCityDetail.getRecommendPackage();
                    List<ProCityDetailEntity.GoodsListBean> goodsListBeans = new ArrayList<>();
                    // The main product is placed first, followed by the package goods.
                    goodsListBeans.add(recommendPackage.getMainProduct());
                    goodsListBeans.addAll(recommendPackage.getGoodsList());
                    mPromotionsBean.setGoodsListBeans(goodsListBeans);
                    mPromotionStyleList.add(new PromotionStyleBean(2236964, mPromotionsBean));
                }
            } else {
                mPromotionStyleList.add(new PromotionStyleBean(2236962, mPromotionsBean));
            }
        }
        mPromotionDialogListAdapter = new PromotionDialogListAdapter(context, this, mPromotionStyleList);
        list.setAdapter(mPromotionDialogListAdapter);
        deal.setOnClickListener(v -> {
            // A remaining count of 0 or less means enough gifts are chosen and the purchase can go
            // on. A positive count only shows a toast.
            int lastGiftCount = judgeGiftSelectedState();
            if (lastGiftCount <= 0) {
                //继续加入购物车
                if (type == 2 || type == 1) {
                    interactionListener.addToCartOrBuynow(type);
                    closeChoseDialog();
                } else if (type == 3) {
                    //跳转到预约商品页面
                    interactionListener.bookProduct();
                    closeChoseDialog();
                }
            } else {
                CustomMsgDialog.showToastWithoutWordCount(context, "还可以再选" + lastGiftCount + "件赠品哦");
            }
            // The dialog is dismissed in both branches, including when gifts are still missing.
            SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
        });
        createMDDialog(PririlixUITools.getCommonDialogHeight(context), context.getResources().getDisplayMetrics().widthPixels, dialogContentView, "promotion");
        showMDDialog(true);
    }

    /**
     * Without static data the default add-to-cart label is used.
     */
    private String isElectronicCigarettes() {
        if (detailStatic == null) return "加入购物车";
        return detailStatic.isESmoke() ? "到店购买" : "加入购物车";
    }

    /**
     * 检测赠品状况,返回剩余数量
     */
    public int judgeGiftSelectedState() {
        boolean notNull = MyUtil.checkNotNull(proCityDetail);
        if (!notNull) return 0;
        int giftCount = 0;
        for (ProCityDetailEntity.PromotionsBean mPromotionsBean : proCityDetail.getPromotions()) {
            if (mPromotionsBean.getPromotionType() == 5 && mPromotionsBean.getType() >= 1 && mPromotionsBean.getOptions() != null && mPromotionsBean.getOptions().size() > 0) {
                giftCount = mPromotionsBean.getType() - mSelectedGift.size();
                break;
            }
        }
        return giftCount;
    }

    private void setNewComments() {
        TextView tvCommentPositiveRate = mCommentTitleLayout.findViewById(R.id.tv_comment_positive_rate);
        RelativeLayout rl_comment_centent = inflateView.findViewById(R.id.rl_comment_centent);
        DetailStaticEntity.CommentBean comment = detailStatic.getComment();
        // A missing or empty comment list hides the comment body and removes the arrow from the
        // title.
        if (comment == null || comment.getList() == null || comment.getList().isEmpty()) {
            rl_comment_centent.setVisibility(View.GONE);
            tvCommentPositiveRate.setText("暂无相关评价");
            tvCommentPositiveRate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            CircleImageView avatar = rl_comment_centent.findViewById(R.id.avatar);
            TextView name = rl_comment_centent.findViewById(R.id.name);
            LinearLayout rating = rl_comment_centent.findViewById(R.id.rating);
            TextView date = rl_comment_centent.findViewById(R.id.date);
            TextView content = rl_comment_centent.findViewById(R.id.content);
            rl_comment_centent.setVisibility(View.VISIBLE);
            tvCommentPositiveRate.setText("更多评价");
            tvCommentPositiveRate.setCompoundDrawablesWithIntrinsicBounds(null, null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_right, 14), null);
            // The title and the comment body both hide the live notice before switching to the
            // comment tab at index 0.
            mCommentTitleLayout.setOnClickListener(v -> {
                if (null != liveNoticView) {
                    liveNoticView.setVisibility(View.GONE);
                }
                interactionListener.swithToCommentFragment(0);
            });
            rl_comment_centent.setOnClickListener(v -> {
                if (null != liveNoticView) {
                    liveNoticView.setVisibility(View.GONE);
                }
                interactionListener.swithToCommentFragment(0);
            });

            // Only the first comment is previewed.
            CommentDataListBean commentDataListBean = comment.getList().get(0);
            name.setText(commentDataListBean.getUserName());
            content.setText(commentDataListBean.getContent());
            // A comment without an avatar falls back to a default icon. The same path is what
            // opens in the gallery.
            String imgpath = Tools.isEmpty(commentDataListBean.getAvatar()) ? "https://img2.shop.example//images/usericon.png" : commentDataListBean.getAvatar();
            AsynImageUtil.display(imgpath, avatar);
            avatar.setOnClickListener(v -> {
                ArrayList<String> strings = new ArrayList<>();
                strings.add(imgpath);
                ImageGalleryActivity.startActivity(context, strings, 1, 0, "");
            });

            // The comment time is preferred. The other time field is used only when it is empty.
            if (TextUtils.isEmpty(commentDataListBean.getCommentTime())) {
                date.setText(commentDataListBean.getTime());
            } else {
                date.setText(commentDataListBean.getCommentTime());
            }

            // The star count is turned into the index of the last red star. Example: 4 stars gives
            // index 3, so stars 0 to 3 are red and star 4 is gray. A rating of 0 stays 0, so it
            // also lights the first star. The rating layout is expected to hold 5 image children.
            int starts = commentDataListBean.getStars();
            if (starts >= 1) {
                starts -= 1;
            }
            for (int s = 0; s < 5; s++) {
                ImageView img = (ImageView) rating.getChildAt(s);
                if (s <= starts) {
                    AsynImageUtil.display(R.mipmap.ic_star_red, img);
                } else if (s - starts < 1) {
                    AsynImageUtil.display(R.mipmap.ic_star_half, img);
                } else {
                    AsynImageUtil.display(R.mipmap.ic_star_gray, img);
                }
            }
        }

    }

    private void setBuyerPhoto() {
        DetailStaticEntity.CommentBean comment = detailStatic.getComment();
        // This reads getPicInfo() from the comment without a null check on the comment itself, so
        // static data must carry a comment here.
        if (comment.getPicInfo() == null || comment.getPicInfo().getFiles() == null || comment.getPicInfo().getFiles().isEmpty()) {
            mBuyerPhotoLayout.setVisibility(View.GONE);
        } else {
            mBuyerPhotoLayout.setVisibility(View.VISIBLE);
            TextView totalTv = mBuyerPhotoLayout.findViewById(R.id.tv_buyer_photos_count);
            totalTv.setCompoundDrawables(null, null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_right, 14), null);
            totalTv.setText("全部(" + comment.getPicInfo().getTotal() + ")");
            // A single-row staggered grid, switched to horizontal, gives one scrolling strip of
            // photos.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,
                    StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mBuyerPhotoList.setLayoutManager(staggeredGridLayoutManager);
            // The photos from all listed comments are joined in comment order. Comments without
            // files are skipped. The header still shows the server's total count.
            List<FilesBean> combine = new ArrayList<>();
            for (CommentDataListBean mCommentDataListBean : comment.getList()) {
                if (mCommentDataListBean != null && mCommentDataListBean.getFiles() != null && mCommentDataListBean.getFiles().size() > 0) {
                    combine.addAll(mCommentDataListBean.getFiles());
                }
            }
            CommentBuyerPhotoAdapter adapter = new CommentBuyerPhotoAdapter(getContext(), combine, comment.getList());
            mBuyerPhotoList.setAdapter(adapter);
            mBuyerLayoutTitle.setOnClickListener(v -> {
                if (null != liveNoticView) {
                    liveNoticView.setVisibility(View.GONE);
                }
                // The photo section header opens the comment tab at index 4.
                interactionListener.swithToCommentFragment(4);
            });
        }

    }

    private void setRecommendCombo() {
        if (proCityDetail == null
                || proCityDetail.getRecommendPackage() == null
                || proCityDetail.getRecommendPackage().getGoodsList() == null
                || proCityDetail.getRecommendPackage().getGoodsList().size() <= 0) {
            mComboLayout.setVisibility(View.GONE);
        } else {
            mComboLayout.setVisibility(View.VISIBLE);
            // Every package item starts out selected. The main product is not in this list.
            goodsBean = new ArrayList<>();
            goodsBean.addAll(proCityDetail.getRecommendPackage().getGoodsList());
            // The count includes the main product. For example, 3 package goods gives "4 items".
            int count = proCityDetail.getRecommendPackage().getGoodsList().size() + 1;
            boolean isSpecialPrice = false;
            if (noCacheEntity != null && noCacheEntity.getSpecialPrice() != null
                    && noCacheEntity.getSpecialPrice().checkIsSpecialPrice()) {
                isSpecialPrice = true;
            }
            ProCityDetailEntity.GoodsListBean bean = proCityDetail.getRecommendPackage().getMainProduct();
            AsynImageUtil.display(bean.getPicUrl(), mComboProductImg);
            mComboProductNameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mComboProductNameText.setText(bean.getName());
            // The special price is used when the no-cache data marks the product as
            // special-priced.
            mComboProductPriceText.setText("¥" + PririlixTools.formatPrice(bean.getPriceBySpecial(isSpecialPrice)));
            double reducePrice = PririlixTools.parsePriceToDouble(bean.getReducedPrice());
            mComboProductOriginPriceText.setVisibility(reducePrice > 0 ? View.VISIBLE : View.GONE);
            mComboProductOriginPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            double currentPri = PririlixTools.parsePriceToDouble(bean.getPriceBySpecial(isSpecialPrice));
            // The struck-through original price is the current price plus the reduction. For
            // example, 99 + 20 shows ¥119. It is visible only when the reduction is above 0.
            currentPri += reducePrice;
            mComboProductOriginPriceText.setText("¥" + PririlixTools.formatPrice("" + currentPri));
            // calculate() runs after every change to goodsBean, so the totals match the current
            // selection.
            calculate();
            String url = proCityDetail.getRecommendPackage().getRecommendPackageDynamicUrl();
            mBtnMoreCombProduct.setVisibility(Tools.isEmpty(url) ? View.GONE : View.VISIBLE);
            mBtnMoreCombProduct.setText(proCityDetail.getRecommendPackage().getCheckOutMorePackage());
            mBtnMoreCombProduct.setOnClickListener(v -> {
                goToLinkWithCityId(url);
            });
            ComboProductItemAdapter mComboProductAdapter = new ComboProductItemAdapter(getContext(), proCityDetail.getRecommendPackage().getGoodsList());
            mComboProductAdapter.setSpecialPrice(isSpecialPrice);
            // The new-group layout also adds a 10dp left margin to the package list.
            if (proCityDetail.getRecommendPackage().isNewGroupFlag()) {
                mComboProductAdapter.isNewGroupFlag(true);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mComboProductView.getLayoutParams();
                layoutParams.leftMargin = PixelUtl.dp2px(context, 10);
            } else {
                mComboProductAdapter.isNewGroupFlag(false);
            }
            mComboProductView.setAdapter(mComboProductAdapter);
            // Tapping an item toggles it in the selection, matched by ppid against the item at
            // pos, and swaps the check icon to match.
            mComboProductAdapter.setOnClickListener((pos, view) -> {
                if (goodsBean != null && goodsBean.size() > 0) {
                    boolean isRemove = false;
                    for (ProCityDetailEntity.GoodsListBean mGoodsListBean : goodsBean) {
                        if (mGoodsListBean.getPpid() == proCityDetail.getRecommendPackage().getGoodsList().get(pos).getPpid()) {
                            // Removing inside the for-each is followed right away by a break, so
                            // the iterator is never advanced after the change.
                            goodsBean.remove(mGoodsListBean);
                            AsynImageUtil.display(R.mipmap.icon_check_false_cart, view);
                            isRemove = true;
                            break;
                        }
                    }
                    if (isRemove) {
                        calculate();
                    } else {
                        goodsBean.add(proCityDetail.getRecommendPackage().getGoodsList().get(pos));
                        AsynImageUtil.display(R.mipmap.icon_check_true_cart, view);
                        calculate();
                    }
                } else {
                    // An empty or missing selection is rebuilt with just the tapped item.
                    goodsBean = new ArrayList<>();
                    goodsBean.add(proCityDetail.getRecommendPackage().getGoodsList().get(pos));
                    AsynImageUtil.display(R.mipmap.icon_check_true_cart, view);
                    calculate();
                }
            });
            mBuyComboText.setText("购买此套餐(" + count + "件商品)");
            mBuyComboText.setOnClickListener(v -> {
                // The combo flag is set before validation, so the add-to-cart flow that follows
                // knows it is buying the package.
                mBuyCombo = true;
                interactionListener.checkValidateBeforeAddcart(2);
            });
        }
    }
}
