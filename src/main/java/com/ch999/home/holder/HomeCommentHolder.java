/*
 * Binds a floor of user comments (HomeCommentsBean) as pages of a BGABanner wrapped in a
 * horizontal SmartRefreshHorizontal. Pulling past the last page triggers a "load more" that routes
 * to the comments' more link. initViews wires the banner's page listener and page adapter once.
 * fillData replaces mCommentList, which both of them read, and resets the load-more state.
 * Load-more is switched on only while the user is on the last page and not moving away from it, or
 * when there is a single comment. Each page shows the avatar, name, date, star count and product
 * label lines, and tapping the avatar opens it in the image gallery.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.ErShouCommentBean;
import com.ch999.home.model.bean.HomeCommentsBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.jiujibase.view.ScSlideToLoadMoreFooter;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeCommentHolder extends BaseHolder<HomeStyleBean> {
    private BGABanner bgaBanner;
    private Context mContext;
    /**
     * Shared by the page adapter and the page listener. fillData replaces the list on each bind,
     * so both always see the current floor's comments.
     */
    private List<ErShouCommentBean> mCommentList=new ArrayList<>();
    private HomeCommentsBean mCommentsBean;
    private SmartRefreshHorizontal mRefreshLayout;

    public HomeCommentHolder(View view){
        super(view);
    }


    @Override
    public void initViews(View view) {
        mContext=view.getContext();
         bgaBanner=view.findViewById(R.id.banner);
         mRefreshLayout=view.findViewById(R.id.horizontal_refresh);
        initRefresh();
        bgaBanner.setIndicatorVisibility(true);
        bgaBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Index of the last selected page. It is updated in onPageSelected and gates the
            // direction checks below.
            private int currentPosition=0;
            /**当前滑动偏移*/
            private float mPositionOffset = 0;

            // Acts only while the selected page is the last one. At position size-1, load-more is
            // on when the offset is 0 or shrinking. At position size-2, it is on only when the
            // offset grows, i.e. the user is moving back toward the last page. Example with 3
            // comments on page 2: dragging toward page 1 reports position 1 with offsets falling
            // from 0.9 to 0.8, so load-more turns off. A previous offset of 0 never counts as
            // movement.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //滚动到最后一页时，根据滑动方向判断是否可以加载更多
                //当前页
                if(currentPosition==mCommentList.size()-1){
                    if(position==mCommentList.size()-1){
                        setLoadMoreEnable( positionOffset==0||(mPositionOffset!=0&&positionOffset<mPositionOffset));
                    }else if(position==mCommentList.size()-2){
                        setLoadMoreEnable( positionOffset!=0&&mPositionOffset!=0&&positionOffset>mPositionOffset);
                    }
                }
                //赋值,用于判断滑动方向
                mPositionOffset = positionOffset;

            }

            @Override
            public void onPageSelected(int position) {
                //赋值
                currentPosition=position;
                // Selecting a page enables load-more only for the last index and disables it for
                // every other page.
                setLoadMoreEnable(currentPosition==mCommentList.size()-1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Runs each time the banner fills a page. It looks up that page's views and reads the
        // comment at the same position in mCommentList.
        bgaBanner.setAdapter((banner, itemView, model, position) -> {
            CommentViewHolder commentHolder=new CommentViewHolder(itemView);
            ErShouCommentBean bean=mCommentList.get(position);
            AsynImageUtil.displayWithGif(bean.getAvatar(),commentHolder.mIcon);
            commentHolder.mNameText.setText(bean.getUserName());
            commentHolder.mDateText.setText(bean.getDate());
            commentHolder.mContentText.setText(bean.getContent());
            int xingxing = bean.getStar();
            for (int i=0;i<commentHolder.mRatingLayout.getChildCount();i++){
                View star = commentHolder.mRatingLayout.getChildAt(i);
                // Stars with index below getStar() stay visible, so a value of 2
                // shows two stars; INVISIBLE keeps the row width fixed.
                star.setVisibility(i<xingxing?View.VISIBLE:View.INVISIBLE);
            }
            //默认显示产品标签
            commentHolder.mProductLabel.removeAllViews();
            int dip5 = UITools.dip2px(mContext,5);
            // getText() is null-checked in the loop condition, so a comment without labels simply
            // adds none. Each label line is the label joined directly to its value, with 5dp top
            // spacing on every line but the first.
            for(int i=0;bean.getText()!=null&&i<bean.getText().size();i++){
                TextView textView = new TextView(mContext);
                textView.setPadding(0,i==0?0:dip5,0,0);
                textView.setTextColor(mContext.getResources().getColor(R.color.es_gr));
                textView.setTextSize(10);
                textView.setText(bean.getText().get(i).getLabel()+bean.getText().get(i).getValue());
                commentHolder.mProductLabel.addView(textView);
            }
            // The gallery is opened with a one-element list holding only this comment's avatar
            // URL.
            commentHolder.mIcon.setOnClickListener(v -> {
                ArrayList<String> list = new ArrayList<>();
                list.add(bean.getAvatar());
                ImageGalleryActivity.startActivity(mContext,list,1,0,"");
            });

        });
    }
    /**
     * The refresh layout is sized to the screen width minus 20dp; for example, a 1080px screen at
     * density 3 gives 1080 - 60 = 1020px. It starts fully disabled and pull-to-refresh is never
     * turned on, so only load-more is toggled later by setLoadMoreEnable.
     */
    private void initRefresh(){
        ViewGroup.LayoutParams layoutParams = mRefreshLayout.getLayoutParams();
        layoutParams.width=mContext.getResources().getDisplayMetrics().widthPixels- UITools.dip2px(mContext,20);
        mRefreshLayout.setLayoutParams(layoutParams);
        mRefreshLayout.setRefreshFooter(new ScSlideToLoadMoreFooter(mContext));
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        // Load-more does no loading. It routes to the more-comments link of the current bean and
        // calls finishLoadMore right away, so the footer closes.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            new MDRouters.Builder().build(mCommentsBean.getMoreCommentLink()).create(mContext).go();
            mRefreshLayout.finishLoadMore();
        });
    }
    /**
     * The layout's enabled flag is used as the stored state. Calls that would not change it return
     * early, and a change always switches the enabled flag and load-more together.
     */
    private void setLoadMoreEnable(boolean enable){
        if(mRefreshLayout.isEnabled()==enable){
            return;
        }
        Logs.Error("setLoadMoreEnable:"+enable);
        if(enable){
            mRefreshLayout.setEnabled(true);
            mRefreshLayout.setEnableLoadMore(true);
        }else{
            mRefreshLayout.setEnabled(false);
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void fillData(HomeStyleBean bean) {
        int top=bean.hasInterval? UITools.dip2px(mContext,10):0;
        // Only the top padding depends on the interval flag; left, right and bottom padding are
        // kept as they are.
        getmRootView().setPadding(getmRootView().getPaddingLeft(),top,getmRootView().getPaddingRight(),getmRootView().getPaddingBottom());
        setHomeFloorBg(bean.backgroundPicture,bean.backgroundColor);

        this.mCommentsBean=(HomeCommentsBean)bean.object;
        // A null bean becomes an empty list, so the banner is cleared rather than keeping the
        // previous floor's comments.
        mCommentList=mCommentsBean!=null?mCommentsBean.getComments():new ArrayList<>();
        bgaBanner.setData(R.layout.item_homestyle_comment, mCommentList,new ArrayList());
        // With a single comment, the first page is already the last and no page change may occur,
        // so load-more is enabled directly. With more comments it stays off until the last page is
        // selected.
        setLoadMoreEnable(mCommentList.size()==1);

    }

    /**
     * Holds the views of one banner page. It is built fresh each time a page is filled and is not
     * reused between fills.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView mIcon;
        private TextView mNameText;
        private TextView mDateText;
        private LinearLayout mRatingLayout;
        private TextView mContentText;
        private LinearLayout mProductLabel;

        public CommentViewHolder(View itemView) {
            super(itemView);
            mIcon=itemView.findViewById(R.id.iv_avatar);
            mNameText=itemView.findViewById(R.id.tv_people_name);
            mDateText=itemView.findViewById(R.id.tv_comment_date);
            mRatingLayout=itemView.findViewById(R.id.ll_rating);
            mContentText=itemView.findViewById(R.id.tv_comment_content);
            mProductLabel=itemView.findViewById(R.id.ll_product_label);

        }

    }


}
