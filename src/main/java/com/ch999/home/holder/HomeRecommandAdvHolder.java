/*
 * Binds one home-page floor that shows a header picture beside up to four product tiles. The
 * constructor splits the screen width between the header and a two-column tile area. fillData
 * reads the first CommonProductBean of the floor and draws its header. It then picks the tile
 * products once, caches them on that bean and formats each tile's prices. Taps on the header or on
 * a tile go through goToLink, which records a click and routes to the link; recordRandomInfo logs
 * the picked products the first time they are chosen, tagged with the floor id that fillData
 * saved.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeProductBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.statistics.Statistics;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**推荐商品广告*/
public class HomeRecommandAdvHolder extends BaseHolder<HomeStyleBean>{

    private Context mContext;
    /**
     * Id of the floor last bound; fillData sets it before recordRandomInfo reads it for the logged
     * value.
     */
    private String mFloorId;
    /**标签控件的宽度*/
    private int mLabelWidth;
    /**商品item控件的宽度*/
    private int mItemWidth;

    private TextView mTvTitle;
    /**背景的第一张底图*/
    private ImageView mBgProLabel;
    /**背景的第二张商品图*/
    private ImageView mIvProLabel;
    /**商品item的布局容器集合*/
    private List<LinearLayout> mLLProItems;

    public HomeRecommandAdvHolder(@NonNull View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        int w = widthPixels - UITools.dip2px(mContext, 20);  //实际可用宽度
        // Width math, e.g. a 1080 px screen at density 3: w = 1080 - 60 = 1020, header width =
        // (int)(1020*0.4294) = 437, overlay top margin = (int)(437*0.29795) = 130, tile width =
        // (1020 - 437 - 75) / 2 = 254.
        mLabelWidth = (int) (w*0.4294);
        // These lines read mBgProLabel and mIvProLabel, so both views must already be looked up
        // when the super constructor returns, or getLayoutParams throws a NullPointerException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBgProLabel.getLayoutParams();
        lp.width = mLabelWidth;
        lp = (RelativeLayout.LayoutParams) mIvProLabel.getLayoutParams();
        // The overlay product image is inset 11 dp on both sides and pushed down by a fixed
        // fraction of the header width, so its offset scales with the header.
        lp.leftMargin = UITools.dip2px(mContext, 11);
        lp.rightMargin = lp.leftMargin;
        lp.topMargin = (int) (mLabelWidth*0.29795);
        //item布局的宽度
        mItemWidth = (w-mLabelWidth-UITools.dip2px(mContext, 25))/2;
    }

    @Override
    public void initViews(View rootView) {
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mBgProLabel = rootView.findViewById(R.id.iv_header);
        mIvProLabel = rootView.findViewById(R.id.iv_header_product);
        mLLProItems = new ArrayList<>();
        // Slot order is tile order: the i-th picked product goes into the i-th slot.
        mLLProItems.add(rootView.findViewById(R.id.iv_pro_1));
        mLLProItems.add(rootView.findViewById(R.id.iv_pro_2));
        mLLProItems.add(rootView.findViewById(R.id.iv_pro_3));
        mLLProItems.add(rootView.findViewById(R.id.iv_pro_4));
        //宽高赋值
        for (LinearLayout ll:mLLProItems){
            ImageView iv = ll.findViewById(R.id.iv_pro_img);
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            // Tile images are square with side mItemWidth; fillData sets the same size again for
            // each tile it fills.
            lp.width = mItemWidth;
            lp.height = mItemWidth;
            iv.setLayoutParams(lp);
        }
    }

