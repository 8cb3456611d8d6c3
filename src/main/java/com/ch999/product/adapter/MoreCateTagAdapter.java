/*
 * Shows a category menu as one flat list that mixes parent rows, with or without children, and
 * child rows, told apart by each MoreCateStyleBean's style value. checkedId marks the selected
 * category in red. The caller-owned checkedParents map records which parents are expanded, and
 * child rows read it to show or hide themselves. Tapping any name sets checkedId, redraws all rows
 * and reports the id and name through OnEventListener.closeMenu2. Tapping a parent's row body only
 * toggles whether that parent is expanded.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.product.R;
import com.ch999.product.data.MoreCateStyleBean;
import com.ch999.product.data.ProducListSearchEntity;

import java.util.List;
import java.util.Map;

public class MoreCateTagAdapter extends RecyclerView.Adapter<MoreCateTagAdapter.MyViewHolder>{


    private Context context;
    private List<MoreCateStyleBean> moreCateStyleBeans;
    /**
     * This is the caller's map, kept by reference, so expansion changes made here are visible to
     * the caller and survive updaeData. It maps a parent id to whether that parent is expanded.
     */
    private Map<Integer,Boolean> checkedParents;
    /**
     * Id of the selected category, compared against both parent and child ids. It is 0 until
     * setCheckedId or a tap sets it.
     */
    private int  checkedId;
    private OnEventListener onEventListener;

    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    public MoreCateTagAdapter(Context mContext, List<MoreCateStyleBean> moreCateStyleBeans, Map<Integer, Boolean> checkedParents) {
        this.context = mContext;
        this.moreCateStyleBeans = moreCateStyleBeans;
        this.checkedParents=checkedParents;
    }

    /**
     * This only stores the id; the caller must refresh the list for the highlight to move.
     */
    public void setCheckedId(int checkedId){
        this.checkedId = checkedId;
    }

    /**
     * Replaces every row and redraws, keeping checkedId and the expansion map as they are.
     */
    public void updaeData(List<MoreCateStyleBean> moreCateStyleBeans){
        this.moreCateStyleBeans=moreCateStyleBeans;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The view type is the row's style from getItemViewType. Any style other than the two
        // parent values is inflated as a child row.
        if (i==4473924){
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_morecate_nochild,parent,false));
        }else if(i==4473925){
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_morecate_haschild,parent,false));
        }else {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_morecate_chlid,parent,false));
        }

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if (getItemViewType(position)==4473924) {//没有子类
            // A row's object must match its style: parent styles hold a CateBean and every other
            // style holds a ChildrenBean, as the casts require.
            final ProducListSearchEntity.CateBean cateBean = (ProducListSearchEntity.CateBean) getItem(position);
            if (checkedId==cateBean.getId()){
                holder.tv.setTextColor(context.getResources().getColor(R.color.es_red1));//当前菜单红色
                holder.iv.setVisibility(View.VISIBLE);
            }else{
                holder.tv.setTextColor(context.getResources().getColor(R.color.es_gr));
                holder.iv.setVisibility(View.GONE);
            }
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // checkedId is updated before the redraw so the rebind moves the red highlight
                    // to this row. Only then is the listener told.
                    checkedId=cateBean.getId();
                    notifyDataSetChanged();
                    onEventListener.closeMenu2(checkedId,cateBean.getName());
                }
            });
            holder.tv.setText(cateBean.getName());
        }else if (getItemViewType(position)==4473925){//有子类
            final ProducListSearchEntity.CateBean cateBean = (ProducListSearchEntity.CateBean) getItem(position);
            holder.tv.setText(cateBean.getName());
            // The arrow follows the map: more_up when the parent is expanded, more_down when it is
            // collapsed or missing.
            if (checkedParents.containsKey(cateBean.getId())&&checkedParents.get(cateBean.getId())){//展开
                holder.iv.setImageBitmap(UITools.readBitMap(context,R.mipmap.more_up));
            }else {
                holder.iv.setImageBitmap(UITools.readBitMap(context,R.mipmap.more_down));
            }
            if (checkedId==cateBean.getId()){
                holder.tv.setTextColor(context.getResources().getColor(R.color.es_red1));
            }else{
                holder.tv.setTextColor(context.getResources().getColor(R.color.es_b));
            }
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkedId=cateBean.getId();
                    notifyDataSetChanged();
                    onEventListener.closeMenu2(checkedId,cateBean.getName());
                }
            });
            // Flips this parent's entry in the map. notifyDataSetChanged then rebinds every row,
            // so this arrow and all the child rows are redrawn from the new state, replacing the
            // image set just before.
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // containsKey is checked first, so a missing parent id counts as collapsed.
                    if (checkedParents.containsKey(cateBean.getId())&&checkedParents.get(cateBean.getId())){//展开状态
                        checkedParents.put(cateBean.getId(),false);
                        holder.iv.setImageBitmap(UITools.readBitMap(context,R.mipmap.more_up));
                        notifyDataSetChanged();
                    }else{//关闭状态
                        checkedParents.put(cateBean.getId(),true);
                        holder.iv.setImageBitmap(UITools.readBitMap(context,R.mipmap.more_down));
                        notifyDataSetChanged();
                    }
                }
            });
        }else {//子类
            final ProducListSearchEntity.CateBean.ChildrenBean childrenBean = (ProducListSearchEntity.CateBean.ChildrenBean)
                    getItem(position);
            ViewGroup.LayoutParams layoutParams = holder.ll.getLayoutParams();//为了消失时不占位置
            // Child rows always stay in the list and are only hidden when their parent is
            // collapsed. As a result, positions and the item count do not change when a parent
            // opens or closes.
            if (checkedParents.containsKey(childrenBean.getParentId())&&checkedParents.get(childrenBean.getParentId())){//可见
                holder.ll.setVisibility(View.VISIBLE);
                layoutParams.height= LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.width= LinearLayout.LayoutParams.MATCH_PARENT;
            }else{
                holder.ll.setVisibility(View.GONE);
                layoutParams.height=0;
                layoutParams.width=0;
            }
            // A selected child gets red text and its icon shown, the same way a parent without
            // children does.
            if (checkedId==childrenBean.getId()){
                holder.tv.setTextColor(context.getResources().getColor(R.color.es_red1));
                holder.iv.setVisibility(View.VISIBLE);
            }else{
                holder.tv.setTextColor(context.getResources().getColor(R.color.es_gr));
                holder.iv.setVisibility(View.GONE);
            }

            holder.tv.setText(childrenBean.getName());
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkedId=childrenBean.getId();
                    notifyDataSetChanged();
                    onEventListener.closeMenu2(checkedId,childrenBean.getName());
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The style value is also the RecyclerView view type, so only rows of the same style share
        // recycled holders.
        return moreCateStyleBeans.get(position).getStyle();
    }

    public Object getItem(int position) {
        return moreCateStyleBeans.get(position).getObject();
    }

    @Override
    public int getItemCount() {
        return moreCateStyleBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tv;
        private ImageView iv;
        private LinearLayout ll;
        private TextView tvFolder;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            iv = itemView.findViewById(R.id.iv);
            ll = itemView.findViewById(R.id.ll);
            tvFolder = itemView.findViewById(R.id.tv_folder);
        }
    }

    public interface  OnEventListener{
        void closeMenu2(int id,String name);
    }
}
