/*
 * Static helpers for the detection screens: looking up and building the intent for the activity
 * mapped to an attribute, playing a raw sound resource at full music volume, and opening the
 * dialer. mPhoneAttr and mActivityList are shared static state that callers must fill before
 * getAutoDetectActivityIntent is used. The position passed in indexes mPhoneAttr, and that entry's
 * tpname keys mActivityList.
 */
package com.ch999.detect.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

import com.ch999.detect.mode.bean.GoodsBjgz;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommUtils {
    //当前配件维修工单所包含的配件属性
    public static List<GoodsBjgz.AttrBean> mPhoneAttr = new ArrayList<>();
    public static List<GoodsBjgz.AttrBean> mCheckBoxAttr = new ArrayList<>();
    public static Integer mAttrSize;
    private static CommUtils instance;
    public static Map<String, Class> mActivityList;
    public static CommUtils getInstance(){
        if(instance == null){
            instance = new CommUtils();
        }
        return  instance;
    }

    /**
     * The public constructor also overwrites the held instance, so a later new CommUtils()
     * replaces what getInstance returns.
     */
    public CommUtils(){

        instance = this;
    }
    public Map<String, Class> getmActivityList() {
        return mActivityList;
    }

    /**
     * Dereferences mActivityList directly, so it must be assigned first; an unknown name gives
     * null.
     */
    public Class getAutoDetectActivityClass(String name){
        if(mActivityList.containsKey(name)){
            return mActivityList.get(name);
        }
        return null;
    }

    public Intent getAutoDetectActivityIntent(Context context, int position) {
        // position must be a valid index into mPhoneAttr, otherwise get throws. Null comes back
        // when the entry is null or has no mapped class.
        GoodsBjgz.AttrBean attrBean = mPhoneAttr.get(position);
        Intent intent = null;
        if (attrBean != null) {
            Class cls = getAutoDetectActivityClass(attrBean.getTpname());
            // An intent is built only when an activity class matched the attribute name, with or
            // without the KEY_IS_POSATION_ZEROR flag: one without a class names no screen to start.
            if (cls != null) {
                intent = new Intent(context, cls);
                intent.putExtra("action", true);
                intent.putExtra("posation", position);
            }
        }
        return intent;
    }

    //提示音播报
    private static final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    //播放音乐
    public static void playSoundByMedia(Context context, int soundid) {
        float volume = 100f;
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Raises the device music stream to its maximum with no UI flag, and the change is
            // left in place after playback.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
            MediaPlayer media = MediaPlayer.create(context, soundid);
            media.setAudioStreamType(AudioManager.STREAM_MUSIC);
            media.setOnCompletionListener(beepListener);
            // The player from create is reset and reloaded from the raw resource's file
            // descriptor, then prepared synchronously before start. Any exception, including a
            // null player from create, is caught and printed.
            media.reset();
            AssetFileDescriptor file = context.getResources().openRawResourceFd(soundid);
            media.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
            media.setVolume(volume, volume);
            media.prepare();
            media.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startCall(Context context, String phoneNum) {
        // 判断手机是否htc，针对部分机型需做相应的处理
        if (android.os.Build.PRODUCT.contains("htc")) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Uri.encode(phoneNum)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Uri.encode(phoneNum)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
