/*
 * A fixed two-page pager for one recommendation group, chosen by the index passed to the
 * constructor. Page 0 is a single-row, horizontally scrolling list of that group's products. Page
 * 1 is a "release to see more" hint naming the group, with an arrow image that turns half a turn.
 * getCount is always 2, whatever the data holds. A ProductListener must be set before page 1 is
 * created, because bindView is only called from instantiateItem.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.ch999.product.R;
import com.ch999.product.data.ProCityDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class MorePruductItemAdapter extends PagerAdapter {


    Context mContext;
    /**
     * Index into mList of the group that both pages show; it is fixed for the adapter's lifetime.
     */
    int pagePosition;
    List<ProCityDetailEntity.RecommendBean> mList;

    private ProductListener listener;

    public void setListener(ProductListener listener) {
        this.listener = listener;
    }

    public MorePruductItemAdapter(Context mContext, int position, List<ProCityDetailEntity.RecommendBean> arr) {
        pagePosition = position;
        this.mContext = mContext;
        this.mList = arr;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * 商品
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view ;
        if(position == 0){
           RecyclerView rvProduct = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.stub_product_detail_list,container,false);
           // With a span count of 1, the HORIZONTAL orientation set on the next line replaces
           // VERTICAL, which gives one row that scrolls sideways.
           RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
           ((StaggeredGridLayoutManager) layoutManager).setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
           rvProduct.setLayoutManager(layoutManager);
            MoreProductGridAdapter adapter = new MoreProductGridAdapter(mContext);
           rvProduct.setAdapter(adapter);
           ArrayList<ProCityDetailEntity.RecommendBean.ListBeanX> beanXList = new ArrayList<>();
           // setData takes an ArrayList, so this cast throws ClassCastException if the group's
           // getList returns another List type.
           adapter.setData((ArrayList<ProCityDetailEntity.RecommendBean.ListBeanX>) mList.get(pagePosition).getList());
           container.addView(rvProduct);
           view=rvProduct;
        }else {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_slide_loading, null);

            ((TextView) view.findViewById(R.id.tv_hint_content)).setText("释放查看更多" + mList.get(pagePosition).getName());
            ImageView img = (ImageView) view.findViewById(R.id.img);
            // The group's label is stored as an Integer tag on the arrow so a listener can read it
            // back from the view; Integer.valueOf fails if the label is not numeric.
            img.setTag(Integer.valueOf(mList.get(pagePosition).getLabel()));
            // Turns the arrow from 0 to 180 degrees about its centre, once, over 300 ms, with a
            // linear rate; fillAfter keeps it turned after the animation ends.
            RotateAnimation animation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setFillAfter(true);
            animation.setRepeatCount(0);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(300);
            img.startAnimation(animation);

            if (listener != null) {
                listener.bindView(img);
            }
            container.addView(view);
        }
        return view;
    }

    /**
     * Gives the caller page 1's arrow image as soon as it is built, for example to animate it
     * again or read its tag.
     */
    public interface ProductListener {
        void bindView(ImageView img);
    }

}
