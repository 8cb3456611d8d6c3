/*
 * Shows a list of replies to one comment in a RecyclerView, one row per HotReplyBean. Each row has
 * an avatar, the user name, a level or official badge and a colored "回复 @user content" line.
 * Tapping the avatar opens it full screen in ImageGalleryActivity. Tapping anywhere else on the
 * row opens ReplyCommentListActivity for the adapter's news id and parent id. The adapter reads
 * the list it was given and does not copy it.
 */
package com.ch999.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.news.R;
import com.ch999.news.model.HotReplyBean;
import com.ch999.news.view.ReplyCommentListActivity;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ViewHolder> {

    private Context mContext;
    private List<HotReplyBean> mDataList;
    /**
     * The same news id and parent id are used for every row, so all row taps open the same reply
     * list.
     */
    private String mNewsId;
    private String mParentId;

    public ReplyAdapter(Context context, List<HotReplyBean> dataList, String newsId, String parentId) {
        mContext = context;
        mDataList = dataList;
        mNewsId = newsId;
        mParentId = parentId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_reply_comment, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HotReplyBean item = mDataList.get(position);
        // Fallback avatar used when the reply has no avatar of its own.
        String url = "https://img2.cdn.example//images/usericon.png";
        if (!Tools.isEmpty(item.getAvatar())) {
            url = item.getAvatar();
        }
        AsynImageUtil.display(url, holder.mFaceImg);
        // The lambda below needs an effectively final copy, because url is reassigned above.
        final String finalUrl = url;
        holder.mFaceImg.setOnClickListener(v -> {
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(finalUrl);
            ImageGalleryActivity.startActivity(mContext, imgList, 1, 0, "");
        });

        holder.mUserName.setText(item.getUserName());
        // The badge is hidden only when both images are empty. When both are set, the official
        // image wins over the level image.
        holder.mIvLevel.setVisibility((Tools.isEmpty(item.getLevelImg()) &&
                Tools.isEmpty(item.getOfficialImg())) ? View.GONE : View.VISIBLE);
        AsynImageUtil.display(Tools.isEmpty(item.getOfficialImg()) ? item.getLevelImg() : item.getOfficialImg(), holder.mIvLevel);

        // Span ranges come from these lengths. "回复" takes 0–2; for a user "Bob", toName "  @Bob  "
        // has 8 chars, so 2–10 gets the name color and 10 to the end gets the content color.
        String toName = "  @" + item.getToUserName() + "  ";
        String str = "回复" + toName + item.getContent();
        Spannable styleToName = new SpannableString(str);
        styleToName.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.es_gr)), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        styleToName.setSpan(new ForegroundColorSpan(Color.parseColor("#37517A")), 2, 2 + toName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        styleToName.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_dark)), 2 + toName.length(), str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.mToUserName.setText(styleToName);

        // The divider is hidden on the last row only: with 3 items, rows 0 and 1 show it and row 2
        // does not.
        holder.mDivider.setVisibility(position < getItemCount() - 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            ReplyCommentListActivity.startAction(mContext, mNewsId, mParentId);
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are bound.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Looks each child view up once by id when the row is created, so binding does no further
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView mFaceImg;
        private TextView mUserName;
        private ImageView mIvLevel;
        private TextView mToUserName;
        private LinearLayout llParent;
        private View mDivider;

        public ViewHolder(View view) {
            super(view);
            mFaceImg = (CircleImageView) view.findViewById(R.id.iv_head);
            mUserName = (TextView) view.findViewById(R.id.tv_name);
            mIvLevel = (ImageView) view.findViewById(R.id.iv_user_level);
            mToUserName = (TextView) view.findViewById(R.id.tv_toUser);
            llParent = (LinearLayout) view.findViewById(R.id.ll_parent);
            mDivider = view.findViewById(R.id.line_divider);
        }
    }
}
