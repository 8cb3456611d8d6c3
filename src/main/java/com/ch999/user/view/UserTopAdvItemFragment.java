/*
 * Shows one page of the user-centre header banner. newInstance packs a serialized item bean into
 * the fragment arguments. onCreateView inflates the item layout and finds the image and the two
 * text views, and onActivityCreated reads the bean back to fill them. The page is clickable only
 * when the item carries a non-empty link, which is then opened through MDRouters.
 */
package com.ch999.user.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ch999.user.R;
import com.ch999.user.model.NewUserCenterData;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

/**
 * 个人中心头部滑动广告
 */
public class UserTopAdvItemFragment extends Fragment {

    NewUserCenterData.HeadAdvertisingBean.ItemsBean itemsBean;
    ImageView iv;
    TextView title,des;
    View rootView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_user_new_headadv,container,false);
        iv = rootView.findViewById(R.id.iv_top_adv_pic);
        title = rootView.findViewById(R.id.tv_top_adv_title);
        des = rootView.findViewById(R.id.tv_top_adv_des);
        return rootView;
    }

    /**
     * Create pages through this factory rather than the constructor, because onActivityCreated
     * reads the "itemBean" argument without checking it.
     */
    public static UserTopAdvItemFragment newInstance(NewUserCenterData.HeadAdvertisingBean.ItemsBean itemsBean){
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemBean",itemsBean);
        UserTopAdvItemFragment fragment = new UserTopAdvItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        itemsBean = (NewUserCenterData.HeadAdvertisingBean.ItemsBean) getArguments().getSerializable("itemBean");
        AsynImageUtil.display(itemsBean.getImage(),iv);
        title.setText(itemsBean.getTitleAttribute().getContent());
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else. Both colour fields must therefore use that
        // form.
        title.setTextColor(Color.parseColor(itemsBean.getTitleAttribute().getColor()));
        des.setText(itemsBean.getDesAttribute().getContent());
        des.setTextColor(Color.parseColor(itemsBean.getDesAttribute().getColor()));
        // Without a link no listener is set, so tapping the page does nothing.
        if(!Tools.isEmpty(itemsBean.getLink())){
            rootView.setOnClickListener(v-> new MDRouters.Builder()
                    .build(itemsBean.getLink())
                    .create(getContext())
                    .go());
        }
    }

}
