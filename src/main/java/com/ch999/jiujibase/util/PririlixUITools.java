/*
 * Static Android UI helpers with no shared state. The main path turns a DialogBean, given directly
 * or parsed from JSON, into a message dialog: showDialogBeanMsg moves the call onto the main
 * thread, showDialogBeanMsgDialog builds the styled message with getDialogBeanSpannable and
 * chooses a one- or two-button CustomMsgDialog, and links in the message or buttons open through
 * MDRouters. The remaining helpers build coloured or resized spans, price text, screen-fraction
 * heights, sized drawables, price tag views added to a LinearLayout, and GradientDrawable
 * backgrounds.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.data.HintTag;
import com.ch999.jiujibase.data.TextAttributeBean;
import com.ch999.jiujibase.model.DialogBean;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PririlixUITools {
    /**
     * 通用弹框 可设置标题，内容（包括链接），取消，在主线程展示
     */
    public static void showDialogBeanMsg(final Context context, final DialogBean dialogBean, final DialogInterface.OnClickListener clickListener, final DialogInterface.OnClickListener cancelList) {
        // A null bean returns before anything is scheduled, so no dialog and no callbacks follow.
        if (dialogBean == null) {
            return;
        }
        // Emits the bean once; subscribeOn(io) and observeOn(mainThread) make the subscriber run
        // on the main thread, so callers on any thread can use this.
        rx.Observable.create(new rx.Observable.OnSubscribe<DialogBean>() {
            @Override
            public void call(Subscriber<? super DialogBean> subscriber) {
                subscriber.onNext(dialogBean);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DialogBean>() {

                    @Override
                    public void onCompleted() {
                        // The dialog is built in onCompleted, which arrives on the main thread
                        // right after the single onNext; onNext and onError do nothing.
                        showDialogBeanMsgDialog(context, dialogBean, clickListener, cancelList);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DialogBean dialogBean) {

                    }
                });
    }

    /**
     * Parses the JSON into a DialogBean and wires both buttons to open the bean's confirm or
     * cancel link; parse failures are printed and nothing is shown.
     */
    public static void showDialogBeanMsgDerect(final Context context, String json) {
        try {
            DialogBean dialogBean = JSON.parseObject(json, DialogBean.class);
            // With an empty confirm or cancel link the matching listener does nothing.
            showDialogBeanMsg(context, dialogBean, (dialog, which) -> {
                if (!Tools.isEmpty(dialogBean.getConfirmLink())) {
                    new MDRouters.Builder().build(dialogBean.getConfirmLink()).create(context).go();
                }
            }, (dialog, which) -> {
                if (!Tools.isEmpty(dialogBean.getCancelLink())) {
                    new MDRouters.Builder().build(dialogBean.getCancelLink()).create(context).go();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same button wiring as showDialogBeanMsgDerect, for a bean that is already parsed.
     */
    public static void showDialogBeanMsgDefault(final Context context, final DialogBean dialogBean) {
        showDialogBeanMsg(context, dialogBean, (dialog, which) -> {
            if (!Tools.isEmpty(dialogBean.getConfirmLink())) {
                new MDRouters.Builder().build(dialogBean.getConfirmLink()).create(context).go();
            }
        }, (dialog, which) -> {
            if (!Tools.isEmpty(dialogBean.getCancelLink())) {
                new MDRouters.Builder().build(dialogBean.getCancelLink()).create(context).go();
            }
        });
    }


    /**
     * Fills in the defaults: dark message text, es_red1 links, text size 17 and left gravity.
     */
    public static MDCoustomDialog showDialogBeanMsgDialog(Context context, DialogBean dialogBean, DialogInterface.OnClickListener clickListener, DialogInterface.OnClickListener cancelList) {
        return showDialogBeanMsgDialog(
                context,
                dialogBean,
                context.getResources().getColor(R.color.dark),
                context.getResources().getColor(R.color.es_red1),
                17,
                true,
                clickListener,
                cancelList);
    }

    /**
     * Builds the dialog message. With message items, each item is appended in turn; items without
     * a link get textColor, items with a link get linkColor plus a click span that opens the link.
     * For items "Read " (no link) and "terms" (link), the result is "Read terms" with 0–5 in
     * textColor and 5–10 in linkColor and clickable. Without items the single message is used, all
     * in textColor.
     */
    public static SpannableStringBuilder getDialogBeanSpannable(final Context context, final DialogBean dialogBean, int textColor, int linkColor) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (dialogBean.getMessageItems() != null && dialogBean.getMessageItems().size() > 0) {
            for (DialogBean.MessageItemsBean itemsBean : dialogBean.getMessageItems()) {
                int start = spannableStringBuilder.length();
                spannableStringBuilder.append(itemsBean.getMessage());
                if (Tools.isEmpty(itemsBean.getLink())) {
                    // An INCLUSIVE_INCLUSIVE span grows over text appended right at its end, so
                    // the next item's text is also covered by this colour span; link spans use
                    // EXCLUSIVE_EXCLUSIVE and stay on their own range.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(
                            textColor), start, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    // Equals the builder's length after the append, since the item's message was
                    // just added at start.
                    int end = start + itemsBean.getMessage().length();
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(
                            linkColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Each click span captures its own item, so every link opens the link
                            // of the text it covers.
                            new MDRouters.Builder().build(itemsBean.getLink()).create(context).go();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);// 去掉下划线
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            spannableStringBuilder.append(dialogBean.getMessage());
            spannableStringBuilder.setSpan(new ForegroundColorSpan(
                    textColor), 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * 通用弹框 可设置标题，内容（包括链接），取消
     */
    public static MDCoustomDialog showDialogBeanMsgDialog(final Context context, final DialogBean dialogBean, int textColor, int linkColor, int textSize, boolean isGravityLeft, DialogInterface.OnClickListener clickListener, DialogInterface.OnClickListener cancelList) {
        // A null bean gives null and shows nothing.
        if (dialogBean == null) {
            return null;
        }
        try {
            SpannableStringBuilder builder = getDialogBeanSpannable(context, dialogBean, textColor, linkColor);
            // isShowCancelBtn picks the two-button dialog with both listeners; the one-button
            // dialog gets only clickListener, and cancelList goes unused. An exception while
            // building is printed and null is returned.
            return dialogBean.isShowCancelBtn() ? CustomMsgDialog.showMsgDialogClickTwo(context, dialogBean.getTitle(), builder, dialogBean.getConfirmBtnText(), dialogBean.getCancelBtnText(), textSize, false, isGravityLeft, clickListener, cancelList) :
                    CustomMsgDialog.showMsgDialogClickOne(context, dialogBean.getTitle(), builder, dialogBean.getConfirmBtnText(), textSize, false, clickListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用弹框数据重新设置已有弹框的标题，内容（包括链接），取消
     */
    public static MDCoustomDialog setDialogBeanMsgDialog(Context context, MDCoustomDialog dialog, final DialogBean dialogBean, int textColor, int linkColor, int textSize, boolean isCheckAgain, DialogInterface.OnClickListener clickListener, DialogInterface.OnClickListener cancelList) {
        // Restyles an existing dialog instead of creating one; null is returned when either the
        // bean or the dialog is missing.
        if (dialogBean == null || dialog == null) {
            return null;
        }
        try {
            SpannableStringBuilder builder = getDialogBeanSpannable(context, dialogBean, textColor, linkColor);
            // isCheckAgain reaches only the two-button setter; the one-button setter always gets
            // false there. On an exception the given dialog is returned as it stands.
            return dialogBean.isShowCancelBtn() ? CustomMsgDialog.setMsgDialogClickTwo(dialog, dialogBean.getTitle(), builder, dialogBean.getConfirmBtnText(), dialogBean.getCancelBtnText(), textSize, false, isCheckAgain, clickListener, cancelList) :
                    CustomMsgDialog.setMsgDialogClickOne(dialog, dialogBean.getTitle(), builder, dialogBean.getConfirmBtnText(), textSize, false, false, clickListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }


    /**
     * 当接口请求或者返回成功时 展示弹框样式
     * <p>
     * json {
     * userMsg:"str"
     * msg："str"
     * dialog:{}
     */
    public static void showDialogWhenSucess(Context context, String json) {
        try {
            // The fallback text prefers userMsg, then msg, then "". A non-empty "dialog" object is
            // shown from its raw JSON; otherwise the text is shown as a toast, so {"msg":"ok"}
            // with no dialog toasts "ok".
            JSONObject jsonObject = JSON.parseObject(json);
            String msg = Tools.isEmpty(jsonObject.getString("userMsg")) ? (Tools.isEmpty(jsonObject.getString("msg")) ? "" : jsonObject.getString("msg"))
                    : jsonObject.getString("userMsg");
            JSONObject dialog = jsonObject.getJSONObject("dialog");
            if (dialog != null && dialog.size() > 0) {
                showDialogBeanMsgDerect(context, jsonObject.getString("dialog"));
            } else {
                CustomMsgDialog.showToastDilaog(context, msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 改变text 字体颜色
     *
     * @param color 颜色
     * @param start 开始位置
     * @param end   结束位置
     */
    public static SpannableString changeTextColor(String text, int color, int start, int end) {
        // start and end must lie within text; setSpan throws otherwise, and nothing here catches
        // it.
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 改变字体大小
     *
     * @param start 开始位置
     * @param end   结束位置
     */
    public static SpannableString changeTextSize(String text, int textSize, int start, int end) {
        SpannableString ss = new SpannableString(text);
        try {
            // The size is in dip because of the true flag; an out-of-range span is swallowed and
            // the text comes back unstyled.
            ss.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {

        }
        return ss;
    }

    /**
     * 改变字体大小 根据“¥”
     *
     * @param text 文本
     */
    public static SpannableString changePriceTextSize(String text, int textSize) {
        SpannableString ss = new SpannableString(text);
        try {
            // Sizes everything up to and including the first "¥": for "¥99.00" the span covers
            // just "¥". With no "¥", indexOf gives -1, start is 0 and the span covers no
            // characters.
            int start = text.indexOf("¥") + 1;
            ss.setSpan(new AbsoluteSizeSpan(textSize, true), 0, start, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {

        }
        return ss;
    }

    /**
     * 改变字体大小 根据“¥”和“.”
     *
     * @param text 文本
     */
    public static SpannableString changePriceTextSizeWithPoint(String text, int textSize) {
        SpannableString ss = new SpannableString(text);
        try {
            // For "¥99.50": start is 1 and the point is at 3, so "¥" and ".50" get textSize while
            // "99" keeps its normal size.
            int start = text.indexOf("¥") + 1;
            ss.setSpan(new AbsoluteSizeSpan(textSize, true), 0, start, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            int point = text.indexOf(".");
            int end = text.length();
            // The decimal part is sized only when a "." follows the "¥" part; text without a point
            // keeps just the prefix span.
            if (point > start && point < end) {
                ss.setSpan(new AbsoluteSizeSpan(textSize, true), point, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {

        }
        return ss;
    }

    /**
     * 获取底部弹框的最大高度
     *
     * @param context
     * @return
     */
    public static int getCommonDialogHeight(Context context) {
        // 51% of the screen height in pixels, truncated: 2000 px gives 1020.
        return (int) (context.getResources().getDisplayMetrics().heightPixels * 0.51);
    }

    public static double getBackTopImageShowHeight(Context context) {
        // Half the screen height, returned as a double without rounding.
        return context.getResources().getDisplayMetrics().heightPixels * 0.5;
    }


    /**
     * 获取商品选择弹框高度
     */
    public static int getProductChooseDialogHeight(Context context) {
        // 88.7% of the screen height, rounded: 2000 px gives 1774.
        return Math.round(context.getResources().getDisplayMetrics().heightPixels * 0.887f);
    }

    /**
     * The bounds are set here because compound drawables set with setCompoundDrawables draw at
     * their bounds; ff is a square size in dp.
     */
    public static Drawable getDrawablebySize(Context context, int drawble, int ff) {
        Drawable craftImgDrawable = context.getResources().getDrawable(drawble);
        craftImgDrawable.setBounds(0, 0, UITools.dip2px(context, ff), UITools.dip2px(context, ff));
        return craftImgDrawable;
    }

    /**
     * Same as the square version, with separate width ffw and height ffh in dp.
     */
    public static Drawable getDrawablebySize(Context context, int drawble, int ffw, int ffh) {
        Drawable craftImgDrawable = context.getResources().getDrawable(drawble);
        craftImgDrawable.setBounds(0, 0, UITools.dip2px(context, ffw), UITools.dip2px(context, ffh));
        return craftImgDrawable;
    }

    /**
     * 返回不同颜色和字体大小的文本
     *
     * @param textAttributeBeans
     * @param smallSize
     * @param bigSize
     * @return
     */
    public static SpannableStringBuilder getSpannableText(List<TextAttributeBean> textAttributeBeans, int smallSize, int bigSize) {
        // Each bean is appended with bigSize or smallSize in dip and its own colour;
        // Color.parseColor throws on a colour string it cannot parse. A null or empty list gives
        // an empty builder.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (textAttributeBeans != null && textAttributeBeans.size() > 0) {
            for (TextAttributeBean textAttributeBean : textAttributeBeans) {
                int start = spannableStringBuilder.length();
                spannableStringBuilder.append(textAttributeBean.getContent());
                int end = spannableStringBuilder.length();
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(textAttributeBean.isBigger() ? bigSize : smallSize, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(textAttributeBean.getColor())), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }
        }
        return spannableStringBuilder;
    }


    /**
     * @param context
     * @param tags       标签
     * @param tagsLayout 容器布局
     * @param lwdh       标签高度
     */
    public static void addPriceTag(Context context, List<HintTag> tags, LinearLayout tagsLayout, int lwdh,
                                   int textSize1, int textSize2, int textSize3, int padding, int paddingLR, int margins, int corner) {
        // Same tags without click handling.
        addPriceTag(context, tags, tagsLayout, lwdh,
                textSize1, textSize2, textSize3, padding, paddingLR, margins, corner, false);
    }


    /**
     * @param context
     * @param tags       标签
     * @param tagsLayout 容器布局
     * @param lwdh       标签高度
     */
    public static void addPriceTag(Context context, List<HintTag> tags, LinearLayout tagsLayout, int lwdh,
                                   int textSize1, int textSize2, int textSize3, int padding, int paddingLR, int margins, int corner, boolean isClick) {

        // Nothing is added for a missing context, layout or tag list.
        if (context == null || tagsLayout == null || tags == null || tags.size() == 0) {
            return;
        }
        // paddingL, converted from padding, is used as top and bottom padding; paddingR, from
        // paddingLR, as left and right.
        int paddingL = UITools.dip2px(context, padding);
        int paddingR = UITools.dip2px(context, paddingLR);
        int margin = UITools.dip2px(context, margins);
        int cornerL = UITools.dip2px(context, corner);
        int wtiteColor = context.getResources().getColor(R.color.es_w);
        int redColor = context.getResources().getColor(R.color.es_red1);

        for (HintTag tag : tags) {
            // Every tag gets its own inflated view with the shared base style: a red prefix with
            // rounded left corners, and a white content area with a rounded red 0.5 dp outline.
            View tagView = LayoutInflater.from(context).inflate(R.layout.item_hint_tag, null);
            View contentView = tagView.findViewById(R.id.rl_tag_content);
            TextView floatTV = tagView.findViewById(R.id.tv_tag_prefix);
            TextView tvTagTV = tagView.findViewById(R.id.tv_tag_content);
            TextView espanTV = tagView.findViewById(R.id.tv_tag_extra);
            floatTV.setTextSize(textSize1);
            tvTagTV.setTextSize(textSize2);
            tvTagTV.setText(tag.getText());
            floatTV.setPadding(paddingR, paddingL, paddingR / 2, paddingL);
            tvTagTV.setPadding(paddingR, paddingL, paddingR, paddingL);
            GradientDrawable doubleLeftContentDrawable = new GradientDrawable();
            // The eight radii go top-left, top-right, bottom-right, bottom-left, two values each,
            // so only the left corners are rounded.
            doubleLeftContentDrawable.setCornerRadii(new float[]{cornerL, cornerL, 0, 0, 0, 0, cornerL, cornerL});
            doubleLeftContentDrawable.setColor(redColor);
            floatTV.setBackground(doubleLeftContentDrawable);
            GradientDrawable contentDrawable = new GradientDrawable();// 创建drawable
            contentDrawable.setCornerRadius(cornerL);
            contentDrawable.setStroke(UITools.dip2px(context, 0.5f), redColor);
            contentDrawable.setColor(wtiteColor);
            contentView.setBackground(contentDrawable);
            // Type 0 is skipped and never added. Type 1 shows prefix, text and extra, each only
            // when non-empty. Type 3 swaps roles: text goes in red in the prefix view, prefix in
            // white on a red right-rounded background. Type 4 is a solid red pill with white text.
            // Type 5 puts the outline on the prefix view and the extra text in font_dark at
            // textSize3. Any other type just hides the prefix view.
            if (tag.getType() == 0) {
                // normal: not added to the layout
                continue;
            } else if (tag.getType() == 1) {
                //double
                floatTV.setText(tag.getPrefix());
                espanTV.setText(tag.getExStr());
                floatTV.setVisibility(Tools.isEmpty(tag.getPrefix()) ? View.GONE : View.VISIBLE);
                tvTagTV.setVisibility(Tools.isEmpty(tag.getText()) ? View.GONE : View.VISIBLE);
                espanTV.setVisibility(Tools.isEmpty(tag.getExStr()) ? View.GONE : View.VISIBLE);
            } else if (tag.getType() == 3) {
                floatTV.setVisibility(View.VISIBLE);
                floatTV.setText(tag.getText());
                tvTagTV.setText(tag.getPrefix());
                floatTV.setTextColor(redColor);
                tvTagTV.setTextColor(wtiteColor);
                floatTV.setBackgroundColor(Color.TRANSPARENT);
                GradientDrawable doubleRightContentDrawable = new GradientDrawable();
                doubleRightContentDrawable.setCornerRadii(new float[]{0, 0, cornerL, cornerL, cornerL, cornerL, 0, 0});
                doubleRightContentDrawable.setColor(redColor);
                tvTagTV.setBackground(doubleRightContentDrawable);
                floatTV.setPadding(paddingR, paddingL, paddingR, paddingL);
                tvTagTV.setPadding(paddingR, paddingL / 2, paddingR, paddingL);
            } else if (tag.getType() == 4) {
                // default
                tvTagTV.setTextColor(wtiteColor);
                floatTV.setVisibility(View.GONE);
                GradientDrawable defaultDrawable = new GradientDrawable();
                defaultDrawable.setCornerRadius(cornerL);
                defaultDrawable.setColor(redColor);
                tagView.setBackground(defaultDrawable);
            } else if (tag.getType() == 5) {
                // replenish
                contentView.setBackgroundColor(Color.TRANSPARENT);
                floatTV.setVisibility(View.VISIBLE);
                floatTV.setPadding(paddingR, paddingL, paddingR, paddingL);
                floatTV.setTextColor(redColor);
                // contentDrawable moves to the prefix view here, since the content area's
                // background was just replaced by transparent.
                floatTV.setBackground(contentDrawable);
                floatTV.setText(tag.getText());
                tvTagTV.setTextSize(textSize3);
                tvTagTV.setTextColor(context.getResources().getColor(R.color.font_dark));
                tvTagTV.setText(tag.getExStr());
            } else {
                floatTV.setVisibility(View.GONE);
            }
            // With isClick, tapping the tag opens its link through MDRouters.
            if (isClick) {
                tagView.setOnClickListener(v -> {
                    new MDRouters.Builder().build(tag.getLink()).create(context).go();
                });
            }

            // Height lwdh is used directly as pixels, unlike the dp values above; width wraps the
            // content and margin separates consecutive tags.
            LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, lwdh);
            vlp.rightMargin = margin;
            tagsLayout.addView(tagView, vlp);
        }
    }


    /**
     * @param context
     * @param tags       标签
     * @param tagsLayout 容器布局
     * @param lwdh       标签高度
     */
    public static void addPriceTag(Context context, List<HintTag> tags, LinearLayout tagsLayout, int lwdh) {

        if (context == null || tagsLayout == null || tags == null || tags.size() == 0) {
            return;
        }
        // Defaults: text sizes 10, 10 and 11, 2 dp vertical and 4 dp horizontal padding, 10 dp
        // spacing, and a 100 dp corner that rounds short tags into pills.
        addPriceTag(context, tags, tagsLayout, lwdh, 10, 10, 11,
                2, 4, 10, 100);
    }


    /**
     * corner is passed as pixels with no dp conversion.
     */
    public static GradientDrawable getGradientDrawable(int corner, int color) {
        GradientDrawable returnGradientDrawable = new GradientDrawable();// 创建drawable
        returnGradientDrawable.setCornerRadius(corner);
        returnGradientDrawable.setColor(color);
        return returnGradientDrawable;
    }

    /**
     * colors are spread along the given orientation, with the same pixel corner radius.
     */
    public static GradientDrawable getGradientDrawable(int corner, GradientDrawable.Orientation orientation, int[] colors) {
        GradientDrawable returnGradientDrawable = new GradientDrawable();// 创建drawable
        returnGradientDrawable.setCornerRadius(corner);
        returnGradientDrawable.setColors(colors);
        returnGradientDrawable.setOrientation(orientation);
        return returnGradientDrawable;
    }

    /**
     * corner holds eight radii, two per corner in top-left, top-right, bottom-right, bottom-left
     * order.
     */
    public static GradientDrawable getGradientDrawable(float[] corner, int color) {
        GradientDrawable returnGradientDrawable = new GradientDrawable();// 创建drawable
        returnGradientDrawable.setCornerRadii(corner);
        returnGradientDrawable.setColor(color);
        return returnGradientDrawable;
    }


}
