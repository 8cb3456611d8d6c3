/*
 * Lists order attachments by name. A name containing ".jpg" opens that single URL in
 * ImageGalleryActivity, and any other name opens through the router in an online document viewer,
 * with the attachment URL appended as its src parameter. A separate helper asks for confirmation
 * before handing a URL to the system ACTION_VIEW intent.
 */
package com.ch999.order.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.order.R;
import com.ch999.order.model.bean.NewOrderData;
import com.gardevex.mylib.Routers.MDRouters;

import java.util.ArrayList;
import java.util.List;

public class OrderAttachmentAdapter extends RecyclerView.Adapter{
    Context mContext;
    List<NewOrderData.AttachmentBean> mAddressBeans = new ArrayList<>();

    public OrderAttachmentAdapter( Context context,List<NewOrderData.AttachmentBean> data) {
        mContext = context;
        mAddressBeans = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root parameters are dropped; bind applies
        // them instead.
        View v = LayoutInflater.from(mContext).inflate(R.layout.enclosure_recycle_view_item,null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Gives each row full width and content height, replacing the parameters lost when it was
        // inflated without a parent.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(lp);
        viewHolder.mImageView.setText(mAddressBeans.get(position).getName());
        viewHolder.mImageView.setOnClickListener(view -> {
            // A case-sensitive test on the name, not the URL, so "scan.JPG" goes to the document
            // viewer.
            if(mAddressBeans.get(position).getName().contains(".jpg")){
                ArrayList<String> urls = new ArrayList<>();
                urls.add(mAddressBeans.get(position).getUrl());
                ImageGalleryActivity.startActivity(mContext,urls,0,0,"");
            }else{
                // The attachment URL is appended as-is after "src=".
                new MDRouters.Builder()
                        .build("http://view.officeapps.live.com/op/view.aspx?src=" + mAddressBeans.get(position).getUrl())
                        .create(mContext).go();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mAddressBeans == null?0:mAddressBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mImageView;
        public MyViewHolder(View itemView) {
            super(itemView);
            mImageView = (TextView) itemView.findViewById(R.id.text_view);
        }
    }

    //提示下载附件
    private void downloadFile(final String url) {
        // Asks before downloading: the positive button parses the URL and starts an ACTION_VIEW
        // intent from mContext, and cancel just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("温馨提示")
                .setMessage("是否进行下载操作?")
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        Dialog dlg = builder.create();
        dlg.setCancelable(true);
        dlg.show();
    }
}
