/*
 * Static helpers shared across the UI: density conversions that round to the nearest pixel, and
 * toasts that ignore empty input. The dialog shortcuts delegate to CustomMsgDialog and return the
 * Dialog inside the MDCoustomDialog it gives back, or null when it gives none. The call and
 * permission helpers wire dialog buttons to intents that open the dialer or the app's settings
 * page, with a toast when no activity can handle them. The cookie helpers act on the process-wide
 * WebView CookieManager.
 */
package com.ch999.commonUI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.InputStream;

/**
 * Screen-size conversions, toasts and the app's standard message dialogs (built on
 * {@link CustomMsgDialog}).
 */
public class UITools {

    /** Permission kinds that {@link #showServiceDialog} explains. */
    public static final int SERVICE_CONTACTS = 16789505;
    /**
     * Any int outside these five gets the generic name in showServiceDialog.
     */
    public static final int SERVICE_PHONE = 16789506;
    public static final int SERVICE_LOCATION = 16789507;
    public static final int SERVICE_CAMERA = 16789508;
    public static final int SERVICE_STORAGE = 16789509;

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 15 dp at
        // density 2.75 is 41.25 + 0.5 = 41.75, giving 41.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The inverse of dip2px: 100 px at density 3 is 33.33 + 0.5, giving 33.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so the same sp yields more pixels
        // when the system text is larger.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /** The value a dimension resource is written with in XML (dp or sp), without the density. */
    public static int getXmlDef(Context context, int id) {
        // getDimension returns pixels, so dividing by density recovers the written number: a 16dp
        // resource at density 3 gives 48 / 3 + 0.5 = 16.5, which truncates to 16.
        return (int) (context.getResources().getDimension(id) / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Decodes an image resource with a low-memory configuration; a drawable that is not a bitmap
     * file (an XML shape) is drawn into a bitmap instead.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel instead of 4 and has no alpha, so transparent areas of a
        // decoded image are not kept.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        // decodeStream returns null when the resource is not a decodable image, which sends XML
        // drawables down the drawing path below.
        if (bitmap == null) {
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable != null) {
                // Shapes and colours report -1 as their intrinsic size, and createBitmap rejects
                // sizes of zero or less, so at least 1×1 is used.
                int width = Math.max(1, drawable.getIntrinsicWidth());
                int height = Math.max(1, drawable.getIntrinsicHeight());
                // ARGB_8888 keeps transparency on this path, unlike the decode above.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
            }
        }
        // Still null when the resource neither decodes nor yields a drawable.
        return bitmap;
    }

    /** A message in a dialog (rather than a toast), closed with its one button. */
    public static void showMsg(Context context, String msg) {
        CustomMsgDialog.showMsgDialogClickOne(context, msg, false);
    }

