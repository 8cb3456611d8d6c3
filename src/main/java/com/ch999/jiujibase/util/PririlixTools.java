/*
 * Static helpers shared across the app: drawing a CODE_128 barcode bitmap, checking installed
 * packages, logging the user out, formatting and parsing prices and other string values, opening
 * image and video pickers after a permission request, launching a WeChat mini program, and small
 * view, string and URL utilities. The class keeps no state of its own apart from the barcode
 * format field. Many methods catch their own exceptions and return a fallback such as 0, false,
 * the input or an empty string. Logout is the one long sequence: it leaves IM, sends a server
 * request without waiting for it, clears caches, cookies and push state, and finally posts a bus
 * event.
 */
package com.ch999.jiujibase.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.config.AppKey;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.util.BaseData;
import com.ch999.util.GlideEngine;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ACache;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.PreferencesProcess;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 通用工具类
 */
public class PririlixTools {
    /**
     * 待发布价格=1234567
     */
    public static final double NO_PRICE = 1234567;

    /**
     * Fully opaque ARGB colours, written into the barcode pixels for set and unset matrix cells.
     */
    private static final int BLACK = 0xff000000;
    private static final int WHITE = 0xFFFFFFFF;
    /**
     * Static and not final, so any code that reassigns it changes the format for every later
     * creatBarcode call.
     */
    private static BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;

