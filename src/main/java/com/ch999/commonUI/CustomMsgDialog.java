/*
 * Builds and shows small message dialogs: toast-like popups that dismiss themselves, and tip
 * dialogs with zero, one or two buttons. Public show methods turn plain or HTML text into a
 * Spanned, return null without showing anything when that text is empty, and otherwise build an
 * MDCoustomDialog. Tip dialogs come from the private createDialog(Context, int), which inflates
 * the dialog_custom_tips layout. A set method then finds views by id in that layout, fills in the
 * text, wires the buttons and sets cancelability, after which the dialog is shown. Toast-like
 * popups wrap a view built in code with the public createDialog and schedule their own dismissal.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.View.MaxHeightScrollView;
import com.ch999.baseres.R;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Tools.Tools;

public class CustomMsgDialog {
    /**
     * 获取提示框宽度
     */
    public static int getMsgDialogWidth(Context context) {
        float screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Uses 70% of the screen width in pixels, truncated to int; for example, a 1080 px wide
        // screen gives 756.
        return (int) (screenWidth * 0.7);
    }
    /**
     * @param context
     * @return MDCustomDialog
     * @Description 初始化提示框
     */
    private static MDCoustomDialog createDialog(Context context, int height) {
        MDCoustomDialog mdCoustomDialog = new MDCoustomDialog(context);

        LinearLayout view = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.dialog_custom_tips, null);
        MaxHeightScrollView scrollView = (MaxHeightScrollView) view.findViewById(R.id.scrollView);
        float screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Caps the message area at 70% of the screen height (2400 px gives 1680) so long text
        // scrolls inside the dialog instead of growing past the screen.
        scrollView.setMaxHeight((int)(screenHeight*0.7f));
        mdCoustomDialog.setCustomView(view);
        mdCoustomDialog.setDialog_width(getMsgDialogWidth(context));
        mdCoustomDialog.setDialog_height(height);
        mdCoustomDialog.setGravity(Gravity.CENTER);// 居中
        mdCoustomDialog.setBackgroundColor(Color.TRANSPARENT);
        mdCoustomDialog.setAnim(false);//动画
        mdCoustomDialog.create();
        // Starts as not cancelable; each set method later chooses the final back-press behaviour
        // for its kind of dialog.
        mdCoustomDialog.getDialog().setCancelable(false);
        return mdCoustomDialog;

    }

    /**
     * @param context
     * @param view
     * @return MDCustomDialog
     * @Description 初始化提示框
     */
    public static MDCoustomDialog createDialog(Context context, View view, int style, int width, int height) {
        MDCoustomDialog mdCoustomDialog = new MDCoustomDialog(context);
        mdCoustomDialog.setCustomView(view);
        mdCoustomDialog.setDialog_width(width);
        mdCoustomDialog.setDialog_height(height);
        mdCoustomDialog.setGravity(Gravity.CENTER);// 居中
        mdCoustomDialog.setBackgroundColor(Color.TRANSPARENT);
        // A style of 0 or less leaves the dialog's default theme in place.
        if (style > 0) {
            mdCoustomDialog.setThemeResId(style);// dialog theme
        }
        mdCoustomDialog.setAnim(false);//动画
        mdCoustomDialog.create();
        // The dialog is created but not shown; callers show it and may change cancelability.
        mdCoustomDialog.getDialog().setCancelable(false);
        return mdCoustomDialog;

    }


    /**
     * @param context
     * @param msg
     * @return void
     * @Description toast字数超过10个以上走dilaog
     */
    public static void showToastDilaog(Context context, String msg) {
        if (Tools.isEmpty(msg)) {//无消息
            return;
        }
        // Length counts chars: an 11-char message opens a one-button tip with the default title
        // and button text, while a 10-char message gets the auto-dismissing popup.
        if (msg.length() > 10) {//超过10个字用dialog
            showMsgDialogClickOne(context, msg, false);
        } else {
            showCustomToastDilaog(context, msg);
        }

    }

    public static MDCoustomDialog showToastWithDilaog(Context context, String msg) {
        // Any exception thrown while building or showing is printed and turned into a null return,
        // so callers must handle null both for empty messages and for failures.
        try {
            if (Tools.isEmpty(msg)) {//无消息
                return null;
            }
            if (msg.length() > 10) {//超过10个字用dialog
                return showMsgDialogClickOne(context, msg, false);
            } else {
                return showCustomToastDilaog(context, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }



    /**
     * @param context
     * @param msg
     * @return void
     * @Description toast字数不做限制都能用dilaog
     */
    public static void showToastWithoutWordCount(Context context, String msg) {
        // Every non-empty message goes to the popup, whatever its length.
        showCustomToastDilaog(context, msg);
    }


    /**
     * @param context
     * @param msg
     * @return MDCoustomDialog
     * @Description dilaog形式
     */
    public static MDCoustomDialog showCustomToastDilaog(Context context, String msg) {
        if (Tools.isEmpty(msg)) {
            return null;
        }
        // The popup is a single TextView styled in code with 14 dp horizontal and 12 dp vertical
        // padding over the bg_toast_corner background.
        TextView view = new TextView(context);
        view.setText(msg);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(context.getResources().getColor(R.color.es_w));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setBackground(context.getResources().getDrawable(R.drawable.bg_toast_corner));
        int paddingHoriaontl = UITools.dip2px(context, 14);
        int paddingV = UITools.dip2px(context, 12);
        view.setPadding(paddingHoriaontl, paddingV, paddingHoriaontl, paddingV);

        MDCoustomDialog dialog = createDialog(context, view, R.style.LoadDialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back press may close the popup before the timer fires.
        dialog.getDialog().setCancelable(true);
        // The dismissal runs about 2000 ms after it is posted, whether or not the user has already
        // closed the popup.
        view.postDelayed(() -> SafeDialogHandler.INSTANCE.safeDismissDialog(dialog.getDialog()), 2000);
        dialog.show();
        return dialog;
    }

    /**
     * @param context
     * @param msg
     * @return MDCoustomDialog
     * @Description toast显示修改成功
     */
    public static MDCoustomDialog showCustomToastUpdateSuccDilaog(Context context, String msg) {
        if (Tools.isEmpty(msg)) {
            return null;
        }
        LinearLayout linearLayout = new LinearLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.icon_update_succ);
        // Icon is 30 dp square with a 10 dp gap below it, before the text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UITools.dip2px(context, 30), UITools.dip2px(context, 30));
        params.bottomMargin = UITools.dip2px(context, 10);
        imageView.setLayoutParams(params);
        TextView view = new TextView(context);
        view.setText(msg);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(context.getResources().getColor(R.color.es_w));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        linearLayout.addView(imageView);
        linearLayout.addView(view);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_toast_corner));
        int paddingHoriaontl = UITools.dip2px(context, 20);
        int paddingV = UITools.dip2px(context, 18);
        linearLayout.setPadding(paddingHoriaontl, paddingV, paddingHoriaontl, paddingV);

        MDCoustomDialog dialog = createDialog(context, linearLayout, R.style.LoadDialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getDialog().setCancelable(true);
        // The timer is posted on the text view inside the layout, which is the same popup, so it
        // still closes the whole dialog after 2000 ms.
        view.postDelayed(() -> SafeDialogHandler.INSTANCE.safeDismissDialog(dialog.getDialog()), 2000);
        dialog.show();
        return dialog;
    }

    /**
     * @param context
     * @param info
     * @param cancleAble
     * @Description 提示框：单按钮
     */
    public static MDCoustomDialog showMsgDialogClickOne(Context context, String info, boolean cancleAble) {
        return showMsgDialogClickOne(context, "温馨提示", info, "确认", cancleAble, null);
    }

    public static MDCoustomDialog showMsgDialogClickOne(Context context, String info, String btnText, boolean cancleAble, DialogInterface.OnClickListener onClickListener) {
        return showMsgDialogClickOne(context, "温馨提示", info, btnText, cancleAble, onClickListener);
    }

    /**
     * @param context
     * @param title
     * @param info
     * @param cancleAble
     * @Description 提示框：单按钮
     */
    public static MDCoustomDialog showMsgDialogClickOne(Context context, String title, String info, String btnText, boolean cancleAble, DialogInterface.OnClickListener onClickListener) {
        Spanned message = null;
        // Null or empty info becomes an empty Spanned, which makes the overload below return null
        // without showing anything.
        if (Tools.isEmpty(info)) {
            message = new SpannableString("");
        } else {
            // Html.fromHtml parses tags in info into styled spans and links.
            message = Html.fromHtml(info);
        }
        return showMsgDialogClickOne(context, title, message, btnText, Gravity.CENTER, cancleAble, onClickListener);
    }

    /**
     * Same HTML handling as the one-button overload, but leads to a dialog with the button row
     * hidden.
     */
    public static MDCoustomDialog showMsgDialogNoClick(Context context, String title, String info, boolean cancleAble) {
        Spanned message = null;
        if (Tools.isEmpty(info)) {
            message = new SpannableString("");
        } else {
            message = Html.fromHtml(info);
        }
        return showMsgDialogNoClick(context, title, message, Gravity.CENTER, cancleAble);
    }

    /**
     * @param context
     * @param title
     * @param message
     * @param cancleAble
     * @Description 提示框：单按钮
     */
    public static MDCoustomDialog showMsgDialogClickOne(Context context, String title, Spanned message, String btnText, int gravity, boolean cancleAble, DialogInterface.OnClickListener onClickListener) {
        MDCoustomDialog dialog = null;
        // Nothing is created unless the message has at least one char, so a null return means
        // nothing was shown.
        if (message != null && message.length() != 0) {
            dialog = createDialog(context, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Always passes dismissable true, so the OK button closes the dialog before the
            // listener runs.
            setMsgDialogClickOne(dialog, title, message, btnText, gravity, cancleAble, true, onClickListener);
            dialog.show();
        }

        return dialog;
    }

    public static MDCoustomDialog showMsgDialogNoClick(Context context, String title, Spanned message, int gravity, boolean cancleAble) {
        MDCoustomDialog dialog = null;
        if (message != null && message.length() != 0) {
            dialog = createDialog(context, ViewGroup.LayoutParams.WRAP_CONTENT);
            setMsgDialogNoClick(dialog, title, message, gravity, cancleAble);
            dialog.show();
        }

        return dialog;
    }

    /**
     * Fills an already-created tip dialog in place and returns it, or returns null for an empty
     * message without touching it; it can also refill a dialog that is already showing.
     */
    public static MDCoustomDialog setMsgDialogClickOne(MDCoustomDialog dialog, String title, Spanned message, String btnText, int gravity, boolean cancleAble, boolean dismissable, DialogInterface.OnClickListener onClickListener) {
        if (message != null && message.length() != 0) {
            FrameLayout layout = dialog.getContentView();
            TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) layout.findViewById(R.id.tip_info);
            LinearLayout layoutBtn = (LinearLayout) layout.findViewById(R.id.layout_btn);
            TextView tvCancel = (TextView) layout.findViewById(R.id.btn_cancel);
            TextView tvOk = (TextView) layout.findViewById(R.id.btn_ok);
            ImageView closeImg = (ImageView) layout.findViewById(R.id.iv_dct_close);
            // The close icon is only made visible and wired when cancleAble is true; otherwise it
            // keeps its visibility from the layout.
            if(cancleAble){
                closeImg.setVisibility(View.VISIBLE);
                closeImg.setOnClickListener(v->{
                    dialog.dismiss();
                });
            }

            tvContent.setText(message);
            // Makes links from the HTML message respond to taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setGravity(gravity);
            // A null or empty title or button text keeps the text already set in the layout.
            if (!Tools.isEmpty(title)) {
                tvTitle.setText(title);
            }

            if (!Tools.isEmpty(btnText)) {
                tvOk.setText(btnText);
            }
            layoutBtn.setVisibility(View.VISIBLE);
            // Hiding the cancel button leaves OK as the only button in the row.
            tvCancel.setVisibility(View.GONE);
            // Dismissal happens before the listener is called; with dismissable false the dialog
            // stays open, and the listener must close it.
            tvOk.setOnClickListener(v -> {
                if (dismissable) {
                    SafeDialogHandler.INSTANCE.safeDismissDialog(dialog.getDialog());
                }
                if (onClickListener != null) {
                    // The which argument is the OK view's resource id, not a DialogInterface
                    // button constant, so listeners must compare it against R.id.btn_ok.
                    onClickListener.onClick(dialog.getDialog(), tvOk.getId());
                }
            });
            // Overrides the non-cancelable default from createDialog, so back press also closes a
            // one-button tip.
            dialog.getDialog().setCancelable(true);
            return dialog;
        } else {
            return null;
        }

    }

    /**
     * Fills a tip with no buttons; the close icon when cancleAble is true, or back press, are the
     * only ways out.
     */
    public static MDCoustomDialog setMsgDialogNoClick(MDCoustomDialog dialog, String title, Spanned message, int gravity, boolean cancleAble) {
        if (message != null && message.length() != 0) {
            FrameLayout layout = dialog.getContentView();
            TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) layout.findViewById(R.id.tip_info);
            LinearLayout layoutBtn = (LinearLayout) layout.findViewById(R.id.layout_btn);
            ImageView ivClose =  (ImageView) layout.findViewById(R.id.iv_dct_close);
            if(cancleAble){
                ivClose.setVisibility(View.VISIBLE);
                ivClose.setOnClickListener(v->{
                    dialog.dismiss();
                });
            }

            tvContent.setText(message);
            tvContent.setGravity(gravity);
            if (!Tools.isEmpty(title)) {
                tvTitle.setText(title);
            }

            // The whole button row is hidden.
            layoutBtn.setVisibility(View.GONE);
            dialog.getDialog().setCancelable(true);
            return dialog;
        } else {
            return null;
        }

    }

    /**
     * @param context
     * @param title
     * @param info
     * @param cancleable
     * @param okOnclickListener
     * @param cancleOnclickListener
     * @Description 提示框：多按钮
     */
    public static MDCoustomDialog showMsgDialogClickTwo(Context context, String title, String info, String btnOkText, String btnCancleText, boolean cancleable, DialogInterface.OnClickListener okOnclickListener, DialogInterface.OnClickListener cancleOnclickListener) {
        Spanned message = null;
        if (Tools.isEmpty(info)) {
            message = new SpannableString("");
        } else {
            message = Html.fromHtml(info);
        }
        // Defaults to centered text and buttons that dismiss on click.
        return showMsgDialogClickTwo(context, title, message, btnOkText, btnCancleText, Gravity.CENTER, cancleable, true, okOnclickListener, cancleOnclickListener);
    }

    /**
     * @param context
     * @param title
     * @param message
     * @param cancleable
     * @param okOnclickListener
     * @param cancleOnclickListener
     * @Description 提示框：多按钮
     */
    public static MDCoustomDialog showMsgDialogClickTwo(Context context, String title, Spanned message, String btnOkText, String btnCancleText, int gravity, boolean cancleable, boolean dismissable, DialogInterface.OnClickListener okOnclickListener, DialogInterface.OnClickListener cancleOnclickListener) {
        MDCoustomDialog dialog = null;
        if (message != null && message.length() != 0) {
            // Built only for a non-empty message; otherwise null is returned and nothing is shown.
            dialog = createDialog(context, ViewGroup.LayoutParams.WRAP_CONTENT);
            setMsgDialogClickTwo(dialog, title, message, btnOkText, btnCancleText, gravity, cancleable, dismissable, okOnclickListener, cancleOnclickListener);

            dialog.show();
        }
        return dialog;
    }

    /**
     * @param dialog
     * @param title
     * @param message
     * @param cancleAble
     * @param okOnclickListener
     * @param cancleOnclickListener
     * @Description 提示框：多按钮
     */
    public static MDCoustomDialog setMsgDialogClickTwo(MDCoustomDialog dialog, String title, Spanned message, String btnOkText, String btnCancleText, int gravity, boolean cancleAble, boolean dismissable, DialogInterface.OnClickListener okOnclickListener, DialogInterface.OnClickListener cancleOnclickListener) {
        // Wires both buttons, each dismissing first when dismissable is true and then calling its
        // own listener if that listener is not null.
        if (message != null && message.length() != 0) {
            FrameLayout layout = dialog.getContentView();
            TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) layout.findViewById(R.id.tip_info);
            LinearLayout layoutBtn = (LinearLayout) layout.findViewById(R.id.layout_btn);
            TextView tvCancel = (TextView) layout.findViewById(R.id.btn_cancel);
            TextView tvOk = (TextView) layout.findViewById(R.id.btn_ok);
            // A transparent highlight stops tapped links from leaving a colored block behind.
            tvContent.setHighlightColor(Color.TRANSPARENT);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(message);
            tvContent.setGravity(gravity);
            ImageView closeImg = (ImageView) layout.findViewById(R.id.iv_dct_close);
            // cancleAble only controls the close icon here; back press stays disabled below either
            // way.
            if(cancleAble
            ){
                closeImg.setVisibility(View.VISIBLE);
                closeImg.setOnClickListener(v->{
                    dialog.dismiss();
                });
            }

            if (!Tools.isEmpty(title)) {
                tvTitle.setText(title);
            }

            if (!Tools.isEmpty(btnCancleText)) {
                tvCancel.setText(btnCancleText);
            }

            if (!Tools.isEmpty(btnOkText)) {
                tvOk.setText(btnOkText);
            }

            layoutBtn.setVisibility(View.VISIBLE);
            tvCancel.setOnClickListener(v -> {
                if (dismissable) {
                    SafeDialogHandler.INSTANCE.safeDismissDialog(dialog.getDialog());
                }
                if (cancleOnclickListener != null) {
                    // Receives the cancel view's resource id as which.
                    cancleOnclickListener.onClick(dialog.getDialog(), tvCancel.getId());
                }
            });
            tvOk.setOnClickListener(v -> {
                if (dismissable) {
                    SafeDialogHandler.INSTANCE.safeDismissDialog(dialog.getDialog());
                }
                if (okOnclickListener != null) {
                    okOnclickListener.onClick(dialog.getDialog(), tvOk.getId());
                }
            });
            // Back press cannot close a two-button dialog, so the user has to choose a button or
            // use the close icon when it is shown.
            dialog.getDialog().setCancelable(false);
            return dialog;
        } else {
            return null;
        }

    }


}
