/*
 * Shows a floor row with a title image and a ViewFlipper that cycles through news items, each
 * opening its url when tapped. fillData rebuilds the flipper's children from the bound list and
 * flips only when there are at least two. The holder listens on a bus: an event with action 110037
 * stops flipping when its content parses as true and restarts it otherwise. Registration follows
 * the row's attach state, guarded by mBusRegistered.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.ScrollNewsBean;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ScrollNewsHolder extends BaseHolder<HomeStyleBean> implements View.OnClickListener {

    LinearLayout ll_scrolltopline;
    ImageView mIvTitle;
    ViewFlipper viewFlipper;
    Context mContext;
    /**
     * Lets the attach callbacks register or unregister only when the state actually changes, never
     * twice in a row.
     */
    private boolean mBusRegistered = false;

    public ScrollNewsHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        // Registers on the bus in the constructor and stays on it while the row is attached. A
        // detached flipper does not flip, and a rebind starts it again, so the row leaves the bus
        // when it is detached and comes back when it is attached.
        BusProvider.getInstance().register(this);
        mBusRegistered = true;
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!mBusRegistered) {
                    BusProvider.getInstance().register(ScrollNewsHolder.this);
                    mBusRegistered = true;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mBusRegistered) {
                    BusProvider.getInstance().unregister(ScrollNewsHolder.this);
                    mBusRegistered = false;
                }
            }
        });
    }

    @Override
    public void initViews(View itemView) {
        ll_scrolltopline = itemView.findViewById(R.id.ll_scrolltopline);
        mIvTitle = (ImageView) itemView.findViewById(R.id.iv_home_scroll_topic);
        viewFlipper = (ViewFlipper) itemView.findViewById(R.id.viewflipper_news);
    }

    @Override
    public void fillData(HomeStyleBean homeStyleBean) {
        // The object must be a non-null list of ScrollNewsBean, because the loop below iterates it
        // directly.
        final List<ScrollNewsBean> scrollNewsBeans = (List<ScrollNewsBean>) homeStyleBean.object;

        int paddingTop = 0;
        if (homeStyleBean.hasInterval) {
            paddingTop = UITools.dip2px(mContext, 10);
        }
        if (ll_scrolltopline.getPaddingTop() != paddingTop) {
            // Left, right and bottom padding are reset to 0 along with the top.
            ll_scrolltopline.setPadding(0, paddingTop, 0, 0);
        }

        setHomeFloorBg(homeStyleBean.backgroundPicture, homeStyleBean.backgroundColor);

        // A floorStyleId of "1" picks one title image and any other value picks the other;
        // floorStyleId must not be null.
        mIvTitle.setImageResource(homeStyleBean.floorStyleId.equals("1") ? R.mipmap.ic_home_new_product_topic : R.mipmap.icon_jiujitopic_new);

        // Opens the link of the item currently showing. An empty list opens nothing.
        ll_scrolltopline.setOnClickListener(v -> {
            if (scrollNewsBeans.isEmpty()) {
                return;
            }
            // getDisplayedChild matches the list index because children are added in list order
            // after removeAllViews.
            new MDRouters.Builder().build(scrollNewsBeans.get(viewFlipper.getDisplayedChild()).getUrl()).create(mContext).go();
        });


        // Clears children left by a previous bind before the new list is added.
        viewFlipper.removeAllViews();
        for (final ScrollNewsBean scrollNews : scrollNewsBeans) {
            // Inflated without a parent, so the root's XML layout attributes are not applied; the
            // flipper supplies params when the view is added.
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_topline, null);
            TextView textTag = item.findViewById(R.id.tvTag);
            TextView textName = item.findViewById(R.id.tvName);
            ImageView imgPic = item.findViewById(R.id.ivPic);

            if (Tools.isEmpty(scrollNews.getLabel())) {
                textTag.setVisibility(View.GONE);
            } else {
                textTag.setVisibility(View.VISIBLE);
                textTag.setText(scrollNews.getLabel());
            }
            textName.setText(scrollNews.getTitle());

            if (!Tools.isEmpty(scrollNews.getPicture())) {
                imgPic.setVisibility(View.VISIBLE);
                AsynImageUtil.displayWithGif(scrollNews.getPicture(), UITools.dip2px(mContext, 100), imgPic);
            } else {
                imgPic.setVisibility(View.GONE);
            }

            // The item's own listener takes taps on the item, so the row listener handles taps
            // outside it.
            item.setOnClickListener(v -> new MDRouters.Builder().build(scrollNews.getUrl()).create(mContext).go());
            imgPic.setAlpha(0.7f);
            viewFlipper.addView(item);
        }

        startFlipping();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * With one child or none there is nothing to flip, so flipping is stopped.
     */
    private void startFlipping() {
        if (viewFlipper.getChildCount() > 1) {
            viewFlipper.startFlipping();
        } else {
            viewFlipper.stopFlipping();
        }

    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        if (event.getAction() == 110037) {
            if (viewFlipper == null) {
                return;
            }
            // Boolean.parseBoolean gives true only for "true" in any case, so any other content,
            // null included, restarts flipping.
            if (Boolean.parseBoolean(event.getContent())) {
                viewFlipper.stopFlipping();
            } else {
                startFlipping();
            }

        }
    }

}
