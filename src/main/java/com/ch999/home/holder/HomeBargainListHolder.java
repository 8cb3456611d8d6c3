/*
 * Binds a floor whose object is a list of BargainProductBean, shown in a RecyclerView through a
 * BargainProductListAdapter in mode 0. When the list is null or empty, an EmptyFlagView with a
 * placeholder message takes its place. Tapping an item opens its detail link. Tapping its button
 * first checks login through BaseInfo and, only when the user is logged in, hands the product id
 * and first button link to the BargainCallback supplied by the owner.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.EmptyFlagView;
import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.adapter.BargainProductListAdapter;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.BargainProductBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

import java.util.List;

public class HomeBargainListHolder extends BaseHolder<HomeStyleBean> implements BargainProductListAdapter.ItemClickListener {
    private RecyclerView mRecyclerView;
    private BargainProductListAdapter mAdapter;
    private Context mContext;
    private EmptyFlagView emptyView;
    private BargainCallback bargainCallback;
    public HomeBargainListHolder(View view,BargainCallback bargainCallback){
        super(view);
        mContext=view.getContext();
        this.bargainCallback=bargainCallback;
        // mRecyclerView is used right after super(view), so it must already be looked up by then.
        // Its background colour and the disabled nested scrolling are set once here, not on each
        // bind.
        mRecyclerView.setBackgroundColor(mContext.getResources().getColor(R.color.es_gr3));
        mRecyclerView.setNestedScrollingEnabled(false);
    }
    @Override
    public void initViews(View view) {
        mRecyclerView=view.findViewById(R.id.lv);
        emptyView=view.findViewById(R.id.empty);
    }

    @Override
    public void fillData(HomeStyleBean bean) {
        int top=bean.hasInterval? UITools.dip2px(mContext,10):0;
        // The top padding (10dp with an interval, else 0) is only reset when it differs from the
        // current value.
        if(mRecyclerView.getPaddingTop()!=top){
            mRecyclerView.setPadding(0,top,0,0);
        }
        setHomeFloorBg(bean.backgroundPicture, bean.backgroundColor);
        if(mAdapter==null){
            mAdapter=new BargainProductListAdapter(mContext,0);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setItemClickListener(this);
        }


        // The adapter gets the list even when it is null or empty. Visibility is then decided
        // separately, so an empty list hides the RecyclerView instead of showing an empty one.
        List<BargainProductBean> list= (List<BargainProductBean>) bean.object;
        mAdapter.setData(list);
        setEmptyDataView(list==null||list.size()==0);

    }
    /**
     * Exactly one of the list and the empty view is visible after each call. The placeholder text
     * is set only in the empty case.
     */
    private void setEmptyDataView(boolean isEmpty) {
        if (isEmpty) {
            mRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setDescription("抢购太火爆啦，商品正在赶来！");
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void itemClick(BargainProductBean bargainProductBean) {
        if(!Tools.isEmpty(bargainProductBean.getDetailLink())){
            new MDRouters.Builder().build(bargainProductBean.getDetailLink()).create(mContext).go();
        }

    }

    @Override
    public void btnClick(BargainProductBean bargainProductBean) {
        //横向竖向标题：砍价列表 砍价计算
        if (bargainCallback!=null){
            // checkLogin emits a boolean. The callback runs only on true, and it reads the first
            // button's link, so the product must have at least one button.
            BaseInfo.getInstance(mContext).checkLogin().subscribe(aBoolean -> {
                if (aBoolean) {
                    bargainCallback.checkBargain(bargainProductBean.getId(),bargainProductBean.getButtons().get(0).getLink());
                }
            });
        }
    }
    /**
     * Implemented by the owner of this holder to carry out the bargain action for a product id and
     * its button link.
     */
    public interface BargainCallback{
        void checkBargain(int id,String link);
    }
}
