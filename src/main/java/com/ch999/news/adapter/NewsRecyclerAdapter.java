/*
 * Feeds a RecyclerView of news items, with an optional first header row that shows the top entries
 * as an auto-scrolling pager with a circle indicator. getItemCount decides whether the header
 * exists and records the choice in isShowTop. getItemViewType maps each position to the header
 * type or to a type taken from the item's type or big value, and onCreateViewHolder picks a holder
 * class from that type. onBindViewHolder then shifts the position one past the header before
 * reading list. Header pages and content rows both reach intentDetail, which opens a detail screen
 * by item type, and row taps also go to an optional OnItemClickListener.
 */
package com.ch999.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.ch999.View.MyAutoScrollViewPager;
import com.ch999.news.R;
import com.ch999.news.model.HNewsData;
import com.ch999.news.view.NewsDetailActivity;
import com.ch999.news.view.PicNewsActivity;
import com.ch999.news.view.VideoNewsActivity;
import com.gardevex.mylib.Utils;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class NewsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used to inflate rows, to measure sizes and to start every detail activity this adapter
     * opens.
     */
    Context context;
    /**
     * Content rows, kept as the caller's list reference rather than a copy and indexed from 0 once
     * the header offset is removed.
     */
    List<HNewsData.PagelistEntity.ListEntity>  list;
    /**
     * Entries for the header pages; null or empty means there is no header row at all.
     */
    List<HNewsData.ToplistEntity>  topData;

    /**
     * View type of the header row, returned only for position 0 when top data is present; it lies
     * outside the 0 to 3 range used by content rows.
     */
    public static final int ITEM_TYPE_HEAD = 1001;

    /**
     * Set by getItemCount on each call: true when top data is present, false otherwise, so the -1
     * offset in onBindViewHolder follows the current top data.
     */
    private boolean isShowTop = false;
    /**
     * Stores the references as given; getItemCount treats a null list as zero rows and a null
     * topData as no header.
     */
    public NewsRecyclerAdapter(Context context, List<HNewsData.PagelistEntity.ListEntity> list,List<HNewsData.ToplistEntity> topData) {
        this.context = context;
        this.list = list;
        this.topData = topData;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header type is checked first, then content types 0 to 3; any other value falls back
        // to ElseViewHolder, which inflates the same layout as type 0.
        if (viewType == ITEM_TYPE_HEAD) {
            return new HeadHolder(LayoutInflater.from(context).inflate(R.layout.view_for_news_header, parent, false));
        } else if (viewType == 0) {
            return new TXTViewHolder(LayoutInflater.from(context).inflate(R.layout.listview_item_style_for_news_1, parent, false));
        } else if (viewType == 1) {
            return new LargeMapViewHolder(LayoutInflater.from(context).inflate(R.layout.listview_item_style_for_news_big, parent, false));
        } else if (viewType == 2) {
            return new AtlasViewHolder(LayoutInflater.from(context).inflate(R.layout.listview_item_style_for_news_2, parent, false));
        } else if (viewType == 3) {
            return new ViderViewHolder(LayoutInflater.from(context).inflate(R.layout.listview_item_style_for_news_3, parent, false));
        } else {
            return new ElseViewHolder(LayoutInflater.from(context).inflate(R.layout.listview_item_style_for_news_1, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // A tap disables the row for 2000 ms before the listener runs, so further taps in that
        // window are ignored until the delayed Runnable enables it again. The listener receives
        // the raw adapter position, which counts the header row when one is shown.
        if (null != mOnItemClickListener) {
            holder.itemView.setOnClickListener(v -> {

                v.setEnabled(false);
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                },2000);
                mOnItemClickListener.onClick(position);
            });
        }

        // Turns the adapter position into an index into list; with a header, position 3 becomes
        // index 2. isShowTop comes from the most recent getItemCount call.
        if (isShowTop) {
            mPosition = position - 1;
        } else {
            mPosition = position;
        }

        if (holder instanceof HeadHolder) {
            HeadHolder headHolder = (HeadHolder) holder;
            // Header height is half of Utils.getWidth minus Utils.dip2px of 24; for example,
            // values of 1080 and 72 give 540 - 72 = 468 pixels.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utils.getWidth(context)/2-Utils.dip2px(context,24));
            headHolder.mViewPager.startImageCycle();
            headHolder.mViewPager.setInterval(2000);
            headHolder.mViewPager.setLayoutParams(params);
            // One page view is inflated per top entry on every bind of the header, and each page
            // captures its own index for its click handler.
            List<View> pages = new ArrayList<>();
            for (int i = 0; i < topData.size(); i++) {
                View view=LayoutInflater.from(context).inflate(R.layout.view_for_news_page,null);
                ImageView pic= (ImageView) view.findViewById(R.id.pic);
                TextView title= (TextView) view.findViewById(R.id.title);
                AsynImageUtil.display(topData.get(i).getPic(),pic,R.mipmap.defaultimg);
                title.setText(topData.get(i).getTitle());
                pages.add(view);
                int index = i;
                // Uses the same 2000 ms tap guard as rows, then opens the detail screen for this
                // page's top entry through startActivity.
                view.setOnClickListener(v -> {
                    v.setEnabled(false);
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.setEnabled(true);
                        }
                    },2000);
                    startActivity(topData.get(index));
                });
            }
            // The adapter hands out the prepared page views themselves, so isViewFromObject can
            // compare by identity and destroyItem removes the same view that instantiateItem
            // added.
            headHolder.mViewPager.setAdapter(new PagerAdapter() {

                @Override
                public int getCount() {
                    return pages.size();
                }

                @Override
                public boolean isViewFromObject(View arg0, Object arg1) {
                    return arg0 == arg1;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    container.addView(pages.get(position));
                    return pages.get(position);
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView(pages.get(position));
                }

            });
            // Attached after setAdapter, so the indicator is bound to a pager that already holds
            // these pages.
            headHolder.indicator.setViewPager(headHolder.mViewPager);

        } else if (holder instanceof TXTViewHolder) {
            // The shown count is review plus zan; for example, 120 and 8 give 128 followed by the
            // fixed label.
            int allNum = list.get(mPosition).getReview() + list.get(mPosition).getZan();
            TXTViewHolder textHolder = (TXTViewHolder) holder;
            textHolder.title.setText(list.get(mPosition).getTitle());
            textHolder.time.setText(allNum + "阅读");
            textHolder.author.setText(list.get(mPosition).getAuthor());
            AsynImageUtil.display(list.get(mPosition).getPic(),textHolder.pic);
        } else if (holder instanceof LargeMapViewHolder) {
            LargeMapViewHolder largeMapHolder = ((LargeMapViewHolder) holder);
            // The image spans the full width, and its height is half of Utils.getWidth.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utils.getWidth(context)/2);
            largeMapHolder.img_big.setLayoutParams(params);
            AsynImageUtil.display(list.get(mPosition).getPic(),largeMapHolder.img_big);
            largeMapHolder.title_big.setText(list.get(mPosition).getTitle());
        } else if (holder instanceof AtlasViewHolder) {
            int allNum = list.get(mPosition).getReview() + list.get(mPosition).getZan();
            AtlasViewHolder atlasHolder = ((AtlasViewHolder) holder);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utils.getWidth(context)/2);
            atlasHolder.img_list.setLayoutParams(params);
            AsynImageUtil.display(list.get(mPosition).getPic(),atlasHolder.img_list);
            atlasHolder.title_piclist.setText(list.get(mPosition).getTitle());
            atlasHolder.mTujiContent.setText(list.get(mPosition).getIntro());
            atlasHolder.mAuthor.setText(list.get(mPosition).getAuthor());
            atlasHolder.mNum.setText(""+allNum+"阅读");
        } else if (holder instanceof ViderViewHolder) {
            int allNum = list.get(mPosition).getReview() + list.get(mPosition).getZan();
            ViderViewHolder videoHolder = ((ViderViewHolder) holder);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utils.getWidth(context)/2);
            videoHolder.img_video.setLayoutParams(params);
            AsynImageUtil.display(list.get(mPosition).getPic(),videoHolder.img_video);
            videoHolder.title_video.setText("" + list.get(mPosition).getTitle());
            videoHolder.mTujiContent.setText("" + list.get(mPosition).getIntro());
            videoHolder.mAuthor.setText("" + list.get(mPosition).getAuthor());
            videoHolder.mNum.setText(""+allNum+"阅读");
        } else {
            // Reached for any holder other than the header and types 0 to 3.
            int allNum = list.get(mPosition).getReview() + list.get(mPosition).getZan();
            ElseViewHolder elseHolder = ((ElseViewHolder) holder);
            AsynImageUtil.display(list.get(mPosition).getPic(),elseHolder.pic_else);
            elseHolder.title_else.setText(list.get(mPosition).getTitle());
            elseHolder.time_else.setText(allNum + "阅读");
            elseHolder.author_else.setText(list.get(mPosition).getAuthor());
        }

    }

    /**
     * Chooses the screen from the item type. Type 1 opens NewsDetailActivity and type 3 opens
     * VideoNewsActivity, both with id and readNum; type 2 opens PicNewsActivity with id only; any
     * other type starts nothing.
     */
    private void intentDetail(HNewsData.PagelistEntity.ListEntity data) {
        int viewtype = data.getType();
        Intent intent;
        switch (viewtype) {
            case 1:
                intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("id", data.getId());
                // The int addition runs before the + "", so review 120 and zan 8 give the string
                // "128", not "1208".
                intent.putExtra("readNum", data.getReview() + data.getZan()+"");
                context.startActivity(intent);
                break;
            case 2:
                intent = new Intent(context, PicNewsActivity.class);
                intent.putExtra("id", data.getId());
                context.startActivity(intent);
                break;
            case 3:
                intent = new Intent(context, VideoNewsActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("readNum", data.getReview() + data.getZan()+"");
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Index into list for the row being bound, rewritten at the start of every onBindViewHolder
     * and read only within that call.
     */
    int mPosition;
    /**
     * Wraps a top entry in a ListEntity with only id, author and type set, so header pages reuse
     * the type switch in intentDetail.
     */
    private void startActivity(HNewsData.ToplistEntity data){
        HNewsData.PagelistEntity.ListEntity listEntity = new HNewsData.PagelistEntity.ListEntity();
        listEntity.setId(data.getId());
        listEntity.setAuthor(data.getAuthor());
        listEntity.setType(data.getType());
        intentDetail(listEntity);
    }

    /**
     * Adds one row for the header only when topData has entries, and records that choice in
     * isShowTop for onBindViewHolder. With 2 top entries and 5 items it returns 6.
     */
    @Override
    public int getItemCount() {
        if (topData == null || topData.size() == 0) {
            isShowTop = false;
            return getContentItemCount();
        }
        isShowTop = true;
        return getContentItemCount() + 1;
    }

    /**
     * Number of content rows, zero when list is null; the header is not counted.
     */
    public int getContentItemCount() {
        return  list != null ? list.size() : 0;
    }

    /**
     * Items of type 1 use their big value as the view type, so big 1 gets LargeMapViewHolder and
     * big 0 gets TXTViewHolder; other types pass through unchanged. With a header, position 0 is
     * the header and position n reads item n - 1.
     */
    @Override
    public int getItemViewType(int position) {
        // the header is only shown when there is top data
        if (topData == null || topData.size() == 0) {
            if (list.get(position).getType() == 1) {
                return list.get(position).getBig();
            }
            return list.get(position).getType();
        }
        if (position == 0) {
            return ITEM_TYPE_HEAD;
        } else {
            if (list.get(position - 1).getType() == 1) {
                return list.get(position - 1).getBig();
            }
            return list.get(position - 1).getType();
        }
    }

    /**
     * Holds the header's auto-scrolling pager and its page indicator.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        MyAutoScrollViewPager mViewPager;
        CircleIndicator indicator;

        public HeadHolder(View view) {
            super(view);
            mViewPager = (MyAutoScrollViewPager) view.findViewById(R.id.viewpage);
            indicator = (CircleIndicator) view.findViewById(R.id.indicator);
        }
    }

    /**
     * Text row holder; the view named time is where onBindViewHolder writes the read count.
     */
    class TXTViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView author;
        ImageView pic;

        public TXTViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_title);
            time = (TextView) view.findViewById(R.id.tv_time);
            author = (TextView) view.findViewById(R.id.tv_author);
            pic = (ImageView) view.findViewById(R.id.iv_pic);
        }
    }

    /**
     * Large-image holder with one title and one picture, whose height is set at bind time.
     */
    class LargeMapViewHolder extends RecyclerView.ViewHolder {
        TextView title_big;
        ImageView img_big;

        public LargeMapViewHolder(View view) {
            super(view);
            title_big = (TextView) view.findViewById(R.id.title);
            img_big = (ImageView) view.findViewById(R.id.pic);
        }
    }

    /**
     * Holder for type 2 rows: picture, title, intro, author and read count.
     */
    class AtlasViewHolder extends RecyclerView.ViewHolder {
        private TextView title_piclist;
        private ImageView img_list;
        private TextView mTujiContent;
        private TextView mAuthor;
        private TextView mNum;
        public AtlasViewHolder(View view) {
            super(view);
            title_piclist = (TextView) view.findViewById(R.id.title);
            img_list = (ImageView) view.findViewById(R.id.pic);
            mTujiContent = (TextView) view.findViewById(R.id.tv_tuji_content);
            mAuthor = (TextView) view.findViewById(R.id.tv_author);
            mNum = (TextView) view.findViewById(R.id.tv_read_num);
        }
    }

    /**
     * Holder for type 3 rows, with the same fields as AtlasViewHolder except that the intro goes
     * to tv_video_content.
     */
    class ViderViewHolder extends RecyclerView.ViewHolder {
        TextView title_video;
        ImageView img_video;
        public TextView mTujiContent;
        public TextView mAuthor;
        public TextView mNum;
        public ViderViewHolder(View view) {
            super(view);
            title_video = (TextView) view.findViewById(R.id.title);
            img_video = (ImageView) view.findViewById(R.id.pic);
            mTujiContent = (TextView) view.findViewById(R.id.tv_video_content);
            mAuthor = (TextView) view.findViewById(R.id.tv_author);
            mNum = (TextView) view.findViewById(R.id.tv_read_num);
        }
    }

    /**
     * Fallback holder for unknown types; it looks up the same ids as TXTViewHolder.
     */
    class ElseViewHolder extends RecyclerView.ViewHolder {

        TextView title_else;
        TextView time_else;
        TextView author_else;
        ImageView pic_else;

        public ElseViewHolder(View view) {
            super(view);
            title_else = (TextView) view.findViewById(R.id.tv_title);
            time_else = (TextView) view.findViewById(R.id.tv_time);
            author_else = (TextView) view.findViewById(R.id.tv_author);
            pic_else = (ImageView) view.findViewById(R.id.iv_pic);
        }
    }

    /**
     * Optional; when null, onBindViewHolder attaches no row click handler.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Called with the raw adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Replaces the content list and redraws every row; top data is left as it is.
     */
    public void refresh(List<HNewsData.PagelistEntity.ListEntity> data) {
        list = data;
        notifyDataSetChanged();
    }

    /**
     * Replaces the top entries without notifying the view; the header and row offset follow the
     * new list on the next count and view-type queries, such as after refresh.
     */
    public void changeTopData(List<HNewsData.ToplistEntity> data) {
        topData = data;
    }

}
