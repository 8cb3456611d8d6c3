/*
 * Builds its whole layout in code: a black full-screen frame with the image fitted in the middle
 * and the caption over its bottom edge. getInstance passes the arguments in; the image is loaded
 * only when "img" is non-empty, and the caption is blank when "name" is missing.
 */
package com.ch999.order.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardevex.mylib.utils.AsynImageUtil;

/**
 * A staff member's avatar shown large over the whole screen ("img": the picture, "name": the
 * caption). A tap goes back to the page below.
 */
public class BigViwesFragment extends Fragment {

    public static BigViwesFragment getInstance(Bundle bundle) {
        BigViwesFragment fragment = new BigViwesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        // Clickable, so taps are handled here and do not reach the views of the page beneath.
        root.setClickable(true);
        ImageView image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView name = new TextView(inflater.getContext());
        name.setTextColor(Color.WHITE);
        name.setGravity(Gravity.CENTER);
        root.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        Bundle args = getArguments();
        if (args != null) {
            name.setText(args.getString("name", ""));
            String img = args.getString("img");
            if (img != null && img.length() > 0) {
                AsynImageUtil.display(img, image);
            }
        }
        // Pops the top back-stack entry, so a tap closes this fragment only if it was added with
        // addToBackStack.
        root.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        return root;
    }
}
