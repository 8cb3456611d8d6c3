/*
 * Shows numbered announcements in a RecyclerView, each row titled by its 1-based position and
 * filled with the notice content. Rows come from an internal list that the constructors and
 * setData fill by copying the caller's elements. setData can also write the total count into a
 * header TextView, and getFirstData exposes the first notice.
 */
package com.ch999.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.live.R;
import com.ch999.live.bean.LiveNoticeBean;

import java.util.ArrayList;
import java.util.List;

public class LiveNoticeListAdapter extends RecyclerView.Adapter<LiveNoticeListAdapter.ViewHolder> {

    /**
     * Elements are copied into this list, so later changes to the caller's list show only after
     * setData is called again.
     */
    private List<LiveNoticeBean> data = new ArrayList<>();
    private Context context;

    public LiveNoticeListAdapter(Context context) {
        this.context = context;
    }
    public LiveNoticeListAdapter(Context context,List<LiveNoticeBean>data) {
        this.context = context;
        // A null or empty list leaves the adapter with no rows.
        if(data!=null&&!data.isEmpty()){
            this.data.clear();
            this.data.addAll(data);
        }
    }

    @NonNull
    @Override
    public LiveNoticeListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_notice_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LiveNoticeListAdapter.ViewHolder holder, int position) {
        LiveNoticeBean liveNoticeBean = data.get(position);
        // Titles follow position, not content, so position 0 reads "公告1".
        holder.tvTitle.setText("公告"+(position+1));
        holder.tvContent.setText(liveNoticeBean.getContent());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle,tvContent;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle=itemView.findViewById(R.id.tv_ilnl_title);
            tvContent=itemView.findViewById(R.id.tv_ilnl_content);
        }
    }

    /**
     * A null list clears the rows but leaves the header text unchanged. Three notices set the
     * header to "全部公告(3)".
     */
    public void setData(List<LiveNoticeBean>list,TextView tvTitle){
        data.clear();
        if(list!=null){
            data.addAll(list);
            if (tvTitle!=null){
                tvTitle.setText("全部公告("+list.size()+")");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null when there are no notices, so callers must check before use.
     */
    public LiveNoticeBean getFirstData(){
        if(data.isEmpty()){
            return null;
        }else{
            return data.get(0);
        }
    }
}
