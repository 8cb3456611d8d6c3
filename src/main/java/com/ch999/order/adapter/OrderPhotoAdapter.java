/*
 * Shows image URLs as a horizontal strip of pictures. When the adapter is attached, it sets the
 * layout manager and animator and keeps the RecyclerView. setUrlList then replaces the list,
 * notifies the change and schedules a layout animation on that kept view. setUrlList must
 * therefore come after attachment.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.order.R;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class OrderPhotoAdapter extends RecyclerView.Adapter<OrderPhotoAdapter.ViewHolder>{
	private Context context;
	private List<String> urlList;
	private RecyclerView recyclerView;
	public OrderPhotoAdapter(Context context) {
		super();
		this.context = context;
	}
	
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		// Kept only so that setUrlList can start the layout animation. It stays null until the
		// adapter is attached.
		this.recyclerView =recyclerView;
	}
	
	public void setUrlList(List<String> urlList){
		this.urlList=urlList;
		notifyDataSetChanged();
		// Uses the stored RecyclerView, so this call needs onAttachedToRecyclerView to have run
		// first.
		recyclerView.scheduleLayoutAnimation();
	}

	@Override
	public OrderPhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with a null parent, so the row's root layout attributes are ignored.
		View view =LayoutInflater.from(context).inflate(R.layout.list_order_picture, null);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(OrderPhotoAdapter.ViewHolder holder, final int position) {
		AsynImageUtil.display(urlList.get(position), holder.pic);
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero items, so the adapter can be attached before any URLs are
		// set.
		return urlList !=null?urlList.size():0;
	}
	
	

	class ViewHolder extends RecyclerView.ViewHolder {
		ImageView pic;

		public ViewHolder(View itemView) {
			super(itemView);
			pic=itemView.findViewById(R.id.pic);
		}
	}

}
