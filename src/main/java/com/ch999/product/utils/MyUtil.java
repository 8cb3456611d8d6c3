/*
 * Static helpers for Android text and views: span builders that bold or recolor a character range,
 * a resource string lookup, a null-or-empty check that the RecyclerView nested-scrolling switch
 * reuses, a screen width read, and a text truncator. The truncator measures the text with a
 * StaticLayout through getLastCharIndexForLimitTextView. It cuts the text at two lines or 300
 * characters, whichever comes first, and appends a clickable label and arrow image that restore
 * the full text when tapped.
 */
package com.ch999.product.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.product.R;
import com.ch999.util.CenterAlignImageSpan;
import com.gardevex.mylib.Tools.Logs;

import java.util.List;

public class MyUtil {

    /**
     * 文字加粗
     */
    public static SpannableString changeTextStyleToBold(String text, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        // start and end must satisfy 0 ≤ start ≤ end ≤ text length or setSpan throws;
        // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge does not become bold.
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 改变文字颜色
     */
    public static SpannableString changeTextColor(String text,int color, int start, int end ) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 获取字符串资源
     */
    public static final String getString(Context mContext, int stringId) {
        return mContext.getResources().getString(stringId);
    }

    /**
     * 解决recyclerview加到scrollview下自动滑动到底部问题
     *
     * @param recyclerView
     */
    public static void enableRecyclerViewNestedScrolling(RecyclerView... recyclerView) {
        for (RecyclerView list : recyclerView) {
            // Null entries in the varargs are skipped through checkNotNull, so callers can pass
            // views that may not exist.
            if (checkNotNull(list)) {
                list.setNestedScrollingEnabled(false);
            }
        }
    }

    /**
     * 判断object是否为空
     */
    public static <T> boolean checkNotNull(T data) {
        if (data == null) {
            return false;
        }
        // Strings and Lists count as absent when empty, so "" and an empty list return false; any
        // other non-null object, an empty array included, returns true.
        if (data instanceof String) {
            return !TextUtils.isEmpty((String) data);
        } else if (data instanceof List) {
            List list = (List) data;
            return list.size() > 0;
        }
        return true;
    }

    /**
     * @return 获取当前屏幕宽度
     */
    public static int getScreenWidth(Activity app) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Without an Activity there is no window to query, so 0 is returned in place of a width.
        if (app != null)
            app.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        else
            return 0;
        return metrics.widthPixels;
    }

    /**
     * 超过300个字，或超过2行时显示...，同时展示 展开image
     */
    public static void limitStringTo140(String finalSummerize, TextView textView, View.OnClickListener clickListener) {
        long start = System.currentTimeMillis();
        if (textView == null) return;
        // getWidth is 0 until the view has been laid out, which is when the fixed fallback below
        // applies.
        int screenWidth = textView.getWidth();
        if (screenWidth == 0) //1080的手机，文字根本放不满一行，所以直接暴力给1000
            screenWidth = 1000;
        int cutIndex = getLastCharIndexForLimitTextView(textView, finalSummerize, screenWidth, 2); //返回第2行最后一个字符的位置，没超过2行时为-1

        if (cutIndex < 0 && finalSummerize.length() <= 300) { //如果没超过2行，且不超过300字，那就这么显示
            textView.setText(finalSummerize);
            return;
        }

        textView.setMovementMethod(LinkMovementMethod.getInstance()); //这一句是设置这个View可以被点击

        // Example: a 500-character text whose third line starts at index 120 gives cutIndex 119,
        // which is kept; a 450-character text that fits in two lines gives -1 and is cut at 300.
        // In both cases charAt below stays in range, because the index either comes from the
        // layout or the text is longer than 300.
        if (cutIndex > 300 || cutIndex < 0) //取300个字和2行的交集，保证 2行 300字最大程度地保留
            cutIndex = 300;

        String textToShow;
        // A newline at the cut is simply dropped; otherwise four characters are removed, so
        // cutIndex 119 keeps indices 0 to 114 and start2 becomes 115.
        if (finalSummerize.charAt(cutIndex) == '\n')
            textToShow = finalSummerize.substring(0, cutIndex);
        else if (cutIndex > 4) {
            Logs.Debug("Alex", "the last char of this line is --" + cutIndex);
            textToShow = finalSummerize.substring(0, cutIndex - 4); //去掉末尾4个字符，给...和展开留出位置
        } else
            textToShow = "";

        final int start2 = textToShow.length();
        final String target = textToShow + "...  展开";
        // The five-character "image" suffix is never seen as text: the image span set on the last
        // five characters draws the arrow icon in its place.
        final String target2 = target + "image";

        Drawable drawable =
                PririlixUITools.getDrawablebySize(textView.getContext(), R.mipmap.ic_arrow_down_blue, 14, 14);
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);

        SpannableString spannableString = new SpannableString(target2);
        spannableString.setSpan(imageSpan, target2.length() - 5, target2.length(), 1);


        // The clickable range runs from start2 to the end, covering the ellipsis, the label and
        // the icon; in the example above that is index 115 onward.
        spannableString.setSpan(new ClickableSpan() { //这个是设置点击操作
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(textView.getResources().getColor(R.color.es_b2));   //设置文件颜色
                ds.setAntiAlias(true);      //抗锯齿
                ds.setUnderlineText(false);  //去掉下划线
            }

            @Override
            public void onClick(View widget) {
                Logs.Debug("Alex", "click showmore");
                // Replacing the text with the plain full string drops all spans, so the label and
                // icon vanish after one tap.
                textView.setText(finalSummerize);
                textView.setOnClickListener(null);
                // new Handler() binds to the calling thread's Looper, which for a click callback
                // is the main thread; the caller's listener is reattached only when one was given.
                new Handler().postDelayed(() -> {  //在setText后，会把click也抹除，所以延迟20ms后重新设置
                    if (clickListener != null)
                        textView.setOnClickListener(clickListener);
                }, 20);
            }
        }, start2, target2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        Logs.Debug("Alex", "字符串处理耗时" + (System.currentTimeMillis() - start));
    }

    public static int getLastCharIndexForLimitTextView(TextView textView, String str, int width, int maxline) {
        Logs.Debug("Alex", "宽度是" + width);
        TextPaint paint = textView.getPaint();

        // Lines are broken with the view's own paint at the given width, spacing multiplier 1, no
        // extra spacing and no font padding, so the result follows that width and not the view's
        // current one.
        StaticLayout staticLayout = new StaticLayout(str, paint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

        if (staticLayout.getLineCount() > maxline) {
            // getLineStart(maxline) is the first index of the line after the limit, so one less is
            // the last character of line maxline; for maxline 2 and a third line starting at 120
            // this returns 119. Text of exactly maxline lines returns -1.
            return staticLayout.getLineStart(maxline) - 1;
        }
        return -1;
    }
}
