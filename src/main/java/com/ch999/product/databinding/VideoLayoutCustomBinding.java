/*
 * Holds typed references to the views of the custom video player layout so callers skip repeated
 * lookups. The inflate overloads inflate R.layout.video_layout_custom and delegate to bind. bind
 * looks up twenty-two views by ID within the given root, in a fixed order, and stops at the first
 * one that is absent. Only when every lookup succeeds does bind cast the root to RelativeLayout
 * and pass it, with the found views, to the private constructor.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class VideoLayoutCustomBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot.
     */
    private final RelativeLayout rootView;

    /**
     * Each public field below is set once by the constructor from bind's checked lookups, so it is
     * never null on an instance.
     */
    public final ImageView back;

    public final TextView backBtn;

    public final ImageView backTiny;

    public final ProgressBar bottomProgressbar;

    public final TextView current;

    public final ImageView fullscreen;

    public final LinearLayout keepPlayBtn;

    public final LinearLayout layoutBottom;

    public final LinearLayout layoutTop;

    public final ImageView littleSoundBtn;

    public final ProgressBar loading;

    public final SeekBar progress;

    public final ImageView smallClose;

    public final ImageView soundBtn;

    public final ImageView start;

    public final RelativeLayout surfaceContainer;

    public final RelativeLayout thumb;

    public final TextView title;

    public final TextView total;

    public final ImageView videoBigPlay;

    public final TextView videoDivider;

    public final LinearLayout wifiHint;

    /**
     * Private, so instances come only from bind, which has already null-checked every view it
     * passes in.
     */
    private VideoLayoutCustomBinding(RelativeLayout rootView, ImageView back, TextView backBtn,
            ImageView backTiny, ProgressBar bottomProgressbar, TextView current,
            ImageView fullscreen, LinearLayout keepPlayBtn, LinearLayout layoutBottom,
            LinearLayout layoutTop, ImageView littleSoundBtn, ProgressBar loading,
            SeekBar progress, ImageView smallClose, ImageView soundBtn, ImageView start,
            RelativeLayout surfaceContainer, RelativeLayout thumb, TextView title, TextView total,
            ImageView videoBigPlay, TextView videoDivider, LinearLayout wifiHint) {
        this.rootView = rootView;
        this.back = back;
        this.backBtn = backBtn;
        this.backTiny = backTiny;
        this.bottomProgressbar = bottomProgressbar;
        this.current = current;
        this.fullscreen = fullscreen;
        this.keepPlayBtn = keepPlayBtn;
        this.layoutBottom = layoutBottom;
        this.layoutTop = layoutTop;
        this.littleSoundBtn = littleSoundBtn;
        this.loading = loading;
        this.progress = progress;
        this.smallClose = smallClose;
        this.soundBtn = soundBtn;
        this.start = start;
        this.surfaceContainer = surfaceContainer;
        this.thumb = thumb;
        this.title = title;
        this.total = total;
        this.videoBigPlay = videoBigPlay;
        this.videoDivider = videoDivider;
        this.wifiHint = wifiHint;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, the type bind cast the root to.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and is attached
     * nowhere.
     */
    public static VideoLayoutCustomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideoLayoutCustomBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params
        // suited to it. Attaching happens only through addView when attachToParent is true.
        View root = inflater.inflate(R.layout.video_layout_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches rootView's whole tree, rootView included. A null rootView fails on the
     * first findViewById call with a NullPointerException.
     */
    public static VideoLayoutCustomBinding bind(View rootView) {
        // Name of the first required view that is missing, used in the exception message
        String missingId;
        // A failed lookup breaks out of this labeled block, skipping the return and landing on the
        // throw below. missingId is set just before each lookup, so it names the one that failed.
        // For example, if back and back_btn are found but back_tiny is absent, the message ends
        // with backTiny and no later ID is checked.
        missing: {
            missingId = "back";
            ImageView back = rootView.findViewById(R.id.back);
            if (back == null) {
                break missing;
            }

            missingId = "backBtn";
            TextView backBtn = rootView.findViewById(R.id.back_btn);
            if (backBtn == null) {
                break missing;
            }

            missingId = "backTiny";
            ImageView backTiny = rootView.findViewById(R.id.back_tiny);
            if (backTiny == null) {
                break missing;
            }

            missingId = "bottomProgressbar";
            // The message uses the camel-case field name, not the underscore resource ID, so
            // bottomProgressbar here reports a missing R.id.bottom_progressbar.
            ProgressBar bottomProgressbar = rootView.findViewById(R.id.bottom_progressbar);
            if (bottomProgressbar == null) {
                break missing;
            }

            missingId = "current";
            TextView current = rootView.findViewById(R.id.current);
            if (current == null) {
                break missing;
            }

            missingId = "fullscreen";
            ImageView fullscreen = rootView.findViewById(R.id.fullscreen);
            if (fullscreen == null) {
                break missing;
            }

            missingId = "keepPlayBtn";
            LinearLayout keepPlayBtn = rootView.findViewById(R.id.keep_play_btn);
            if (keepPlayBtn == null) {
                break missing;
            }

            missingId = "layoutBottom";
            LinearLayout layoutBottom = rootView.findViewById(R.id.layout_bottom);
            if (layoutBottom == null) {
                break missing;
            }

            missingId = "layoutTop";
            LinearLayout layoutTop = rootView.findViewById(R.id.layout_top);
            if (layoutTop == null) {
                break missing;
            }

            missingId = "littleSoundBtn";
            ImageView littleSoundBtn = rootView.findViewById(R.id.little_sound_btn);
            if (littleSoundBtn == null) {
                break missing;
            }

            missingId = "loading";
            ProgressBar loading = rootView.findViewById(R.id.loading);
            if (loading == null) {
                break missing;
            }

            missingId = "progress";
            // Typed as SeekBar, unlike the two ProgressBar lookups, so the layout's view with this
            // ID must be a SeekBar. Any other type fails this assignment with a
            // ClassCastException.
            SeekBar progress = rootView.findViewById(R.id.progress);
            if (progress == null) {
                break missing;
            }

            missingId = "smallClose";
            ImageView smallClose = rootView.findViewById(R.id.small_close);
            if (smallClose == null) {
                break missing;
            }

            missingId = "soundBtn";
            ImageView soundBtn = rootView.findViewById(R.id.sound_btn);
            if (soundBtn == null) {
                break missing;
            }

            missingId = "start";
            ImageView start = rootView.findViewById(R.id.start);
            if (start == null) {
                break missing;
            }

            missingId = "surfaceContainer";
            RelativeLayout surfaceContainer = rootView.findViewById(R.id.surface_container);
            if (surfaceContainer == null) {
                break missing;
            }

            missingId = "thumb";
            RelativeLayout thumb = rootView.findViewById(R.id.thumb);
            if (thumb == null) {
                break missing;
            }

            missingId = "title";
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missing;
            }

            missingId = "total";
            TextView total = rootView.findViewById(R.id.total);
            if (total == null) {
                break missing;
            }

            missingId = "videoBigPlay";
            ImageView videoBigPlay = rootView.findViewById(R.id.video_big_play);
            if (videoBigPlay == null) {
                break missing;
            }

            missingId = "videoDivider";
            TextView videoDivider = rootView.findViewById(R.id.video_divider);
            if (videoDivider == null) {
                break missing;
            }

            missingId = "wifiHint";
            LinearLayout wifiHint = rootView.findViewById(R.id.wifi_hint);
            if (wifiHint == null) {
                break missing;
            }

            // Reached only when all twenty-two lookups succeeded. The cast throws
            // ClassCastException if the layout's root is not a RelativeLayout.
            return new VideoLayoutCustomBinding((RelativeLayout) rootView, back, backBtn, backTiny,
                    bottomProgressbar, current, fullscreen, keepPlayBtn, layoutBottom, layoutTop,
                    littleSoundBtn, loading, progress, smallClose, soundBtn, start, surfaceContainer,
                    thumb, title, total, videoBigPlay, videoDivider, wifiHint);
        }
        // Reached only through break missing, with missingId naming the first absent view in
        // lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