    @Override
    public void fillData(HomeStyleBean data) {
        //背景图与背景颜色设置
        setHomeFloorBg(data.backgroundPicture,data.backgroundColor);
        // Saved before the pick below, since recordRandomInfo puts it in the logged value.
        mFloorId = data.id;
        // Top padding is 10 dp only when the floor asks for a gap; the left, right and bottom
        // paddings are kept.
        int pTB = 0;
        if(data.hasInterval){
            pTB = UITools.dip2px(mContext,10);
        }
        getmRootView().setPadding(getmRootView().getPaddingLeft(),pTB,
                getmRootView().getPaddingRight(),getmRootView().getPaddingBottom());
        // The payload is expected to be a list of CommonProductBean, and only its first element is
        // used; a null or empty list hides the floor.
        List<CommonProductBean> commonProducts = (List<CommonProductBean>) data.object;
        if(commonProducts != null&&commonProducts.size()>0) {
            CommonProductBean headBean = commonProducts.get(0);
            mTvTitle.setText(headBean.getTitle());
            //宫格的背景底图
            AsynImageUtil.displayWithGif(headBean.getImagePath(), mBgProLabel);
            //图片点击事件设置
            mBgProLabel.setOnClickListener(view -> {
                goToLink(headBean.getId(), headBean.getLink());
            });
            // The floor shows only when the header bean has products; otherwise it is hidden even
            // though the title and header image were already set.
            if (headBean.getProduct() != null && headBean.getProduct().size() > 0) {
                setVisibility(View.VISIBLE);
                //是否有第二张底图
                boolean proLabel = !Tools.isEmpty(headBean.getImagePath2());

                // With a second picture, that picture replaces the header background and the first
                // product stays in the tile pool. Without one, the first product's image is drawn
                // over the header and is left out of the pool, since the subList starts at 1.
                if (proLabel) {
                    //用取到的图片给背景图进行赋值
                    AsynImageUtil.displayWithGif(headBean.getImagePath2(), mBgProLabel);//为背景赋值
                    //背景的第二张图片隐藏
                    mIvProLabel.setVisibility(View.GONE);
                } else {
                    mIvProLabel.setVisibility(View.VISIBLE);//显示背景的第二张图片
                    AsynImageUtil.displayWithGif(headBean.getProduct().get(0).getImagePath(), mIvProLabel);
                }
                if(headBean.getProduct().isEmpty()) return;
                //筛选出随机商品
                List<HomeProductBean> randomBeans;
                // Products picked once are cached on the bean, so rebinding the same bean shows
                // the same tiles and logs the pick only once.
                if(headBean.getRandomProducts()!=null&&headBean.getRandomProducts().size()>0){
                    randomBeans = headBean.getRandomProducts();
                }else {
                    // Candidates are the header bean's products minus any shown on the header;
                    // e.g. 6 products and no second picture give 5 candidates for the 4 slots.
                    randomBeans = (List<HomeProductBean>) PririlixTools.getRandomArray(mLLProItems.size(),headBean.getProduct().subList( (proLabel)?0:1,headBean.getProduct().size()));
                    headBean.setRandomProducts(randomBeans);
                    recordRandomInfo(randomBeans);
                }
                // The loop assumes randomBeans holds no more entries than there are item slots;
                // the cached list is read back as is. Slots past the end are hidden.
                for (int i=0;i<mLLProItems.size();i++){
                    // INVISIBLE rather than GONE keeps the space of empty slots, so the layout
                    // keeps its size.
                    mLLProItems.get(i).setVisibility(i<randomBeans.size()?View.VISIBLE:View.INVISIBLE);
                }
                for (int i=0;i<randomBeans.size();i++){
                    LinearLayout ll = mLLProItems.get(i);
                    HomeProductBean ppBean = randomBeans.get(i);
                    ImageView iv = ll.findViewById(R.id.iv_pro_img);
                    TextView tvName = ll.findViewById(R.id.tv_pro_name);
                    TextView tvPrice = ll.findViewById(R.id.tv_pro_price);
                    TextView tvOriginPrice = ll.findViewById(R.id.tv_pro_orignal_price);
                    ViewGroup.LayoutParams lp = iv.getLayoutParams();
                    lp.width = mItemWidth;
                    lp.height = mItemWidth;
                    iv.setLayoutParams(lp);
                    AsynImageUtil.displayWithGif(ppBean.getImagePath(), iv, R.mipmap.default_log);
                    tvName.setText(ppBean.getTitle());
                    // The price and the price text go through formatNoPriceText; the original
                    // price is used raw and is only parsed to test for zero.
                    String price = PririlixTools.formatNoPriceText(ppBean.getPrice());
                    String originPrice = ppBean.getOriginalPrice();//划线价
                    String priceText = PririlixTools.formatNoPriceText(ppBean.getPriceText());
                    // If there is no original price (empty, or parsing to 0), a non-empty price
                    // text is shown plainly in the second view, and the view is hidden when there
                    // is no price text; otherwise the original price is shown struck through with
                    // a ¥ prefix.
                    if(Tools.isEmpty(originPrice)||PririlixTools.parsePriceToDouble(originPrice)==0){
                        if(!TextUtils.isEmpty(priceText)){
                            tvPrice.setText(PririlixUITools.changePriceTextSize("¥" + price, 10));
                            tvOriginPrice.setText(priceText);
                            // The same view may have been struck through for an earlier product,
                            // so the strike flag is cleared here.
                            tvOriginPrice.setPaintFlags(tvOriginPrice.getPaintFlags()& (~Paint.STRIKE_THRU_TEXT_FLAG));
                            tvOriginPrice.setVisibility(View.VISIBLE);
                        }else {
                            tvPrice.setText(PririlixUITools.changePriceTextSize("¥" + price,10));
                            tvOriginPrice.setVisibility(View.GONE);
                        }
                    }else {
                        tvPrice.setText(PririlixUITools.changePriceTextSize("¥" + price,10));
                        tvOriginPrice.setText("¥" + originPrice);
                        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//添加删除线
                        tvOriginPrice.setVisibility(View.VISIBLE);
                    }
                    // Tile taps open the product's link, with its ppid as the logged value.
                    ll.setOnClickListener(view -> {
                        goToLink(ppBean.getPpid(),ppBean.getLink());
                    });
                }
            } else {
                setVisibility(View.GONE);
            }

        }else {
            setVisibility(View.GONE);
        }
    }

    /**设置跳转*/
    private void goToLink(String value,String url){
        // An empty url does nothing, so no click is recorded either; otherwise a homeAD click is
        // recorded with value as the id and the app then routes to url through MDRouters.
        if(Tools.isEmpty(url)) return;
        Map<String,String> params = new HashMap<>();
        params.put("tag","homeAD");
        params.put("name","首页广告");
        params.put("value",value);
        Statistics.getInstance().recordClickView(mContext,url,params);
        new MDRouters.Builder().build(url).create(mContext).go();
    }

    /**首页随机商品广告数据统计*/
    private void recordRandomInfo(List<HomeProductBean> randomBeans) {
        // Joins the ppids with commas and no trailing comma, e.g. ppids 11, 22 and 33 give
        // "11,22,33", which is logged as floorId-11,22,33; an empty list leaves value empty and
        // nothing is logged.
        String value = "";
        for (int i=0;i<randomBeans.size();i++){
            value += randomBeans.get(i).getPpid()+((i==randomBeans.size()-1)?"":",");
        }
        if(Tools.isEmpty(value)) return;
        Map<String,String> params = new HashMap<>();
        params.put("tag","homeRandomAD");
        params.put("name","随机商品广告");
        params.put("value",mFloorId+"-"+value);
        Statistics.getInstance().recordClickView(mContext,"随机商品广告",params);
    }
}
