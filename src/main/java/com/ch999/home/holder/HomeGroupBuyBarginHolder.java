/*
 * Lays out a floor as a vertical stack of cards, one for each CommonProductBean in bean.object.
 * Each card has a header image and two products drawn from that entry's product list. The drawn
 * pair is stored back on the entry, so binding the same data again shows the same two products.
 * Sizes come from the screen width, computed once in the constructor. Card and product taps are
 * recorded in Statistics before routing, and the full set of shown products is recorded once per
 * bind with the floor id.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeProductBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.statistics.Statistics;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeGroupBuyBarginHolder extends BaseHolder<HomeStyleBean> {
    private LinearLayout mRootView;
    private Context mContext;
    private int mTitleWidth;
    private int mItemWidth;
    private String mFloorId;

    public HomeGroupBuyBarginHolder(View view){
        super(view);
        mContext=view.getContext();
        // The two values are 30dp and 5dp. mTitleWidth = (screen - 30dp) / 2 and mItemWidth =
        // (mTitleWidth - 30dp) / 2. Example: a 1080px screen at density 3 gives (1080 - 90) / 2 =
        // 495 and (495 - 90) / 2 = 202.
        int dip40=UITools.dip2px(mContext,30);
        mTitleWidth=(mContext.getResources().getDisplayMetrics().widthPixels-dip40)/2;
        mItemWidth=(mTitleWidth-dip40)/2;
        int dip10=UITools.dip2px(mContext,5);
        // mRootView is used right after super(view), so initViews must have set it by then. The
        // 5dp side padding set here is preserved by fillData, which only changes the top.
        mRootView.setPadding(dip10,0,dip10,0);
    }

    @Override
    public void initViews(View view) {
        mRootView=(LinearLayout)view;
    }

    @Override
    public void fillData(HomeStyleBean bean) {
        this.mFloorId = bean.id;
        setHomeFloorBg(bean.backgroundPicture,bean.backgroundColor);
        int top=bean.hasInterval? UITools.dip2px(mContext,10):0;
        mRootView.setPadding(mRootView.getPaddingLeft(),top,mRootView.getPaddingRight(),mRootView.getPaddingBottom());
        // The cast expects a list of CommonProductBean, and the loop iterates it directly, so it
        // must be non-null.
        List<CommonProductBean> list= (List<CommonProductBean>) bean.object;
        // Cards are rebuilt from scratch on every bind, so old cards and their listeners are
        // dropped first.
        mRootView.removeAllViews();
        List<HomeProductBean> recordList=new ArrayList<>();
        for(CommonProductBean d:list){
            View itemView=LayoutInflater.from(mContext).inflate(R.layout.item_groupbuy_or_bargin,mRootView,false);
            ImageView ivHeader= itemView.findViewById(R.id.iv_header);
            ImageView ivPro_left= itemView.findViewById(R.id.iv_pro_left);
            ImageView ivPro_right= itemView.findViewById(R.id.iv_pro_right);
            TextView tvLeftPrice= itemView.findViewById(R.id.tv_pro_left_price);
            TextView tvRightPrice= itemView.findViewById(R.id.tv_pro_right_price);
            //更新图片显示
            ViewGroup.LayoutParams headerLayoutParams = ivHeader.getLayoutParams();
            headerLayoutParams.width=mTitleWidth;
            // The header keeps a 3.75:1 width-to-height ratio; for example, 495 / 3.75 gives a
            // height of 132. Both product images are square at mItemWidth.
            headerLayoutParams.height=(int)(mTitleWidth/3.75f);
            ViewGroup.LayoutParams proLeftLayoutParams = ivPro_left.getLayoutParams();
            proLeftLayoutParams.width=mItemWidth;
            proLeftLayoutParams.height=mItemWidth;
            ViewGroup.LayoutParams proRightLayoutParams = ivPro_right.getLayoutParams();
            proRightLayoutParams.width=mItemWidth;
            proRightLayoutParams.height=mItemWidth;


            //标题
            AsynImageUtil.displayWithGif(d.getImagePath(),ivHeader);
            //随机展示两个产品
            List<HomeProductBean> randomList;
            if (d.getRandomProducts()!=null&&d.getRandomProducts().size()>0) {
                //已经保存有之前随机出来的产品 直接显示
                randomList = d.getRandomProducts();
            }else{
                //未保存随机产品 重新获取
                randomList=(List<HomeProductBean>) PririlixTools.getRandomArray(2,d.getProduct());
                // Saving the pick on the entry keeps later binds of the same object from drawing a
                // different pair.
                d.setRandomProducts(randomList);
            }
            //记录随机产品，用于统计
            recordList.addAll(randomList);
            //普通拼团
            if (randomList!=null&&randomList.size()>0) {
                HomeProductBean product = randomList.get(0);
                AsynImageUtil.displayWithGif(product.getImagePath(),ivPro_left);
                tvLeftPrice.setText(getSpannableString(product.getDescription()));
                itemView.findViewById(R.id.ll_pro_left).setOnClickListener(view ->
                    goToLink(product.getPpid(),product.getLink()));
            }
            if (randomList!=null&&randomList.size()>=2){
                HomeProductBean product = randomList.get(1);
                AsynImageUtil.displayWithGif(product.getImagePath(),ivPro_right);
                tvRightPrice.setText(getSpannableString(product.getDescription()));
                itemView.findViewById(R.id.ll_pro_right).setOnClickListener(view ->
                        goToLink(product.getPpid(),product.getLink()));
            }
            //全部拼团
            itemView.setOnClickListener(view ->
                    goToLink(d.getId(),d.getLink()));
            mRootView.addView(itemView);
        }
        //广告点击统计
        recordRandomInfo(recordList);


    }
    /**
     * An empty link ends the call with neither a statistics record nor navigation. Otherwise the
     * click is recorded under tag homeAD with the given id as its value, and then the route opens.
     */
    private void goToLink(String ppid,String link){
        if (Tools.isEmpty(link)){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("tag", "homeAD");
        map.put("name", "首页广告");
        map.put("value", ppid);
        Statistics.getInstance().recordClickView(mContext, link, map);
        new MDRouters.Builder().build(link).create(mContext).go();

    }

    /**
     * 记录随机产品
     */
    private void recordRandomInfo(List<HomeProductBean> list){
        String ppids="";
        for(int i=0;i<list.size();i++){
            ppids+=list.get(i).getPpid()+(i==list.size()-1?"":",");
        }
        if (Tools.isEmpty(ppids)){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("tag", "homeRandomAD");
        map.put("name", "随机商品广告");
        map.put("value", mFloorId+"-"+ppids);
        Statistics.getInstance().recordClickView(mContext, "随机商品广告", map);
    }

    /**
     * A null text becomes an empty span. Only the first yen sign, if any, gets an absolute size of
     * 10dp (the true flag means dip units). Any exception is swallowed and the text is returned
     * without that span.
     */
    private SpannableString getSpannableString(String str){
        SpannableString spString=new SpannableString(str==null?"":str);
        try {
            int startIndex = Tools.isEmpty(str) ? -1 :str.indexOf("\u00a5");
            if (startIndex >= 0) {
                AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(10, true);
                spString.setSpan(bigSpan, startIndex, startIndex + 1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }catch (Exception e){
        }
        return spString;
    }
}
