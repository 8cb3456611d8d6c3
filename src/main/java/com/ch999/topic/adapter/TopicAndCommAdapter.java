/*
 * Shows a topic's comment wall in a RecyclerView: position 0 is a header with the topic's title,
 * detail, picture and a strip of scrolling danmu, position 1 is an entry for adding a comment, and
 * each later position shows one comment from the reversed comment list. On a header bind, while
 * type is still 1 and there are comments, the adapter schedules initDanmu, which switches type to
 * 2 and then adds one randomly chosen comment every second, built by initSetData, until the
 * container holds ten spans. Like taps on comment rows go through PriseOnClick, which sends the
 * request through TopicAndCommAdapPersent and updates the count and checkbox from the reply. In a
 * staggered grid the header is made to span every column when attached.
 */
package com.ch999.topic.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ch999.baseres.BaseView;
import com.ch999.commonUI.AutoResizeTextView;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.topic.R;
import com.ch999.topic.model.DanmuEntity;
import com.ch999.topic.model.TopicCommData;
import com.ch999.topic.persenter.TopicAndCommAdapPersent;
import com.ch999.topic.utils.DanmuContainerView;
import com.ch999.topic.utils.DanmuConverter;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TopicAndCommAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The comments shown in rows from position 2 on; the list returned by getComment is reversed
     * in place, so its last element appears first.
     */
    private List<TopicCommData.CommentEntity> commDataList;
    private TopicCommData commData;
    private Activity context;
    /**
     * Eight color resources that content rows cycle through via nowColor.
     */
    private int[] colors;
    /**
     * Index into colors, advanced on every comment-row bind, so a row's color depends on bind
     * order rather than its position.
     */
    private int nowColor;
    private int mTopId;
    private CallBack callBack;
    /**
     * These four views are overwritten by each call to convert; the danmu click listener looks its
     * views up again through the tag instead of using them.
     */
    private TextView textView;
    private ImageView imageView;
    private LinearLayout ll_comment;
    private ImageView tv_top;
    /**
     * Set by convert to the like state of the most recently converted danmu.
     */
    public boolean isPrise;
    private Random random;
    private DanmuEntity danmuEntity;
    private TopicAndCommAdapPersent topicAndCommAdapPersent;

    /**
     * 1 until the delayed danmu start runs, then 2, so later header rebinds do not start a second
     * feeding loop.
     */
    private int type;

    /**
     * commData must be non-null, and its getTopic must be non-null by the time the header and
     * share button are bound.
     */
    public TopicAndCommAdapter(TopicCommData commData, Activity context, int topId,CallBack callBack) {
        this.commData = commData;
        this.context = context;

        this.colors = new int[]{R.color.color_1, R.color.color_2, R.color.color_3, R.color.color_4,
                R.color.color_5, R.color.color_6, R.color.color_7, R.color.color_8};
        this.nowColor = 0;
        this.mTopId = topId;
        this.callBack = callBack;
        this.commDataList = commData.getComment();
        if (commDataList != null) {
            Collections.reverse(commDataList);
        }
        this.type = 1;
        random = new Random();
        getRandomHeight(commDataList);
    }

    /**
     * The given list must be non-null because it is reversed in place before the redraw; type is
     * left as it is, so the danmu loop is not restarted.
     */
    public void setDate(List<TopicCommData.CommentEntity> commData) {
        this.commDataList = commData;
        Collections.reverse(commDataList);
        notifyDataSetChanged();
    }

    //存储所有条目的高度
    private List<Integer> heights;

    //随机一个高度。也可以在具体需求中先随机出一组高度，保存起来，
    //这里是清除后，重新随机
    private void getRandomHeight(List<TopicCommData.CommentEntity> datas) {

        heights = new ArrayList<>();
        // Always adds exactly ten heights, whatever datas holds; for example Math.random()
        // returning 0.5 gives 300 + 200 = 500.
        for (int i = 0; i < 10; i++) {
            //这里限定高度区域在300~700之间
            heights.add((int) (300 + Math.random() * 400));
        }
    }

    //获取内容条目个数
    public int getContentItemCount() {
        // One row per comment plus the add-comment entry, so 3 comments give 4.
        return commDataList != null ? commDataList.size() + 1 : 1;
    }

    private int mHeadViewCount = 1; // headView的数目
    public static final int ITEM_TYPE_HEAD = 0;  // headerView类型
    public static final int ITEM_TYPE_COUNT = 1;  // 内容条目类型


    //判断当前item是否是HeadView
    public boolean isHeadView(int position) {
        // With mHeadViewCount at 1, only position 0 counts as the header.
        return mHeadViewCount != 0 && position < mHeadViewCount;
    }

    //根据position返回相应的Item view类型。
    @Override
    public int getItemViewType(int position) {
        if (isHeadView(position)) {
            return ITEM_TYPE_HEAD;
        } else {
            return ITEM_TYPE_COUNT;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEAD) {
            return new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_com_head, parent, false));
        } else if (viewType == ITEM_TYPE_COUNT) {
            return new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_gb_comment, parent, false));
        }
        // Reached only for view types that getItemViewType never returns.
        return null;
    }


    /**
     * 当前用作弹幕的评论下标（随机选取）
     */
    private int mIndex = 0;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            final HeadViewHolder headHolder = (HeadViewHolder) holder;
            // The header shows the topic's title, detail and picture, stretched to fill the image
            // view.
            headHolder.tv_title.setText(commData.getTopic().getTitle());
            headHolder.tv_detail.setText(commData.getTopic().getDetail());
            headHolder.iv_backgroud.setScaleType(ImageView.ScaleType.FIT_XY);
            AsynImageUtil.display(commData.getTopic().getPicurl(), headHolder.iv_backgroud);

            // Each danmu view is inflated fresh and tagged with its entity, so a click finds the
            // tapped view by it and keeps its like state in that entity.
            DanmuConverter<DanmuEntity> converter = new DanmuConverter<DanmuEntity>() {
                // Measures a detached danmu layout with unspecified specs and adds 5 px of spacing
                // to give the height of one danmu line.
                @Override
                public int getSingleLineHeight() {
                    View danmu = LayoutInflater.from(context).inflate(R.layout.topic_ll_comment, null);
                    danmu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    return danmu.getMeasuredHeight() + 5;
                }

                @Override
                public View convert(DanmuEntity order) {
                    String content = order.getComment();
                    View view = LayoutInflater.from(context).inflate(R.layout.topic_ll_comment, null);
                    // The tag lets the click listener find this exact view with findViewWithTag.
                    view.setTag(order);
                    textView = (TextView) view.findViewById(R.id.tv_comment);
                    imageView = (ImageView) view.findViewById(R.id.iv_header);
                    tv_top = (ImageView) view.findViewById(R.id.tv_top);
                    AsynImageUtil.display(order.getUserpic(), imageView, R.mipmap.defaultimg);
                    // The comment text must be non-null; when it equals the placeholder "添加评论",
                    // the layout's own text is kept.
                    if (!content.equals("添加评论")) {
                        textView.setText(content);
                    }
                    textView.setTextSize(15);
                    ll_comment = view.findViewById(R.id.ll_comment_text);
                    // A liked danmu gets pink text, the top icon and the highlighted background;
                    // any other danmu gets white text and the plain background.
                    if (order.isIspraise()) {
                        textView.setTextColor(Color.rgb(239, 91, 136));
                        tv_top.setVisibility(View.VISIBLE);
                        isPrise = true;
                        ll_comment.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_barrage_top2));
                    } else {
                        textView.setTextColor(Color.rgb(255, 255, 255));
                        tv_top.setVisibility(View.GONE);
                        isPrise = false;
                        ll_comment.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_barrage_top));
                    }
                    return view;
                }
            };

            headHolder.bv_cooment.setConverter(converter);
            // 设置弹幕移动速度
            headHolder.bv_cooment.setSpeed(3);

            headHolder.bv_cooment.setGravity(7);
            // The runnable sets type to 2 before starting, so a header rebind after it has run
            // skips this block.
            if (commDataList != null && commDataList.size() > 0 && type == 1) {
                headHolder.bv_cooment.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        type = 2;
                        initDanmu(headHolder.bv_cooment);
                    }
                }, 100);
            }

            // 弹幕点击事件
            headHolder.bv_cooment.setOnItemClickListener(new DanmuContainerView.OnItemClickListener<DanmuEntity>() {

                @Override
                public void onItemClick(DanmuEntity danmu) {
                    // Toggling only changes this view and the entity's flag; no request is sent
                    // from here.
                    View view = headHolder.bv_cooment.findViewWithTag(danmu);
                    TextView textView = (TextView) view.findViewById(R.id.tv_comment);
                    ImageView tv_top = (ImageView) view.findViewById(R.id.tv_top);
                    LinearLayout ll_comment = view.findViewById(R.id.ll_comment_text);
                    if (danmu.isIspraise()) {
                        tv_top.setVisibility(View.GONE);
                        textView.setTextColor(Color.rgb(0, 0, 0));
                        ll_comment.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_barrage_top));
                        danmu.setIspraise(false);
                    } else {
                        tv_top.setVisibility(View.VISIBLE);
                        textView.setTextColor(Color.rgb(239, 91, 136));
                        ll_comment.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_barrage_top2));
                        danmu.setIspraise(true);
                    }
                }
            });


        } else
            if (holder instanceof ContentViewHolder) {
            final ContentViewHolder contentHolder = (ContentViewHolder) holder;
            // Each cell is half the screen width and 16 dp taller than it is wide; for a 1080 px
            // screen, the width is 540, and if 16 dp is 48 px the height is 588.
            int screenClolum = 2;
            int w = context.getResources().getDisplayMetrics().widthPixels;
            int ContentItemWifth = w / screenClolum;

            int ContentItemHeight = ContentItemWifth + UITools.dip2px(context, 16);
            // Position 1 is the add-comment entry: the user fields are hidden, ll_say_somthing is
            // shown, and the cell gets a fixed size and a dashed background.
            if (position == 1) {
                contentHolder.tv_user_name.setVisibility(View.GONE);
                contentHolder.iv_header.setVisibility(View.GONE);
                contentHolder.tv_praisecount.setVisibility(View.GONE);
                contentHolder.ll_say_somthing.setVisibility(View.VISIBLE);
                contentHolder.iv_share.setVisibility(View.GONE);
                contentHolder.at_detail.setVisibility(View.GONE);
                contentHolder.at_detail.setSelected(true);
                contentHolder.content.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.comment_xuxian));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ContentItemWifth, ContentItemHeight);
                contentHolder.content.setLayoutParams(params);
                contentHolder.iv_prise.setVisibility(View.GONE);
                contentHolder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A user counts as logged in when BaseInfo holds a non-empty user id; then
                        // the topic id passes to the callback, otherwise the login route opens.
                        if (!Tools.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId())) {
                            callBack.itemClick(mTopId);
                        } else {
                            new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(context).go();
                        }
                    }
                });

            } else {
                if (commDataList != null && commDataList.size() > 0) {
                    // Subtracting 2 skips the header and the entry, so position 2 shows element 0
                    // of the reversed list.
                    TopicCommData.CommentEntity temp = commDataList.get(position - 2);//减去头部和发表评论入口
                    // A recycled holder may have been the entry row, so every visibility is set
                    // again and the entry's click listener is removed.
                    contentHolder.tv_user_name.setVisibility(View.VISIBLE);
                    contentHolder.iv_header.setVisibility(View.VISIBLE);
                    contentHolder.at_detail.setVisibility(View.VISIBLE);
                    contentHolder.tv_praisecount.setVisibility(View.VISIBLE);
                    contentHolder.ll_say_somthing.setVisibility(View.GONE);
                    contentHolder.iv_share.setVisibility(View.VISIBLE);
                    contentHolder.iv_prise.setVisibility(View.VISIBLE);
                    contentHolder.content.setOnClickListener(null);
                    // The checkbox mirrors the like state stored with the comment.
                    if (temp.isIspraise()) contentHolder.iv_prise.setChecked(true);
                    else contentHolder.iv_prise.setChecked(false);

                    contentHolder.tv_user_name.setText(temp.getUsernike());
                    contentHolder.at_detail.setText(temp.getComment());
                    // Concatenating with "" turns the count into text for setText.
                    contentHolder.tv_praisecount.setText(temp.getPraisecount() + "");

                    // Only avatar URLs starting with "https" are loaded; anything else, including
                    // an empty value, shows the default image.
                    if (!Tools.isEmpty(temp.getUserpic()) && temp.getUserpic().startsWith("https"))
                        AsynImageUtil.display(temp.getUserpic(), contentHolder.iv_header);
                    else contentHolder.iv_header.setImageResource(R.mipmap.defaultimg);

                    // All three views, including the avatar, get their own listener that sends the
                    // same like request for this comment.
                    contentHolder.tv_praisecount.setOnClickListener(new PriseOnClick(commData, temp.getId(), contentHolder.tv_praisecount,contentHolder.iv_prise));
                    contentHolder.iv_prise.setOnClickListener(new PriseOnClick(commData, temp.getId(), contentHolder.tv_praisecount,contentHolder.iv_prise));
                    contentHolder.iv_header.setOnClickListener(new PriseOnClick(commData, temp.getId(), contentHolder.tv_praisecount,contentHolder.iv_prise));

                    // Wraps the index so it runs 1 through 7 and then 0: at 7 it drops to -1 and
                    // the increment brings it to 0.
                    if (nowColor == 7) nowColor = -1;
                    nowColor++;
                    contentHolder.content.setBackgroundColor(context.getResources().getColor(colors[nowColor]));

                }
                // Set on every row except the entry, even when the list is empty; it shares the
                // topic's title and detail joined by a newline.
                contentHolder.iv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context,MyShareActivity.class);
                        Bundle extras = new Bundle();
                        ShareData share = new ShareData(commData.getTopic().getTitle() + "\n" + commData.getTopic().getDetail(),3);
                        share.setTitle("您的好友邀请您来吐槽\n来看看吧");
                        share.setUrl("https://m.share.example/HotTopic/" + mTopId + ".html");
                        extras.putSerializable("data",share);
                        intent.putExtras(extras);
                        context.startActivity(intent);
                        // Called right after startActivity so the share screen slides in from the
                        // bottom.
                        context.overridePendingTransition(R.anim.in_bottom2top, 0);
                    }
                });
            }



        }
    }

    //  接口
    public interface CallBack {
        /**
         * Receives the topic id given to the adapter's constructor.
         */
        void itemClick(int topicId);
    }

    /**
     * Adds one danmu, then calls itself again after 1000 ms while spanList holds fewer than 10
     * entries; an exception while building or adding is printed and the loop still continues.
     */
    private void initDanmu(DanmuContainerView bv_cooment) {
        try {
            initSetData();
            bv_cooment.addDanmu(danmuEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bv_cooment.spanList.size() < 10) {
            bv_cooment.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initDanmu(bv_cooment);
                }
            }, 1000);
        }

    }

    /**
     * Picks a random index in [0, size) when there is more than one comment, else 0; a null list
     * leaves an empty entity, and an empty list throws from get(0), which initDanmu catches.
     */
    private void initSetData() {
        if (commDataList != null && commDataList.size() > 1) {
            mIndex = random.nextInt(commDataList.size());
        } else {
            mIndex = 0;
        }
        // A fresh entity for each danmu gives every view its own tag and its own like state.
        danmuEntity = new DanmuEntity();
        if (commDataList == null) {
            return;
        }
        danmuEntity.setId(commDataList.get(mIndex).getId());
        danmuEntity.setComment(commDataList.get(mIndex).getComment());
        danmuEntity.setTopicid(commDataList.get(mIndex).getTopicid());
        danmuEntity.setUserpic(commDataList.get(mIndex).getUserpic());
        danmuEntity.setIspraise(commDataList.get(mIndex).isIspraise());
        danmuEntity.setUserid(commDataList.get(mIndex).getUserid());
        danmuEntity.setUsernike(commDataList.get(mIndex).getUsernike());
        danmuEntity.setPraisecount(commDataList.get(mIndex).getPraisecount());
    }

    @Override
    public int getItemCount() {
        // A null list gives 2 rows, the header and the entry; otherwise it is 1 + size + 1, so 3
        // comments give 5.
        return commDataList == null ? 2 : mHeadViewCount + getContentItemCount();//头部+评论们 ：2=头部+发表评论入口
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        //  如果是瀑布流 需要单独设置
        if (isStaggerdGridLayout(holder)) {
            handleLayoutIfStaggeredGridLayout(holder, holder.getLayoutPosition());
        }
    }

    //  检测是否是瀑布流 headView 应该填充充满一行
    private boolean isStaggerdGridLayout(RecyclerView.ViewHolder holder) {
        // The params are StaggeredGridLayoutManager.LayoutParams only when a staggered grid lays
        // out the item.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null
                && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            return true;
        }
        return false;
    }

    protected void handleLayoutIfStaggeredGridLayout(RecyclerView.ViewHolder holder, int position) {
        if (isHeadView(position)) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) holder.itemView
                    .getLayoutParams();
            // Makes the header span every column instead of sitting in one.
            p.setFullSpan(true);
        }
    }

    /**
     * Serves both the add-comment entry and the comment rows; onBindViewHolder switches visibility
     * between the two forms.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView iv_header;
        private TextView tv_user_name;
        private RelativeLayout content;
        private TextView tv_praisecount;
        private ImageView iv_share;
        private CheckBox iv_prise;
        private LinearLayout ll_say_somthing;
        private AutoResizeTextView at_detail;
        private int mIndex;

        public ContentViewHolder(View itemView) {
            super(itemView);
            iv_header = itemView.findViewById(R.id.iv_header);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            content = itemView.findViewById(R.id.content);
            tv_praisecount = itemView.findViewById(R.id.tv_praisecount);
            iv_share = itemView.findViewById(R.id.iv_share);
            iv_prise = itemView.findViewById(R.id.iv_prise);
            ll_say_somthing = itemView.findViewById(R.id.ll_say_somthing);
            at_detail = itemView.findViewById(R.id.at_detail);
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_backgroud;
        TextView tv_title;
        TextView tv_detail;
        FrameLayout comment_are;
        DanmuContainerView bv_cooment;

        public HeadViewHolder(View itemView) {
            super(itemView);
            iv_backgroud = itemView.findViewById(R.id.iv_backgroud);
            bv_cooment = itemView.findViewById(R.id.bv_cooment);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_detail = itemView.findViewById(R.id.tv_detail);
            comment_are = itemView.findViewById(R.id.comment_are);
        }
    }


    /**
     * Acts as both the click listener and the BaseView the presenter reports to, so each reply
     * updates the count and checkbox of the row it was created for.
     */
    private class PriseOnClick implements View.OnClickListener, BaseView {
        private String id;
        private TopicCommData commData;
        private TextView textView;
        CheckBox cb;

        public PriseOnClick(TopicCommData commData, int id, TextView textView, CheckBox cb) {
            this.commData = commData;
            this.id = id + "";
            this.textView = textView;
            this.cb = cb;
        }

        @Override
        public void onClick(View v) {
            // Each click creates a new presenter and stores it in the adapter's field, which then
            // refers to the latest request.
            topicAndCommAdapPersent = new TopicAndCommAdapPersent(this);
            // Sends the topic id and the comment id, both as strings.
            topicAndCommAdapPersent.getThumbs_up(context, commData.getTopic().getId() + "", id);


        }

        @Override
        public void onSucc(Object o) {
            // Reads the current count from the TextView, which must hold an integer: a reply whose
            // text contains "点赞" raises it and checks the box, any other reply lowers it but not
            // below 0, so "5" becomes 6 or 4 and "0" stays 0.
            int count = Integer.parseInt(textView.getText().toString());

            if (o.toString().contains("点赞")) {
                textView.setText(String.valueOf(count + 1));
                cb.setChecked(true);
            } else {
                if (count > 0) {
                    textView.setText(String.valueOf(count - 1));
                } else {
                    textView.setText("0");
                }
                cb.setChecked(false);
            }
        }

        /**
         * On failure the count and the checkbox stay unchanged.
         */
        @Override
        public void onFail(String msg) {

        }

        @Override
        public void onLoading() {

        }
    }
}
