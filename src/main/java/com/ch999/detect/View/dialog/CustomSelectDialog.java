/*
 * Shows a titled list of rule items and reports either a close or the chosen item to an
 * OnClickListener. show(data, title) displays the dialog first, which on the first call runs
 * onCreate to build the views and adapter. It then hands the list to the adapter and sets the
 * title. Both the close button and a tap on an item dismiss the dialog before calling the
 * listener.
 */
package com.ch999.detect.View.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ch999.detect.R;
import com.ch999.detect.View.SelectStartDialog;
import com.ch999.detect.mode.bean.RuleDetails;

import java.util.List;

public class CustomSelectDialog extends SelectStartDialog {

    private final Context mContext;
    private ListView listview;
    private MyAdapter mAdapter;
    private TextView tvTitle;
    private TextView tvOk;
    private TextView tvCountDown;
    /**
     * Optional and set through setOnClickListener. When it is null, closing and tapping an item
     * only dismiss the dialog.
     */
    OnClickListener mOnClickListener;

    public CustomSelectDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setOnClickListener(OnClickListener onClickListener)
    {
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_custom);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        listview = (ListView) findViewById(R.id.listview);
        //关闭
        View cancel = findViewById(R.id.iv_close_custom_select_dialog);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (null!=mOnClickListener)
            {
                mOnClickListener.onClickClose();
            }
        });
        mAdapter = new MyAdapter();
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (null!=mOnClickListener)
                {
                    // getItem indexes the list passed to show, so a row position maps straight to
                    // that list. For example, tapping the third row passes data.get(2) and 2.
                    mOnClickListener.onItemClick(mAdapter.getItem(position), position);
                }
            }
        });
    }

    public void show(List<RuleDetails.RuleDetailsBean.ItemsBean> data, String titleForu)
    {
        // super.show() must come first. On the first show it runs onCreate, which creates the
        // mAdapter and tvTitle used on the next two lines.
        super.show();
        mAdapter.setData(data);
        tvTitle.setText(titleForu);
    }
    public class MyAdapter extends BaseAdapter {
        List<RuleDetails.RuleDetailsBean.ItemsBean> data;
        @Override
        public int getCount() {
            // Before setData is called the adapter reports zero rows, so the ListView never
            // indexes a null list.
            if (data == null) {
                return 0;
            }
            return data.size();
        }

        public void setData(List<RuleDetails.RuleDetailsBean.ItemsBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public RuleDetails.RuleDetailsBean.ItemsBean getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row shows only the item's name, inflated from the single-text item layout.
            RuleDetails.RuleDetailsBean.ItemsBean itemsBean = data.get(position);
            View view = View.inflate(mContext, R.layout.item_select_text_layout, null);
            TextView mTxt = view.findViewById(R.id.tv_name_value);
            mTxt.setText(itemsBean.getName());
            return view;
        }
    }

    /**
     * Has an effect only after onCreate has created tvTitle; calls made earlier are skipped.
     */
    public void setTvTitle(String title)
    {
        if (null!=tvTitle)
        {
            tvTitle.setText(title);
        }
    }

    /**
     * Callbacks for the two ways this dialog closes; both fire after dismiss().
     */
    public interface OnClickListener
    {
        void onClickClose();
        void onItemClick(RuleDetails.RuleDetailsBean.ItemsBean itemsBean, int position);
    }
}
