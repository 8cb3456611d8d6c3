/*
 * Backs a RecyclerView of evaluation tags, each a CheckableTextView, and lets the user pick
 * several of them. The picked tags are kept as a set of adapter positions. Callers read that set
 * through the getter or swap it through the setter. Binding sets each view's checked state from
 * the set, and a tap flips both the view and the set together.
 */
package com.ch999.chatjiuji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.model.EvaluateTagBean;
import com.ch999.commonUI.CheckableTextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.BaseViewHolder> {


    /**
     * 需要双向绑定
     */
    public List<EvaluateTagBean.ItemsBean> mDownData;
    private Context context;//上下文
    /**
     * Holds adapter positions, not tag items, so it only stays meaningful while mDownData keeps
     * its order. An empty set means nothing is checked.
     */
    public Set<Integer> selectententer= new HashSet<Integer>(){};

    public EvaluateAdapter(Context context, List<EvaluateTagBean.ItemsBean> downData) {

        this.context = context;
        this.mDownData = downData;
    }

    public Set<Integer> getSelectententer() {
        return selectententer;
    }

    /**
     * The given set is used directly. Views that are already bound keep their shown state until
     * they are bound again.
     */
    public void setSelectententer(Set<Integer> selectententer) {
        this.selectententer = selectententer;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_evaluate_layout, null));
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {


        holder.mCheckableTextView.setText(mDownData.get(position).getName());

        // The tag holds the state the view had before its last tap, not the current one, so the
        // shown state is taken from the selected set below.
        Object tag = holder.mCheckableTextView.getTag();
        if (tag != null) {

            boolean flag = (boolean) tag;
            holder.mCheckableTextView.setChecked(flag);
        }

        // Decides the shown state, which matters for recycled holders. For example, if position 2
        // is in the set, its view is checked even when the holder last showed an unchecked tag.
        holder.mCheckableTextView.setChecked(selectententer.contains(position));
        // The lambda captures the position passed to this bind, and that position is what gets
        // added to or removed from the set.
        holder.mCheckableTextView.setOnClickListener((view) -> {
            CheckableTextView checkableTextView = (CheckableTextView) view;
            //记录点击前的状态
            checkableTextView.setTag(checkableTextView.isChecked());

            // Tapping an unchecked tag checks it and adds its position. A second tap unchecks it
            // and removes the position.
            if (checkableTextView.isChecked()){
                checkableTextView.setChecked(false);
                selectententer.remove(position);
            }else {
                checkableTextView.setChecked(true);
                selectententer.add(position);

            }

        });

    }

    @Override
    public int getItemCount() {
        // The constructor does not guard against null, so mDownData must be non-null before the
        // list asks for a count.
        return mDownData.size();
    }


    class BaseViewHolder extends RecyclerView.ViewHolder {

        public CheckableTextView mCheckableTextView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            mCheckableTextView = (CheckableTextView) itemView.findViewById(R.id.checkboxtext);
        }
    }
}
