/*
 * Lists shop reviews, each with an avatar, the mobile field as the name, a level icon, a relative
 * time, the review text and a five-star rating. An empty avatar falls back to a fixed default
 * image URL, and tapping the avatar opens the gallery with just that one image. The first row gets
 * the top padding set through setPaddingTop, and the last row hides its divider.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.topic.R;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.utils.TopicUtil;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShopEvaluateAdapter extends RecyclerView.Adapter<ShopEvaluateAdapter.ItemViewHolder> {

    private Context mContext;
    private List<ShopdetailData.CommentBean> mCommentBeans = new ArrayList<>();
    /**
     * Extra top padding applied to the first row only; it is 0 unless setPaddingTop is called
     * before binding.
     */
    private int mPaddingTop = 0;

    public ShopEvaluateAdapter(Context mContext, List<ShopdetailData.CommentBean> commentBeans) {
        this.mContext = mContext;
        this.mCommentBeans = commentBeans;
    }

    public void setPaddingTop(int paddingTop){
        mPaddingTop = paddingTop;
    }

    @NonNull
    @Override
    public ShopEvaluateAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_evaluate_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShopEvaluateAdapter.ItemViewHolder holder, int position) {
        holder.itemView.setPadding(0,position == 0 ? mPaddingTop : 0,0,0);
        holder.mLineView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // The same resolved URL, default or real, is used both for display and for the gallery
        // list opened on tap.
        String userAvatar = Tools.isEmpty(mCommentBeans.get(position).getAvator()) ? "https://img2.shop-img.example//images/usericon.png"
                            : mCommentBeans.get(position).getAvator();
        AsynImageUtil.display(userAvatar,holder.mAvatar);
        holder.mAvatar.setOnClickListener(v -> {
            ArrayList<String> list = new ArrayList<>();
            list.add(userAvatar);
            ImageGalleryActivity.startActivity(mContext, list, 1,0,"");
        });
        holder.mName.setText(mCommentBeans.get(position).getMobile());
        AsynImageUtil.display(mCommentBeans.get(position).getIcon(),holder.mLevalIcon);
        // The current time is formatted as "yyyy/MM/dd HH:mm:ss", and the comment time has its
        // dashes replaced by slashes so both strings use the same separator before TopicUtil works
        // out the difference.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String currDate = format.format(date);
        holder.mDate.setText(TopicUtil.getTimeMinuteDiffer(currDate,mCommentBeans.get(position).getTime().replace("-","/")));
        holder.mContent.setText(mCommentBeans.get(position).getDes());
        BaseInfo.getInstance(mContext).getInfo().getUserId();
        // The score must be a numeric string, or Double.parseDouble throws NumberFormatException.
        double rating = Double.parseDouble(mCommentBeans.get(position).getScore());
        // Scores of 1 or more are shifted down by one so they match the zero-based star index i; a
        // score of 3.5 becomes 2.5, giving stars 0 to 2 full, star 3 half (3 - 2.5 = 0.5), and
        // star 4 gray. A score of 0.5 is not shifted, so it shows one full star and one half star.
        if(rating >= 1){
            rating = rating - 1;
        }
        for (int i = 0; i < 5; i++) {
            // Expects the rating layout to hold at least five ImageView children in order.
            ImageView imageView = (ImageView)holder.mRating.getChildAt(i);
            if (i <= rating) {
                AsynImageUtil.display(R.mipmap.ic_star_red_topic, imageView);
            } else if(i - rating < 1){
                AsynImageUtil.display(R.mipmap.ic_star_half, imageView);
            }else{
                AsynImageUtil.display(R.mipmap.ic_star_gray_topic, imageView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mCommentBeans != null && mCommentBeans.size() > 0 ? mCommentBeans.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mName, mDate, mContent;
        LinearLayout mRating, mLineView;
        CircleImageView mAvatar;
        ImageView mLevalIcon, myEvaluateImg;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(R.id.avatar);
            mName = itemView.findViewById(R.id.name);
            mLevalIcon = itemView.findViewById(R.id.iv_level);
            mDate = itemView.findViewById(R.id.date);
            mRating = itemView.findViewById(R.id.rating);
            mContent = itemView.findViewById(R.id.content);
            myEvaluateImg = itemView.findViewById(R.id.img_my_evaluate);
            mLineView = itemView.findViewById(R.id.line_view);
        }
    }
}
