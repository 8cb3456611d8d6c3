/*
 * Shows evaluation tags as checkable text chips and records which chips are selected as a set of
 * adapter positions. A tap flips the chip's checked state and adds or removes its position in
 * selectententer, which callers read or replace through the getter and setter.
 */
package com.ch999.imjiuji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.CheckableTextView;
import com.ch999.imjiuji.R;
import com.ch999.imjiuji.model.IMEvaluateTagBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IMEvaluateAdapter extends RecyclerView.Adapter<IMEvaluateAdapter.BaseViewHolder> {


    /**
     * Public and kept by reference; changing it without a notify call leaves rows and selected
     * positions out of step.
     */
    public List<IMEvaluateTagBean.ItemsBean> mDownData;
    private Context context;

    public IMEvaluateAdapter(Context ctx, List<IMEvaluateTagBean.ItemsBean> downData) {
        this.context = ctx;
        this.mDownData = downData;

    }


    public Set<Integer> getSelectententer() {
        return selectententer;
    }

    public void setSelectententer(Set<Integer> selectententer) {
        this.selectententer = selectententer;
    }

    /**
     * Holds positions, not tag items, so an entry stays valid only while mDownData keeps its
     * order; for example, removing item 0 makes a stored 2 point at what was item 3.
     */
    public Set<Integer> selectententer = new HashSet<Integer>() {
    };

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflated with a null parent, so the item's XML layout params are dropped and the
        // RecyclerView supplies default ones.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.im_item_evaluate_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder baseViewHolder, final int i) {
        baseViewHolder.mCheckableTextView.setText(mDownData.get(i).getName());

        // The tag holds the checked state from before the last click, so the shown state is taken
        // from the selected positions below.
        if (baseViewHolder.mCheckableTextView.getTag() != null) {
            boolean tag = (boolean) baseViewHolder.mCheckableTextView.getTag();
            baseViewHolder.mCheckableTextView.setChecked(tag);
        }
        // Sets the checked state from the selected positions for this position.
        baseViewHolder.mCheckableTextView.setChecked(selectententer.contains(i));


        baseViewHolder.mCheckableTextView.setOnClickListener(v -> {

            // The listener captures i from bind time; a tap toggles both the chip and the set
            // together, so the two stay in step until the row is rebound.
            CheckableTextView checkableTextView = (CheckableTextView) v;
            // Stores the state before the toggle, e.g. true when an unchecked chip was checked,
            // which the next bind reads first.
            checkableTextView.setTag(checkableTextView.isChecked());
            if (checkableTextView.isChecked()) {
                checkableTextView.setChecked(false);
                selectententer.remove((Integer) i);
            } else {
                checkableTextView.setChecked(true);
                selectententer.add((Integer) i);
            }

        });

    }

    @Override
    public int getItemCount() {
        return mDownData.size();
    }

    /**
     * Holds only the chip, found by id checkboxtext, which the item layout must contain as a
     * CheckableTextView.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        public CheckableTextView mCheckableTextView;

        public BaseViewHolder(View view) {
            super(view);
            mCheckableTextView = (CheckableTextView) view.findViewById(R.id.checkboxtext);

        }
    }


}