    /**
     * 创建条码
     *
     * @param text
     * @param codeW
     * @param codeH
     * @return
     */
    public static Bitmap creatBarcode(String text, int codeW, int codeH) {
        Bitmap bitmap = null;
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            // With CODE_128, encode throws WriterException or IllegalArgumentException for text it
            // cannot encode, and this method then returns null, so callers must check the result.
            BitMatrix matrix = writer.encode(text, barcodeFormat, codeW, codeH);
            // Width and height are read from the matrix rather than taken from codeW and codeH,
            // because the encoder can return a wider matrix when the code needs more modules than
            // requested.
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                // Pixels are stored row by row, so cell (x, y) goes to index y*w + x; with w=200,
                // cell (3, 2) lands at index 403.
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    int color = matrix.get(x, y) ? BLACK : WHITE;
                    pixels[offset + x] = color;
                }
            }
            // setPixels uses w as the stride, which matches the row layout filled above.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 检测apk是否已安装，比如微信等
     *
     * @param context
     * @param pkgName 包名
     */
    public static boolean checkPackage(Context context, String pkgName) {
        // A null context or package name returns false without querying the package manager.
        if (context != null && pkgName != null) {
            try {
                // getPackageInfo throws for a package that is not installed, and any exception
                // here is treated as not installed.
                context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_GIDS);
                return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * 检查是否安装了QQ
     *
     * @param context
     */
    public static boolean isQQInstalled(Context context) {
        return checkPackage(context, "com.tencent.mobileqq");
    }

    /**
     * 退出登录
     * 同步登出极光IM
     */
    public static void loginOut(Context context) {
        // The IM session is left first, before any login cookies or cached login data are cleared
        // below.
        IMPririlixHelper.getInstance().exitIM();
        // The logout request is sent asynchronously, and the local clearing below runs at once
        // without waiting for it; both callbacks only log, so a failed request does not stop the
        // logout.
        new OkHttpUtils().post()
                .url("https://m.shop.example/web/api/member/outLogin/v1")
                .build()
                .execute(new ResultCallback<String>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onSucc(Object o, String message, String rawMsg, int time) {
                        Logs.Debug("outLoginSuccess:" + message);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logs.Debug("outLoginFail:" + e.getLocalizedMessage());
                    }
                });
        // All cookies are removed, then the isApp marker is set again so that later web requests
        // still carry it.
        UITools.removeAllCookie(context);
        Tools.setCookie(context, ".shop.example", "isApp=1");
        // Each of the three cached login entries is removed separately.
        ACache.get(context).remove("login");
        ACache.get(context).remove("loginWX");
        ACache.get(context).remove("login_cache");
        JPushUtils.getInstance().clearTags();
        JMessageHelper.getInstance().extiJpushMessage();
        JPushUtils.getInstance().setAligsUserID("");
        try {
            Logs.Debug("jchat->jpush:stop");
        } catch (Exception e) {
            e.printStackTrace();
            Logs.Debug("jchat->jpush:stop:" + e.getLocalizedMessage());
        }
        // User info is cleared before the identity cookies are blanked and before the event is
        // posted, so subscribers of that event run after the stored user info is gone.
        BaseInfo.getInstance(context).clearUserInfo();
        Tools.setCookie(context, ".shop.example", "userid=");
        Tools.setCookie(context, ".shop.example", "ch999MemberID=");
        Tools.setCookie(context, ".shop.example", "signTicket=");
        Tools.setCookie(context, ".shop.example", "Authorization=");
        //最后通知客户端退出登录
        BusEvent event = new BusEvent();
        event.setAction(110046);
        BusProvider.getInstance().post(event);
    }

    /**
     * 格式化价格戳（输入为元，输出元，小数点后不显示0，mod10!=0才显示小数位）
     *
     * @param strPrice
     */
    public static String formatPrice(String strPrice) {
        try {
            String result = Tools.valueFormat(strPrice);

            // The formatted string is split at the dot. If Tools.valueFormat gives '12.00', then
            // _p=0 and the result is '12'; '12.50' gives _p=50 and '12.5'; '12.05' gives _p=5 and
            // stays '12.05'. With no dot, _prices[1] throws, and the original strPrice is
            // returned, not the formatted one.
            String[] _prices = result.split("\\.");
            int _p = Integer.parseInt(_prices[1]);

            if (_p == 0) {
                result = _prices[0];
            } else if (_p % 10 == 0) {
                result = _prices[0] + "." + _p / 10;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strPrice;
    }

    public static String formatDoublePrice(String strPrice){
        try {
            // Null or non-numeric input falls through to the catch and is returned unchanged; '3'
            // becomes '3.00', and longer decimals are rounded to two places.
            double price = Double.parseDouble(strPrice);
            return String.format("%.2f",price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strPrice;
    }

    /**
     * @param price
     * @return
     */
    public static boolean isNoPrice(String price) {
        // Unparsable input becomes 0, so it never matches the sentinel.
        return parsePriceToDouble(price) == NO_PRICE;
    }

    /**
     * An exact comparison works because 1234567 is a whole number that a double stores exactly.
     */
    public static boolean isNoPrice(double price) {
        return price == NO_PRICE;
    }


    /**
     * 价格待发布提示
     */
    public static String formatNoPriceText(double price) {
        // Any other price is turned into a string by concatenation before formatPrice runs, so
        // 99.5 goes in as '99.5'.
        return isNoPrice(price) ? "待发布" : formatPrice(price + "");
    }

    /**
     * 价格待发布提示
     */
    public static String formatNoPriceText(String price) {
        // Unlike the double overload, a real price is returned exactly as given, without going
        // through formatPrice.
        return isNoPrice(price) ? "待发布" : price;
    }

    /**
     * 字符串转换double类型
     *
     * @param strPice
     * @return
     */
    public static double parsePriceToDouble(String strPice) {
        double price = 0;

        try {
            // Null or malformed input leaves 0, so a return of 0 can mean a real zero or a failed
            // parse.
            price = Double.parseDouble(strPice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * 字符串转换double类型
     *
     * @param strValue
     * @return
     */
    public static double parseToDouble(String strValue) {
        double result = 0;
        try {
            // Same fallback as parsePriceToDouble: null or malformed text gives 0.
            result = Double.parseDouble(strValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static float parseToFloat(String strValue) {
        float result = 0;
        try {
            // Null or malformed text gives 0f.
            result = Float.parseFloat(strValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 字符串转换int类型
     *
     * @param strValue
     * @return
     */
    public static int parseToInt(String strValue) {
        int result = 0;
        try {
            // Decimals such as '12.5' and values beyond the int range cannot be parsed, so they
            // also give 0.
            result = Integer.parseInt(strValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 字符串转换boolean类型
     *
     * @param strValue
     * @return
     */
    public static boolean parseToBoolean(String strValue) {
        boolean result = false;
        try {
            // Boolean.parseBoolean does not throw: only 'true' in any letter case gives true, and
            // null gives false.
            result = Boolean.parseBoolean(strValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 字符串转换long类型
     *
     * @param strValue
     * @return
     */
    public static long parseToLong(String strValue) {
        long result = 0;
        try {
            // Null, malformed or out-of-range text gives 0.
            result = Long.parseLong(strValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 长整数转hex
     */
    public static String intToHex(int value) {
        StringBuffer s = new StringBuffer();
        char[] b = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // Digits come out least significant first and the buffer is reversed afterwards: 255
        // yields 'F','F', giving 'FF', and 26 yields 'A','1', reversed to '1A'. A value of 0 skips
        // the loop and gives an empty string.
        while (value != 0) {
            s = s.append(b[value % 16]);
            value = value / 16;
        }
        s = s.reverse();
        return s.toString();
    }

    /**
     * 打开相册
     *
     * @param context
     */
    public static void openSelectPic(Activity context, Fragment fragment, final int maxNum, OnResultCallbackListener listener) {
        // RxPermissions emits a single boolean that is true only when every requested permission
        // is granted; the picker opens only then, and otherwise a dialog about the storage
        // permission is shown.
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) { // 在android 6.0之前会默认返回true
                        // 用户已经同意该权限
                        PictureSelector pictureSelector = null != fragment ? PictureSelector.create(fragment) : PictureSelector.create(context);
                        PictureSelectionModel pictureMainStyle = pictureSelector.openGallery(PictureMimeType.ofImage());
                        // API 23 and below get the custom theme plus an explicit translucent dark
                        // title bar colour.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                            pictureMainStyle.theme(R.style.custom_picture_WeChat_style);
                            pictureMainStyle.setTitleBarBackgroundColor(Color.parseColor("#cc222222"));
                        } else {//版本大于android6.0
                            pictureMainStyle.theme(R.style.picture_WeChat_style);
                        }
                        // maxNum == 1 selects single mode and any other value selects multiple
                        // mode, with maxSelectNum capping how many can be picked.
                        pictureMainStyle
                                .isWeChatStyle(true)
                                .isOriginalImageControl(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isCamera(false)
                                .selectionMode(maxNum == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                                .maxSelectNum(maxNum)
                                .isMaxSelectEnabledMask(true)
                                .isZoomAnim(true)
                                .synOrAsy(true)
                                .freeStyleCropEnabled(true)
                                .minimumCompressSize(100)
                                .forResult(listener);
                    } else {
                        // 用户拒绝了该权限
                        UITools.showServiceDialog(context, R.string.permission_storage);
                    }
                });
    }

    /**
     * Follows the same permission and theme flow as openSelectPic but opens the gallery for
     * videos; CAMERA is requested as well, and videoSec is used for both the longest selectable
     * video and the recording length.
     */
    public static void openSelectVideo(Activity context, Fragment fragment, int videoSec, int maxNum, OnResultCallbackListener listener) {
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // A denial shows the camera permission dialog instead of the storage one.
                    if (granted) { // 在android 6.0之前会默认返回true
                        // 用户已经同意该权限
                        PictureSelector pictureSelector = null!=fragment?PictureSelector.create(fragment):PictureSelector.create(context);
                        PictureSelectionModel pictureMainStyle = pictureSelector.openGallery(PictureMimeType.ofVideo());
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                            pictureMainStyle.theme(R.style.custom_picture_WeChat_style);
                            pictureMainStyle.setTitleBarBackgroundColor(Color.parseColor("#cc222222"));
                        } else {//版本大于android6.0
                            pictureMainStyle.theme(R.style.picture_WeChat_style);
                        }
                        pictureMainStyle
                                .isWeChatStyle(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isCamera(false)
                                .selectionMode(maxNum == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                                .previewVideo(true)
                                .isMaxSelectEnabledMask(true)
                                .enablePreviewAudio(true)
                                .isZoomAnim(true)
                                .synOrAsy(true)
                                .freeStyleCropEnabled(true)
                                .minimumCompressSize(100)
                                .compress(true)
                                .videoMaxSecond(videoSec)
                                .recordVideoSecond(videoSec)
                                .forResult(listener);
                    } else {
                        // 用户拒绝了该权限
                        UITools.showServiceDialog(context, R.string.permission_camera);
                    }
                });
    }

    /**
     * 获取两个时间相差多少分钟
     *
     * @param oldTime
     * @param curTime
     * @return
     */
    public static long getTimeMinuteDiffer(long oldTime, long curTime) {
        // TimeUnit truncates toward zero: 150,000 ms gives 2 minutes, and a curTime earlier than
        // oldTime gives a negative result.
        long ms = curTime - oldTime;
        return TimeUnit.MILLISECONDS.toMinutes(ms);
    }

    public static boolean isPhone(String phone) {
        // The check covers only emptiness, a length of exactly 11 and a leading '1'; the other
        // characters are not examined.
        if (TextUtils.isEmpty(phone)) return false;
        String firstStr = "1";
        if (phone.length() != 11 || !phone.startsWith(firstStr)) {
            return false;
        }
        return true;
    }

    /**
     * 打开建行小程序
     */
    public static void openCCBMinPro(Context context, String value) {
        final String assistUserName = "YOUR_MINI_PROGRAM_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppKey.WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = assistUserName;  // 填小程序原始id
        // The value is appended as the query string, so 'a=1' opens '/pages/index?a=1' in the
        // release build of the mini program.
        req.path = "/pages/index?" + value;
        //可选打开 开发版，体验版和正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    public static boolean isLogin(Context context) {
        // The user counts as logged out when no BaseData exists or its user ID is empty.
        BaseData baseInfo = BaseInfo.getInstance(context).getInfo();
        if (baseInfo == null || Tools.isEmpty(baseInfo.getUserId())) {
            return false;
        }
        return true;
    }

    /**
     * 检查key记录时间是否在半小时内
     *
     * @param key
     * @return
     */
    public static boolean isCommentLately(String key) {
        // A missing key reads as 0, which puts the difference far outside the window and gives
        // false. The window is 1000*60*30 = 1,800,000 ms, so a record 10 minutes old (600,000 ms)
        // gives true.
        long recordTime = PreferencesProcess.getLong(key, 0L);
        long currentTime = System.currentTimeMillis();
        return (currentTime - recordTime) < 1000 * 60 * 30;
    }

    /**
     * 获取一个String类型字符串的长度（ASCII字符一个长度，其他字符2个长度）
     *
     * @param value
     * @return
     */
    public static long getStringLength(String value) {
        if (TextUtils.isEmpty(value))
            return 0;
        long valueLength = 0;
        for (int i = 0; i < value.length(); i++) {
            // Characters below U+0080 count 1 and all others count 2, so 'ab中' has length 4; a
            // character outside the BMP is two chars and counts 4.
            if (value.charAt(i) < '\u0080') {
                valueLength += 1;
            } else {
                valueLength += 2;
            }
        }
        return valueLength;
    }

    /**
     * 生成随机子集
     *
     * @param arraySize 子集
     * @param origin    母集
     * @return
     */
    public static List<?> getRandomArray(int arraySize, List<?> origin) {
        List<Object> temp = new ArrayList<>();
        // A null or empty origin, or an arraySize of zero or less, returns a new empty list.
        if (arraySize > 0 && null != origin && origin.size() > 0) {
            if (arraySize >= origin.size()) {
                // When the request covers the whole list, the origin instance itself is returned,
                // not a copy, so changes to the result change the source.
                return origin;
            }
            Random random = new Random();
            int size = Math.min(arraySize, origin.size());
            List<Object> cache = new ArrayList<>();
            // Working on a copy leaves origin untouched, and removing each picked element means no
            // position is chosen twice; for 5 items and arraySize 2, the first pick is among 5 and
            // the second among the remaining 4.
            cache.addAll(origin);
            for (int i = 0; i < size; i++) {
                int index = random.nextInt(cache.size());
                temp.add(cache.remove(index));
            }
        }
        return temp;
    }

    /**
     * 播放消息通知铃声并震动
     */
    public static void ringtoneAndVibrator(Context context) {
        Uri ring = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The ringtone is created with the application context obtained from JMRTCInternalUse, not
        // with the context that was passed in.
        Ringtone r = RingtoneManager.getRingtone(JMRTCInternalUse.getApplicationContext(), ring);
        r.play();
        // In Vibrator's pattern format, the device waits 100 ms, then vibrates for 400 ms, and the
        // -1 below means the pattern is not repeated.
        long pattern[] = {100, 400};
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, -1);
    }

    /**
     * 获得带最后一个点的文件后缀
     *
     * @param file
     * @return
     */
    public static String getFileExtension(File file) {
        // For '/a/photo.jpg' MimeTypeMap returns 'jpg', so the method returns '.jpg'; a path with
        // no extension returns ''.
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        if (Tools.isEmpty(extension)) {
            return "";
        } else {
            extension = "." + extension;
            return extension;
        }
    }

    /**
     * 获取客服号码
     *
     * @return
     */
    public static String getServiceNumber(Context context) {
        String number = null;
        try {
            // The cached number is used first; if the lookup fails or the cache is empty, the
            // string resource is used instead.
            number = ACache.get(context).getAsString("servicephone");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Tools.isEmpty(number))
            number = context.getResources().getString(R.string.txt_customer_service_tell);
        return number;
    }

    /**
     * 获取设备型号
     *
     * @return 型号
     */
    public static String getDeviceModel() {
        String deviceModel = Build.MODEL;
        if (deviceModel != null) {
            // The pattern '\s*' removes every whitespace character, so a model of 'Model X1 '
            // becomes 'ModelX1', and the result is the manufacturer, a space and this value.
            deviceModel = deviceModel.trim().replaceAll("\\s*", "");
        } else {
            deviceModel = "";
        }
        return Build.MANUFACTURER + " " + deviceModel;
    }

    public static boolean isChatServiceEnable(Context context) {
        // Returns true whatever context is passed.
        return true;
    }

    public static int parseColorString(String colorString, int defaultColor) {
        int color = defaultColor;
        try {
            // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB and named colours; any
            // exception, including one for null, leaves defaultColor.
            color = Color.parseColor(colorString);
        } catch (Exception e) {
            Logs.Debug("parseColorString: " + e.getMessage());
        }
        return color;
    }

    public static String getLegalId(String id) {
        // An empty or numeric id is returned unchanged. Otherwise split breaks it at each run of
        // non-digits and the first piece is kept, so '123abc456' gives '123', while 'abc123' gives
        // '' because split keeps the empty text before a leading match.
        if (!Tools.isEmpty(id) && !Tools.isNumeric(id)) {
            Pattern p = Pattern.compile("[^0-9]+");
            String[] result = p.split(id);
            if (result != null && result.length > 0) {
                id = result[0];
            }
        }
        return id;
    }

    /**
     * 扩大正方形点击区域
     */
    public static void expandClickArea(View view, int space) {
        // The same space is applied to all four sides; the full overload takes the sides in the
        // order top, left, right, bottom.
        expandClickArea(view, space, space, space, space);
    }

    /**
     * 扩大控件的点击区域
     *
     * @param view 需要扩大点击区域的控件
     * @param top  顶部扩展距离
     * @param left 左边扩展距离
     * @param right 右边扩展距离
     * @param bottom 下部扩展距离
     */
    public static void expandClickArea(@NonNull final View view, final int top, final int left, final int right, final int bottom) {
        // The delegate is installed on the parent, so a view without a parent is only logged and
        // left unchanged.
        final View parent = ((View) view.getParent());
        if (parent == null) {
            Log.e("ClickUtils", "expandClickArea must have parent view.");
            return;
        }
        //View 自带的方法
        parent.post(() -> {
            Rect r = new Rect();
            //得到当前控件的在其父类里的位置（矩形）
            view.getHitRect(r);
            //扩大距离
            r.top -= top;
            // Top and left move outward by subtracting and bottom and right by adding: a 100x40
            // hit rect at (0,0) with 10 on each side becomes (-10,-10) to (110,50).
            r.bottom += bottom;
            r.left -= left;
            r.right += right;
            // A parent holds only one TouchDelegate, so calling this for a second child of the
            // same parent replaces the first child's enlarged area.
            TouchDelegate delegate = new TouchDelegate(r, view);
            //将扩展后的区域设置为子类的敏感区
            parent.setTouchDelegate(delegate);
        });
    }

    /**
     * 获取某一个参数
     * 通过 key 在 URL Get 参数里查找值
     *
     * @param url
     * @param key
     * @return
     */
    public static String getOneParameter(String url, String key) {
        String parameter = "";
        try {
            // The whole URL is decoded before splitting; a malformed escape throws, and the catch
            // returns ''.
            url = URLDecoder.decode(url, "utf-8");
            // A URL without a '?' returns ''.
            if (url.indexOf('?') != -1) {
                String contents = url.substring(url.indexOf('?') + 1);
                String[] keyValues = contents.split("&");
                for (int i = 0; i < keyValues.length; i++) {
                    // Splitting at the first '=' keeps any later '=' inside the value, so 'a=b=c'
                    // gives key 'a' and value 'b=c'.
                    String key_ = keyValues[i].substring(0, keyValues[i].indexOf("="));
                    String value_ = keyValues[i].substring(keyValues[i].indexOf("=") + 1);
                    // Later matching pairs overwrite earlier ones, but blank values are skipped
                    // and keep the previous match: for '?id=1&id=' the result is '1'.
                    if (key_.equals(key)) {
                        if (!"".equals(value_.trim())) {
                            parameter = value_;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parameter;
    }
}
