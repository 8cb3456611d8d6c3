/*
 * Binds a home floor whose object is a MyBargainModelBean. It shows a title image, an optional
 * "more" row and a vertical product list drawn by a BargainProductListAdapter built in mode 1.
 * fillData runs on each bind: it sets the top spacing and the floor background, fills the list,
 * and shrinks the content area when there is nothing to show. Tapping a product routes to the link
 * of its first button.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.adapter.BargainProductListAdapter;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.BargainProductBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.MyBargainModelBean;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class HomeBargainIngHolder extends BaseHolder<HomeStyleBean> implements BargainProductListAdapter.ItemClickListener {
    private RecyclerView mRecyclerView;
    private BargainProductListAdapter mAdapter;
    private Context mContext;
    private LinearLayout llContent;
    private ImageView ivImg;
    private TextView tvMore;
    private LinearLayout llBG;
    private LinearLayout llViewMore;

    public HomeBargainIngHolder(View view){
        super(view);
        mContext=view.getContext();
    }

    @Override
    public void initViews(View view) {
        mRecyclerView=view.findViewById(R.id.bargaining_list);
        llBG=view.findViewById(R.id.v_root);
        llContent=view.findViewById(R.id.ll_content);
        llViewMore=view.findViewById(R.id.llViewMore);
        ivImg=view.findViewById(R.id.iv_bargaining);
        tvMore=view.findViewById(R.id.tvBargainingMore);

    }

    @Override
    public void fillData(HomeStyleBean bean) {
        // Top padding is 10dp when the floor asks for an interval and 0 otherwise, and it is set
        // on every bind so a reused view does not keep a previous floor's spacing.
        int top=bean.hasInterval? UITools.dip2px(mContext,10):0;
        llBG.setPadding(0,top,0,0);
        setHomeFloorBg(bean.backgroundPicture, bean.backgroundColor);
        // The adapter, layout manager and click listener are created only on the first bind. Later
        // binds only hand the adapter new data.
        if(mAdapter==null){
            mAdapter=new BargainProductListAdapter(mContext,1);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter.setItemClickListener(this);
            mRecyclerView.setAdapter(mAdapter);
        }
        List<BargainProductBean> list=null;
        // The cast expects bean.object to be a MyBargainModelBean or null. When it is null, list
        // stays null and the collapse branch below runs.
        MyBargainModelBean bargainBean= (MyBargainModelBean) bean.object;
        if(bargainBean!=null){
            AsynImageUtil.displayWithGif(bargainBean.getTitleImage(),ivImg);
            list=bargainBean.getMyBargainList();
            // The "more" row is shown only when both the title and the link are non-empty.
            // Otherwise it is hidden, so no stale listener can be tapped.
            if (Tools.isEmpty(bargainBean.getMoreTitle())||Tools.isEmpty(bargainBean.getMoreLink())){
                llViewMore.setVisibility(View.GONE);
            }else {
                llViewMore.setVisibility(View.VISIBLE);
                tvMore.setText(bargainBean.getMoreTitle());
                llViewMore.setOnClickListener(view -> {
                    //更多按钮
                    new MDRouters.Builder().build(bargainBean.getMoreLink()).create(mContext).go();
                });
            }
        }
        ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
        // With no bean or an empty list, the content height is set to 1 pixel and the adapter
        // keeps whatever data it already had. Otherwise the content wraps and the new list
        // replaces the old one.
        if(bargainBean==null||list==null||list.size()==0){
            layoutParams.height=1;
        }else{
            layoutParams.height= LinearLayout.LayoutParams.WRAP_CONTENT;
            mAdapter.setData(list);
        }



    }

    @Override
    public void itemClick(BargainProductBean bargainProductBean) {
        //竖向标题：砍价中 竖向产品item跳转
        if (!Tools.isEmpty((bargainProductBean.getButtons().get(0)).getLink())){
            new MDRouters.Builder().build(bargainProductBean.getButtons().get(0).getLink()).create(mContext).go();
        }
    }

    @Override
    public void btnClick(BargainProductBean bargainProductBean) {

    }
}
