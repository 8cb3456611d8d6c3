/*
 * Feeds a list of amount options from a FrameData. Type 0 shows phone top-up amounts in 元 and type
 * 1 shows data amounts in M, each optionally with a sale price line. The constructor fixes the
 * data, the mode, whether prices show and which position is drawn as selected. getCount and
 * getView read the list picked by the mode.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ch999.topic.R;
import com.ch999.topic.model.FrameData;
import com.joanzapata.android.BaseAdapterHelper;

public class TopicFrameAdapter extends BaseAdapter
{

    Context context;
    private FrameData frameData;
    private int mType;
    /**
     * When true, each item adds a price line taken from the matching price list at the same
     * position, so that list must be at least as long as the amount list.
     */
    boolean IsNotPhone;
    /**
     * Position drawn as selected.
     */
    int index;

    public TopicFrameAdapter(FrameData mFrameData, Context context, int mType, boolean IsNotPhone, int pos)
    {
        frameData = mFrameData;
        this.context = context;
        this.mType = mType;
        this.IsNotPhone = IsNotPhone;
        index = pos;
    }


    @Override
    public int getCount()
    {
        // Type 0 counts phone amounts and any other type counts data amounts; a null list counts
        // as zero.
        if(mType == 0) {
            return frameData.getPhonePay()!=null?frameData.getPhonePay().size():0;
        }else {
            return frameData.getFlowlist()!=null?frameData.getFlowlist().size():0;
        }
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // BaseAdapterHelper reuses convertView when one is given and inflates topic_view_frame
        // otherwise.
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, R.layout.topic_view_frame);

        // Sets the selected state on both the title and the item root, so state-based drawables in
        // the layout can mark the chosen amount.
        if (index == position)
        {
            helper.getView(R.id.title).setSelected(true);
            helper.getView().setSelected(true);

        }

        switch(mType) {
            case 0:
                helper.setText(R.id.title, frameData.getPhonePay().get(position) + "元");
                if (IsNotPhone)
                {
                    helper.setVisible(R.id.sub_title,true);
                    helper.setText(R.id.sub_title, "售价:¥"+frameData.getPhonePayPrice().get(position));

                }else {
                    helper.setVisible(R.id.sub_title,false);

                }
                break;
            case 1:
                helper.setText(R.id.title,  frameData.getFlowlist().get(position)+"M");
                if (IsNotPhone)
                {
                    helper.setVisible(R.id.sub_title,true);
                    helper.setText(R.id.sub_title, "售价:¥"+frameData.getPaypriselist().get(position));

                }else {
                    helper.setVisible(R.id.sub_title,false);

                }
                break;
        }


        return helper.getView();
    }

}
