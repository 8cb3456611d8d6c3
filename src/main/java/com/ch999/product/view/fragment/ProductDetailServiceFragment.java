/*
 * Builds the product-detail service tab. It shows after-sale terms and a trade-in page in two
 * WebViews, a two-column grid of suggested products whose add-to-cart taps go to
 * ProductAddCartPresenter, and maintenance station cards. findView and setUp run from
 * onViewCreated. setData, setMaintainStation and setBrandsServicePepair are called from outside
 * afterwards and rely on the views found there. Presenter results come back through the BaseView
 * callbacks, and onSucc posts a bus event so that other subscribers refresh the cart. The last
 * strings loaded into each WebView are cached in fields so that repeated setData calls do not
 * reload the same page.
 */
package com.ch999.product.view.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.FullyGridLayoutManager;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;
import com.ch999.product.adapter.DetailLookProductAdapter;
import com.ch999.product.customize.CustomWebView;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.ProductDetailDetailEntity;
import com.ch999.product.presenter.ProductAddCartPresenter;
import com.ch999.product.view.activity.ProductRepairListActivity;
import com.ch999.product.view.baseview.ScrollAbleFragment;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class ProductDetailServiceFragment extends ScrollAbleFragment implements View.OnClickListener, BaseView {
    private View mRootView;
    private LinearLayout mLookLayout;
    private ImageView mLookTitle;
    private RecyclerView mLookProductList;
    private CustomWebView mAftermarketTermsWebView;
    private CustomWebView mWwebViewOldForNew;
    private LinearLayout mLLOldForNew;
    private LinearLayout maintainStationLayout;
    /**
     * Each field holds the last value loaded into its WebView. subsidyAppUrl starts out different
     * from any non-empty url, so the first trade-in url always loads.
     */
    private String mAftersaleUrl,subsidyAppUrl="";

    private ProductAddCartPresenter mPresenter;
    private List<ProductDetailDetailEntity.AfterServiceBean> list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated once and returned again on later calls. Because the parent passed
        // is null, the layout_ attributes on the XML root are not applied.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_product_detail_service, null);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findView has to run first, because setUp configures the WebViews that findView looks up.
        findView();
        setUp();

    }

    @Override
    public void findView() {
        mAftermarketTermsWebView = mRootView.findViewById(R.id.wv);
        maintainStationLayout = mRootView.findViewById(R.id.ll_maintain_station);
        mLLOldForNew = mRootView.findViewById(R.id.ll_old_for_new);
        mWwebViewOldForNew = mRootView.findViewById(R.id.wv_old_for_new);
        mLookLayout = mRootView.findViewById(R.id.ll_look_and_look);
        mLookTitle = mRootView.findViewById(R.id.iv_look_title);
        mLookProductList = mRootView.findViewById(R.id.rlv_product);
        // Two columns. Nested scrolling is turned off so the grid scrolls together with the page
        // instead of on its own.
        mLookProductList.setLayoutManager(new FullyGridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false));
        mLookProductList.setNestedScrollingEnabled(false);
    }

    @Override
    public void setUp() {

        mAftermarketTermsWebView.getSettings().setJavaScriptEnabled(true);
        mWwebViewOldForNew.getSettings().setJavaScriptEnabled(true);
        // The presenter reports back to this fragment through onLoading, onSucc and onFail.
        mPresenter = new ProductAddCartPresenter(getContext(), this);

    }

    @Override
    public View getScrollableView() {
        // The whole root is reported as the scrolling view, and scrollToOldForNewView scrolls this
        // same view.
        return mRootView;
    }

    public void setData(String mAsaleService, String url, ProCityDetailEntity.GuessYouLike guessYouLike) {
        // Returns without doing anything while isAlive() reports false, so a caller may call this
        // before or after the views exist.
        if (!isAlive()) {
            return;
        }
        // A null value leaves the current page as it is, and a value equal to the cached one is
        // skipped, so nothing reloads.
        if (mAsaleService != null && !mAsaleService.equals(mAftersaleUrl) && mAftermarketTermsWebView != null) {
            mAftersaleUrl = mAsaleService;
            // A value starting with "http" (which includes https) is loaded as a URL. Anything
            // else is rendered as inline HTML with no base URL, so relative links inside it do not
            // resolve.
            if (mAftersaleUrl.startsWith("http")) {
                mAftermarketTermsWebView.loadUrl(mAftersaleUrl);
            } else {
                mAftermarketTermsWebView.loadDataWithBaseURL(null, mAftersaleUrl, "text/html", "UTF-8", null);
            }
        }
        if (mWwebViewOldForNew != null) {
            // An empty url hides the trade-in WebView, but the cached url is kept. A later call
            // with that same url just shows the view again without reloading it.
            if (Tools.isEmpty(url)) {
                mWwebViewOldForNew.setVisibility(View.GONE);
            } else {
                mWwebViewOldForNew.setVisibility(View.VISIBLE);
                if (!subsidyAppUrl.equals(url))
                    mWwebViewOldForNew.loadUrl(url);
                subsidyAppUrl=url;
            }
        }
        // A null here means findView has not run yet, so the suggestion section is left alone.
        if (mLookLayout == null) {
            return;
        }
        // A null entity, a null list or an empty list all hide the whole suggestion block.
        if (guessYouLike == null || guessYouLike.getList() == null || guessYouLike.getList().size() <= 0) {
            mLookLayout.setVisibility(View.GONE);
        } else {
            mLookLayout.setVisibility(View.VISIBLE);
            if (!Tools.isEmpty(guessYouLike.getTitleImage())) {
                mLookTitle.setVisibility(View.VISIBLE);
                AsynImageUtil.display(guessYouLike.getTitleImage(), mLookTitle);
            } else mLookTitle.setVisibility(View.GONE);
            DetailLookProductAdapter adapter = new DetailLookProductAdapter(context, guessYouLike.getList());
            mLookProductList.setAdapter(adapter);
            // A new adapter is created on every call. A tapped skuId is turned into a string for
            // addCart, and the result arrives in onSucc or onFail.
            adapter.setOnPayAdapterClickListener(skuId -> mPresenter.addCart(skuId + ""));
        }
    }

    /**
     * 滑动至旧机换新 card
     */
    public void scrollToOldForNewView() {
        if (mWwebViewOldForNew == null || mRootView == null) return;
        // The target is the WebView's top inside its parent plus the parent's top. For example, a
        // parent at 1200 px and a WebView at 40 px give a scroll to 1240. This only matches the
        // content position when the parent sits directly in the scrolled content.
        int offset = ((View) mWwebViewOldForNew.getParent()).getTop() + mWwebViewOldForNew.getTop();
        mRootView.scrollTo(0, offset);
    }


    /**
     * Returns when there is no position. It passes an empty hereTitle, so the navigation button
     * gets the first label. Unlike setMaintainStation, it adds a card without clearing the ones
     * already there.
     */
    public void setBrandsServicePepair(DetailNoCacheEntity.BrandServiceBoBean maintainInfo) {
        if (maintainInfo == null || TextUtils.isEmpty(maintainInfo.getPosition())) {
            return;
        }
        showPeairContent(maintainInfo.getTitle(), maintainInfo.getName(), maintainInfo.getAddress(),
                maintainInfo.getPhone(), "", maintainInfo.getMoreStationLink(), maintainInfo.getPosition());

    }

    private void showPeairContent(String title, String name, String address, String phone, String hereTitle, String shopButtonLink, String position) {
        // Inflating against the parent with attachToRoot false gives the card proper layout
        // params. It is then appended at the end of the layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_peair_more, maintainStationLayout, false);
        AppCompatTextView textPeairTitle = view.findViewById(R.id.textPeairTitle);
        AppCompatTextView textPeairName = view.findViewById(R.id.textPeairName);
        AppCompatTextView textPeairAddress = view.findViewById(R.id.textPeairAddress);
        AppCompatTextView textCheckMorePeair = view.findViewById(R.id.textCheckMorePeair);
        TextImageView textNaviteAddress = view.findViewById(R.id.textNaviteAddress);
        TextImageView textCallPhone = view.findViewById(R.id.textCallPhone);
        textPeairTitle.setText(title);
        textPeairName.setText(name);
        textPeairAddress.setText(address);
        // The first label is used when hereTitle is empty, and the second when it has text.
        String buttonText = TextUtils.isEmpty(hereTitle) ? "返回维修点" : "返回门店";
        textNaviteAddress.setOnClickListener(v -> ProductRepairListActivity.startMapStoreActivity(name, position, address, buttonText, getContext()));
        // The tags carry the phone number and the link to onClick, which reads them back by view
        // id.
        textCallPhone.setTag(phone);
        textCheckMorePeair.setTag(shopButtonLink);
        textCheckMorePeair.setOnClickListener(this);
        textCallPhone.setOnClickListener(this);
        maintainStationLayout.addView(view);
    }

    public void setMaintainStation(DetailNoCacheEntity.MaintainStationBean maintainStationBean) {
        if (maintainStationBean == null) return;
        if (!Tools.isEmpty(maintainStationBean.getPosition())) {
            // The old cards are cleared first, so repeated calls leave a single station card.
            maintainStationLayout.removeAllViews();
            // getPosition is shown as the address text, while getRealPosition is what the map
            // screen receives as its position.
            showPeairContent(maintainStationBean.getTitle(), maintainStationBean.getName(), maintainStationBean.getPosition(), maintainStationBean.getPhone(), maintainStationBean.getGoHere(), maintainStationBean.getMoreStationLink(), maintainStationBean.getRealPosition());
        }
    }

    private void addHorizontalLine(LinearLayout maintainStationLayout) {
        // Adds a full-width divider 1 dp tall. For example, at a density of 3.0 that is 3 px.
        View lineview = new View(getContext());
        lineview.setBackgroundColor(Color.parseColor("#f5f5f5"));
        LinearLayout.LayoutParams llp;
        llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UITools.dip2px(context, 1.0F));
        maintainStationLayout.addView(lineview, llp);
    }

    private void makeTextViewRich(TextView textView, String text, final String url) {
        // Does nothing when either the text or the url is empty. The whole text becomes one
        // clickable span: "tel:" urls are dialed and any other url is opened through the router.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(text)) return;
        textView.setTextColor(Color.parseColor("#5465A1"));
        SpannableStringBuilder spb = new SpannableStringBuilder();
        spb.append(text);
        spb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (url.startsWith("tel:")) {
                    Tools.tel(context, Uri.parse(url));
                } else {
                    new MDRouters.Builder().build(url).create(context).go();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link keeps the text color set above and is drawn without an underline.
                ds.setUnderlineText(false);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spb);
        textView.setHighlightColor(
                Color.TRANSPARENT
        );
        // Span clicks only fire when LinkMovementMethod is set. The transparent highlight hides
        // the press color.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // The view is picked by id. The tag read in each branch was set when the view was built.
        if (v.getId() == R.id.textCallPhone) {
            String phoeNumber = (String) v.getTag();
            Tools.tel(context, phoeNumber);
        } else if (v.getId() == R.id.iv_go) {
            String wxid = (String) v.getTag();
            // The tag must be a decimal integer string, or parseInt throws NumberFormatException.
            showMap(Integer.parseInt(wxid));
        } else if (v.getId() == R.id.textCheckMorePeair) {
            String url = (String) v.getTag();
            new MDRouters.Builder().build(url).create(context).go();
        }
    }
    private void showMap(int wxid) {
        Bundle bundle = new Bundle();
        // The id is passed as an int under the key "wxid" to the guide-map route.
        bundle.putInt("wxid", wxid);
        new MDRouters.Builder().bind(bundle).build(RoutersAction.GUIDE_MAP).create(context).go();
    }

    /**
     * The action code carried by the bus event that onSucc posts.
     */
    private static final int REFRESH_CART = 10051;

    @Override
    public void onLoading() {

    }

    @Override
    public void onSucc(Object data) {
        // data must be non-null, because its toString() is the toast text. The refresh event is
        // posted right after the toast.
        CustomMsgDialog.showToastWithDilaog(getContext(), data.toString());
        BusEvent event = new BusEvent();
        event.setAction(REFRESH_CART);
        BusProvider.getInstance().post(event);
    }

    @Override
    public void onFail(String msg) {
        // msg is shown as a toast and nothing is posted on the bus.
        CustomMsgDialog.showToastDilaog(getContext(), msg);
    }

    @Override
    public void refreshView() {

    }
}