    public static void toastShowShort(Context context, String msg) {
        // A null context or a null or empty message shows nothing.
        if (context == null || msg == null || msg.length() == 0) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastShowLong(Context context, String msg) {
        if (context == null || msg == null || msg.length() == 0) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /** A message with one confirming button. */
    public static void msgBox(Context context, String msg) {
        CustomMsgDialog.showMsgDialogClickOne(context, "温馨提示", msg, "确定", false, null);
    }

    public static Dialog showMsgAndClick(Context context, String title, String msg, String okText, String cancelText,
                                         boolean cancelable, DialogInterface.OnClickListener okListener,
                                         DialogInterface.OnClickListener cancelListener) {
        MDCoustomDialog dialog = CustomMsgDialog.showMsgDialogClickTwo(context, title, msg, okText, cancelText,
                cancelable, okListener, cancelListener);
        // getDialog creates the Dialog from the wrapper if it was not built yet.
        return dialog == null ? null : dialog.getDialog();
    }

    public static Dialog showMsgAndClick_one(Context context, String title, String msg, String btnText,
                                             boolean cancelable, DialogInterface.OnClickListener listener) {
        MDCoustomDialog dialog = CustomMsgDialog.showMsgDialogClickOne(context, title, msg, btnText, cancelable, listener);
        return dialog == null ? null : dialog.getDialog();
    }

    /** One button under a styled message (its spans, such as a number to dial, stay active). */
    public static Dialog showMsgAndClick_one(Context context, String title, CharSequence msg, String btnText,
                                             boolean cancelable, DialogInterface.OnClickListener listener) {
        // A plain string is wrapped in a SpannableString so the dialog always receives a Spanned;
        // null becomes empty text.
        Spanned message = msg instanceof Spanned ? (Spanned) msg : new SpannableString(msg == null ? "" : msg);
        MDCoustomDialog dialog = CustomMsgDialog.showMsgDialogClickOne(context, title, message, btnText, Gravity.START,
                cancelable, listener);
        return dialog == null ? null : dialog.getDialog();
    }

    /** Two buttons around a styled message shown with the given gravity. */
    public static Dialog showCustomViewAndClick(Context context, String title, CharSequence msg, String okText,
                                                String cancelText, int gravity, boolean cancelable,
                                                DialogInterface.OnClickListener okListener,
                                                DialogInterface.OnClickListener cancelListener) {
        Spanned message = msg instanceof Spanned ? (Spanned) msg : new SpannableString(msg == null ? "" : msg);
        MDCoustomDialog dialog = CustomMsgDialog.showMsgDialogClickTwo(context, title, message, okText, cancelText,
                gravity, cancelable, true, okListener, cancelListener);
        return dialog == null ? null : dialog.getDialog();
    }

    /** Asks before dialling the number; null when there is no number. */
    public static Dialog showCallDialog(Context context, String title, String phone, String okText, String cancelText) {
        // A null or blank number returns null without showing a dialog; otherwise the trimmed
        // number is both shown and dialled.
        if (phone == null || phone.trim().length() == 0) {
            return null;
        }
        final String number = phone.trim();
        return showMsgAndClick(context, title, number, okText, cancelText, true, (dialog, which) -> {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call,
            // so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            // NEW_TASK lets this start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                toastShowShort(context, "无法拨打电话");
            }
        }, (dialog, which) -> dialog.dismiss());
    }

    /** Explains a refused permission and offers the app's settings page. */
    public static Dialog showServiceDialog(Context context, int type) {
        String name;
        // Maps the type to the permission name inserted into the message; unknown types get the
        // generic word.
        switch (type) {
            case SERVICE_CONTACTS:
                name = "通讯录";
                break;
            case SERVICE_PHONE:
                name = "电话";
                break;
            case SERVICE_LOCATION:
                name = "定位";
                break;
            case SERVICE_CAMERA:
                name = "相机";
                break;
            case SERVICE_STORAGE:
                name = "存储";
                break;
            default:
                name = "相关";
                break;
        }
        return showMsgAndClick(context, "权限未开启", "使用该功能需要" + name + "权限，请到设置中开启",
                "去设置", "取消", true, (dialog, which) -> turnSets(context), (dialog, which) -> dialog.dismiss());
    }

    /** Opens this app's page in the system settings. */
    public static void turnSets(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app's own details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a context that is not an activity requires NEW_TASK; an
        // activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            toastShowShort(context, "请在系统设置中开启权限");
        }
    }

    public static boolean checkoutPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            // Returns false at the first permission not granted; an empty array returns true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Lets the user pick an image with any app that can, answering to the fragment. */
    public static void selectAvalibleApp(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            fragment.startActivityForResult(Intent.createChooser(intent, "选择图片"), requestCode);
        } catch (Exception e) {
            toastShowShort(fragment.getContext(), "没有可用的应用");
        }
    }

    /** Marks the app's web pages under this cookie domain as opened from the app (isApp=1). */
    public static void setCookieUrl(String url) {
        try {
            // Any exception from the CookieManager is printed and otherwise ignored.
            CookieManager.getInstance().setCookie(url, "isApp=1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeAllCookie(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // The null callback means the result of the removal is not reported; flush then writes the
        // cookie store to persistent storage.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
