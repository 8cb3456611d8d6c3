/*
 * Implements a hold-to-talk voice recording button for a chat screen. A press schedules a delayed
 * start message, and if the finger is still down, a dialog opens with a wave view, a cancel target
 * and a countdown bubble while a MediaRecorder writes an AMR file under the app's files directory.
 * Touch moves are tested against the cancel target's screen box, and a background thread samples
 * loudness and posts level messages that restyle the dialog. Release either discards the take (too
 * short, or over the cancel target) or stores it locally and passes it to the chat adapter's
 * presenter for sending; a countdown forces the same finish about 61 seconds after recording
 * starts. initConv must be called before recording so the activity, adapter and user ids are set.
 */
package com.ch999.imjiuji.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ch999.commonUI.UITools;
import com.ch999.imjiuji.R;
import com.ch999.imjiuji.activity.ImChatActivity;
import com.ch999.imjiuji.adapter.ImChattingListAdapter;
import com.ch999.imjiuji.realm.object.IMFileDataBean;
import com.ch999.imjiuji.realm.operation.IMFileDataRealmOperation;
import com.ch999.imjiuji.utils.FileHelper;
import com.ch999.imjiuji.utils.HandleResponseCode;
import com.ch999.imjiuji.utils.IdHelper;
import com.cpiz.android.bubbleview.BubbleTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.gardevex.mylib.Tools.Logs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import me.xfans.lib.voicewaveview.VoiceWaveView;
import me.xfans.lib.voicewaveview.WaveMode;

public class IMRecordVoiceButton extends TextView {
    private ImChattingListAdapter mMsgListAdapter;
    /**
     * Static, so it is shared by every instance, and each init call rebuilds it: five microphone
     * entries followed by the cancel icon.
     */
    private static int[] res;   //麦克风动画列表
    /**
     * Ids set by initConv; finishRecord turns the two user ids into strings for the stored file
     * record and passes group_id to the send call.
     */
    private long current_uid, peer_uid, group_id;
    /**
     * Static, so it is shared across all instances; the START_RECORD handler opens the dialog only
     * while this is still true, which is how a release before the delay stops a recording from
     * starting.
     */
    public static boolean mIsPressed = false;
    private static final int RECORD_DENIED_STATUS = 1000;   // 录音请求被拒绝
    private ObtainDecibelThread mThread;
    /**
     * Loop flag read by ObtainDecibelThread; because it lives on the button and not on the thread,
     * creating any new thread sets it true and closing any one sets it false.
     */
    private boolean running;
    private Dialog recordIndicator;
    private TextView mRecordHintTv1, mRecordHintTv2;
    /**
     * A java.util.Timer cannot take new tasks after cancel, so cancelTimer sets isTimerCanceled
     * and the next press builds a replacement through createTimer.
     */
    private Timer timer = new Timer();
    private boolean isTimerCanceled = false;
    /**
     * Message codes for the shared handler: 0 to 4 are volume levels, 5 switches the dialog to the
     * cancel look, 7 opens the dialog and starts recording, and 50 to 60 carry the countdown.
     */
    private static final int CANCEL_RECORD = 5;
    private static final int START_RECORD = 7;
    private static final int MIN_INTERVAL_TIME = 1 * 1000;// 录音的最小时间间隔(毫秒)
    private IMChatView mChatView;
    private Dialog mTimeShort;
    private ImChatActivity activity;
    private RecordListener recordListener;
    private long startTime;
    private MediaRecorder recorder;
    private File myRecAudioFile;
    /**
     * Wall-clock times of ACTION_DOWN and ACTION_UP; their difference decides between discarding,
     * cancelling and finishing on release.
     */
    private long pressTime, releaseTime; // 用于计算录音时长

    private VoiceWaveView voiceWaveView;
    private ImageView ivClose, ivIconBottom;
    private TextView tvClose, ivBgBottom;
    //放大动画
    Animation zoomAnimation;
    //缩小动画
    Animation shrinkAnimation;
    //展开动画
    Animation inAnimation;
    //底部背景展开动画
    Animation unFoldAnimation;
    //底部背景收起动画
    Animation foldAnimation;
    /**
     * Set once the countdown starts; while it is true, the volume styling shows the bubble text in
     * white instead of hiding it.
     */
    private boolean mTimeUp = false;

    private Context mContext;
    /**
     * Screen bounds of the cancel target in raw coordinates, filled in after the dialog lays out;
     * while all four are zero, no point can fall strictly inside.
     */
    float mCloseX1;
    float mCloseX2;
    float mCloseY1;
    float mCloseY2;
    public BubbleTextView bubbleTextView;
    /**
     * Current bubble width in pixels; zero means it is read from the bubble on the next volume
     * message and then grown.
     */
    private int defaultWidth;

    /**
     * Runs the single task that starts the 10-second countdown 51 seconds after recording begins.
     */
    private Timer mCountTimer;

    /**
     * Lets the host react when the microphone starts and stops; startRecord is called before the
     * recorder is created, and stopRecord before it is released.
     */
    public interface RecordListener {

        void startRecord();

        void stopRecord();
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public IMRecordVoiceButton(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public IMRecordVoiceButton(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;
        init();
    }

    public IMRecordVoiceButton(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        init();
    }

    /**
     * Fills the static icon table; every constructor calls it.
     */
    private void init() {
        res = new int[]{
                IdHelper.getDrawable(mContext, "jmui_mic"), IdHelper.getDrawable(mContext, "jmui_mic"),
                IdHelper.getDrawable(mContext, "jmui_mic"), IdHelper.getDrawable(mContext, "jmui_mic"), IdHelper.getDrawable(mContext, "jmui_mic"),
                IdHelper.getDrawable(mContext, "jmui_cancel_record")
        };
    }

    /**
     * Must be called before the first press that reaches recording, because the dialog, the stored
     * file record and the send call all read these fields.
     */
    public void initConv(ImChatActivity activity, ImChattingListAdapter mMsgListAdapter, IMChatView mChatView, long current_uid, long peer_uid, long group_id) {
        this.activity = activity;
        this.mMsgListAdapter = mMsgListAdapter;
        this.mChatView = mChatView;
        this.current_uid = current_uid;
        this.peer_uid = peer_uid;
        this.group_id = group_id;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event keeps the view pressed, and only the SD-card failure and the release paths
        // clear it. A fresh too-short dialog is built on each event, so showCancelDialog always
        // has one.
        setPressed(true);
        int action = event.getAction();
        mTimeShort = new Dialog(getContext(), IdHelper.getStyle(mContext, "im_record_voice_dialog"));
        mTimeShort.setContentView(R.layout.send_voice_time_short);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setText(mContext.getString(R.string.im_send_voice_hint));
                mIsPressed = true;
                // Recording itself is delayed 300 ms, so a quick tap never opens the recorder.
                pressTime = System.currentTimeMillis();
                if (!FileHelper.isSdCardExist()) {
                    Toast.makeText(getContext(), mContext.getString(R.string.im_sdcard_not_exist_toast),
                            Toast.LENGTH_SHORT).show();

                    setPressed(false);
                    setText(mContext.getString(R.string.im_record_voice_hint));
                    mIsPressed = false;
                    return false;
                }
                // A timer cancelled on an earlier release would throw on schedule, so it is
                // replaced first.
                if (isTimerCanceled) {
                    timer = createTimer();
                }

                // The timer thread cannot touch views, so it only posts START_RECORD to the
                // handler, which runs on the thread that built the button.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = myHandler.obtainMessage();
                        message.what = START_RECORD;
                        message.sendToTarget();
                    }
                }, 300);
                break;

            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are screen-based, which matches the box taken from
                // getLocationOnScreen.
                float y = event.getRawY();
                float x = event.getRawX();
                if (x > mCloseX1 && x < mCloseX2 && y > mCloseY1 && y < mCloseY2) {
                    setText(mContext.getString(R.string.im_cancel_record_voice_hint));
                    // Stopping the decibel thread keeps volume messages from switching the dialog
                    // back to the normal look while the finger rests on the cancel target.
                    myHandler.sendEmptyMessage(CANCEL_RECORD);
                    if (mThread != null) {
                        mThread.close();
                        mThread = null;
                    }
                } else {
                    setText(mContext.getString(R.string.im_send_voice_hint));
                    // Leaving the target restarts sampling; the null check keeps only one thread
                    // running.
                    if (mThread == null) {
                        mThread = new ObtainDecibelThread();
                        mThread.start();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Idle text and pressed state are restored before the duration checks, so every
                // release path leaves the button idle.
                setText(mContext.getString(R.string.im_record_voice_hint));
                mIsPressed = false;
                setPressed(false);
                float bottom = event.getRawY();
                float right = event.getRawX();

                releaseTime = System.currentTimeMillis();
                // Under 300 ms the START_RECORD task may not have run yet, so both the task and
                // any queued message are dropped and there is no recorder to stop.
                if (releaseTime - pressTime < 300) {
                    cancelTimer();
                    myHandler.removeMessages(START_RECORD);
                    showCancelDialog();
                    return true;
                }
                // Between 300 ms and 1 s a recorder may already be running, so it is stopped and
                // the file is deleted; a 700 ms hold, for example, takes this branch.
                if (releaseTime - pressTime < MIN_INTERVAL_TIME) {
                    showCancelDialog();
                    cancelRecord();
                    return true;
                } else {
                    // Releasing inside the cancel box discards the recording even after a long
                    // hold.
                    if ((right > mCloseX1 && right < mCloseX2 && bottom > mCloseY1 && bottom < mCloseY2)) {
                        cancelRecord();
                        return true;
                    }
                    // At 60 s or more, release leaves finishing to the countdown, which ends the
                    // recording on its own.
                    if ((releaseTime - pressTime) < 1000 * 60) {
                        finishRecord();
                    }

                }
        }
        return true;
    }

    /**
     * Shows the too-short notice and closes it after one second.
     */
    private void showCancelDialog() {
        mTimeShort.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTimeShort.dismiss();
            }
        }, 1000);
    }

    /**
     * Stops both timers and drops any queued countdown message, so a countdown cannot finish a
     * recording that has already ended.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            isTimerCanceled = true;
        }
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer.purge();
        }
        // 清除尚未处理的倒计时消息
        for (int what = 50; what <= 60; what++) {
            myHandler.removeMessages(what);
        }
    }

    /**
     * Replaces the cancelled start timer and clears the flag; it returns the same object it stores
     * in timer.
     */
    private Timer createTimer() {
        timer = new Timer();
        isTimerCanceled = false;
        return timer;
    }

    /**
     * Runs on the handler thread once the press has lasted 300 ms: it picks the output file,
     * builds and styles the dialog, then starts the recorder before showing the dialog.
     */
    private void initDialogAndStartRecord() {
        String dir = mContext.getFilesDir().getAbsolutePath() + "/voice";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file name is the local time to the second in 12-hour form: eight date digits, an
        // underscore, six time digits, then .amr.
        CharSequence time = DateFormat
                .format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
        String filename = time + ".amr";
        myRecAudioFile = new File(dir, filename);
        if (myRecAudioFile == null) {
            cancelTimer();
            stopRecording();
            Toast.makeText(mContext, mContext.getString(R.string.im_create_file_failed), Toast.LENGTH_SHORT).show();
        }
        // A new dialog is created for each recording, and dismissDialog closes the most recent
        // one.
        recordIndicator = new Dialog(getContext(),
                IdHelper.getStyle(mContext, "im_record_voice_dialog"));
        ImmersionBar.with(activity, recordIndicator).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
        recordIndicator.setContentView(R.layout.im_dialog_record_voice);
        mRecordHintTv1 = recordIndicator.findViewById(R.id.im_record_voice_tv_hint1);
        mRecordHintTv2 = recordIndicator.findViewById(R.id.im_record_voice_tv_hint2);
        voiceWaveView = recordIndicator.findViewById(R.id.voiceWaveView);

        ivBgBottom = recordIndicator.findViewById(R.id.iv_bottom_bg);
        ivIconBottom = recordIndicator.findViewById(R.id.iv_bottom_icon);
        ivClose = recordIndicator.findViewById(R.id.iv_close);
        tvClose = recordIndicator.findViewById(R.id.tv_close);
        // The screen position is known only after layout, so the cancel box is measured in a
        // posted task. The box grows 100 px to the left and upward only: with the text at (200,
        // 1500) and 80 by 80 px, x runs from 100 to 280 and y from 1400 to 1580.
        tvClose.post(() -> {
            int[] location = new int[2];
            tvClose.getLocationOnScreen(location);
            mCloseX1 = location[0] - 100;
            mCloseY1 = location[1] - 100;
            mCloseX2 = mCloseX1 + tvClose.getWidth() + 100;
            mCloseY2 = mCloseY1 + tvClose.getHeight() + 100;
            Logs.Debug("testCloseXY-->x1:" + mCloseX1 + "x2:" + mCloseX2
                    + "y1:" + mCloseY1 + "y2:" + mCloseY2);
        });

        bubbleTextView = recordIndicator.findViewById(R.id.bubbleTv);
        defaultWidth = 0;

        //配置voiceWaveView波浪特征线
        voiceWaveView.setWaveMode(WaveMode.UP_DOWN_RANDOM);
        voiceWaveView.setLineWidth(UITools.dip2px(mContext, 2));
        voiceWaveView.setLineSpace(UITools.dip2px(mContext, 1));
        voiceWaveView.setDuration(200);
        voiceWaveView.setLineColor(Color.parseColor("#FFFFFF"));
        // Twenty bars at full height give the wave its starting shape before it animates.
        voiceWaveView.removeAll();
        for (int i = 0; i < 20; i++) {
            voiceWaveView.addBody(100);
        }
        voiceWaveView.start();

        mRecordHintTv1.setVisibility(View.VISIBLE);
        mRecordHintTv2.setVisibility(View.INVISIBLE);
        mRecordHintTv1.setText(mContext.getString(R.string.im_move_to_cancel_hint));
        //配置各种动画
        initAnim();
        startRecording();
        recordIndicator.show();
        ivBgBottom.startAnimation(inAnimation);
        // Pairs with the ImmersionBar setup above, so the bar state tied to this dialog is torn
        // down whenever the dialog closes.
        recordIndicator.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ImmersionBar.destroy(activity, recordIndicator);
            }
        });
    }


    /**
     * Shared by release and by the end of the countdown: it stops the timers and the recorder,
     * then closes the dialog after 100 ms.
     */
    private void finishRecord() {
        cancelTimer();
        stopRecording();
        postDelayed(() -> dismissDialog(), 100);

        // startTime is set when the recorder starts, so a recording with under a second of real
        // audio is deleted rather than sent.
        if (System.currentTimeMillis() - startTime < 1000) {
            myRecAudioFile.delete();
        } else {
            if (myRecAudioFile != null && myRecAudioFile.exists()) {
                MediaPlayer player = new MediaPlayer();
                try {
                    // The length comes from decoding the saved file, not from the wall clock.
                    player.setDataSource(new FileInputStream(myRecAudioFile).getFD());
                    player.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Milliseconds become whole seconds clamped to 1 through 60: 450 ms reads as 1,
                // and 45300 ms reads as 45.
                int duration = player.getDuration() / 1000;
                duration = duration < 1 ? 1 : duration;
                duration = duration > 60 ? 60 : duration;
                IMFileDataBean fileMsg = new IMFileDataBean(new Date().getTime(), myRecAudioFile.getAbsolutePath(), current_uid + "", peer_uid + "", 1, myRecAudioFile.length(), duration, "", 0);
                // The message is shown locally only if the database write succeeds, but the upload
                // below runs either way.
                if (IMFileDataRealmOperation.getInstance().insertOrUpdate(fileMsg)) {
                    activity.handleLocalFileMsg(fileMsg, false);
                }
                // The upload uses the same record, the peer's and own user info from the activity,
                // and group_id.
                mMsgListAdapter.getPresenter().sendVoiceToService(fileMsg, activity.getPeerUserInfo(), activity.getMyUserInfo(), group_id);
            }
        }

    }

    /**
     * Used for short holds and the cancel box: it removes late countdown messages, resets the
     * countdown flag, stops the timers and recorder, closes the dialog and deletes the file.
     */
    private void cancelRecord() {
        myHandler.removeMessages(56, null);
        myHandler.removeMessages(57, null);
        myHandler.removeMessages(58, null);
        myHandler.removeMessages(59, null);
        mTimeUp = false;
        cancelTimer();
        Logs.Debug("testcancel:cancelTimer");
        stopRecording();
        Logs.Debug("testcancel:cancelRecord");
        postDelayed(() -> dismissDialog(), 100);
        Logs.Debug("testcancel:dismissDialog");
        if (myRecAudioFile != null)
            myRecAudioFile.delete();
    }

    /**
     * Sets up an AMR narrow-band recorder on the microphone that writes to myRecAudioFile, then
     * schedules the countdown. An IOException is reported with code 1003, and a RuntimeException,
     * such as one from start when the microphone is unavailable, with RECORD_DENIED_STATUS; both
     * paths stop the timers, close the dialog and delete the file.
     */
    private void startRecording() {
        try {
            if (recordListener != null) {
                recordListener.startRecord();
            }
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(myRecAudioFile.getAbsolutePath());
            myRecAudioFile.createNewFile();
            recorder.prepare();
            recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    Log.i("RecordVoiceController", "recorder prepare failed!");
                }
            });
            recorder.start();
            // finishRecord measures the real recording time from this point, not from the press.
            startTime = System.currentTimeMillis();
            // 51 s plus ten one-second steps ends the recording about 61 s after start.
            mCountTimer = new Timer();
            //剩余10s倒计时，51000单位：毫秒
            mCountTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // Runs on the timer thread; this message carries restTime 10, and the handler
                    // drives each following second.
                    mTimeUp = true;
                    Message countdownMsg = myHandler.obtainMessage();
                    countdownMsg.what = 50;
                    Bundle bundle = new Bundle();
                    bundle.putInt("restTime", 10);
                    countdownMsg.setData(bundle);
                    countdownMsg.sendToTarget();
                    // The countdown task runs once, so the timer is stopped from inside it.
                    mCountTimer.cancel();
                }
            }, 51000);

        } catch (IOException e) {
            e.printStackTrace();
            HandleResponseCode.onHandle(mContext, 1003, false);
            cancelTimer();
            dismissDialog();
            if (mThread != null) {
                mThread.close();
                mThread = null;
            }
            if (myRecAudioFile != null) {
                myRecAudioFile.delete();
            }

            recorder.release();
            recorder = null;
        } catch (RuntimeException e) {
            HandleResponseCode.onHandle(mContext, RECORD_DENIED_STATUS, false);
            cancelTimer();
            dismissDialog();
            if (mThread != null) {
                mThread.close();
                mThread = null;
            }
            if (myRecAudioFile != null) {
                myRecAudioFile.delete();
            }
            recorder.release();
            recorder = null;
        }
        mThread = new ObtainDecibelThread();
        mThread.start();
    }

    /**
     * Sampling ends first, so the thread stops reading the recorder before it is released.
     */
    private void stopRecording() {
        if (mThread != null) {
            mThread.close();
            mThread = null;
        }
        if (recordListener != null) {
            recordListener.stopRecord();
        }
        releaseRecorder();
    }

    public void releaseRecorder() {
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws when no valid audio was captured, such as a stop right
                // after start; release still runs in finally, and the field is cleared so later
                // calls do nothing.
                recorder.stop();
            } catch (Exception e) {
                Log.d("RecordVoice", "Catch exception: stop recorder failed!");
            } finally {
                recorder.release();
                recorder = null;
            }
        }
    }


    /**
     * Public so the host can close the indicator; it also restores the button's idle text.
     */
    public void dismissDialog() {
        if (recordIndicator != null) {
            recordIndicator.dismiss();
        }
        setText(mContext.getString(R.string.im_record_voice_hint));
    }

    /**
     * All five scales last 100 ms, play once and keep their end state. zoom and shrink scale the
     * cancel target between 1 and 1.26 about its center; the other three scale only height about
     * the bottom edge: in opens from 0, while fold and unfold move between 0.874 and 1.
     */
    private void initAnim() {

        zoomAnimation = new ScaleAnimation(1, 1.26f, 1, 1.26f,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//当前View缩放动画
        zoomAnimation.setDuration(100);
        zoomAnimation.setRepeatCount(0);
        zoomAnimation.setFillAfter(true);

        shrinkAnimation = new ScaleAnimation(1.26f, 1, 1.26f, 1,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrinkAnimation.setDuration(100);
        shrinkAnimation.setRepeatCount(0);
        shrinkAnimation.setFillAfter(true);

        inAnimation = new ScaleAnimation(1, 1, 0, 1,
                Animation.RELATIVE_TO_SELF
                , 0.5f, Animation.RELATIVE_TO_SELF, 1);
        inAnimation.setDuration(100);
        inAnimation.setRepeatCount(0);
        inAnimation.setFillAfter(true);

        unFoldAnimation = new ScaleAnimation(1, 1, 0.874f, 1,
                Animation.RELATIVE_TO_SELF
                , 0.5f, Animation.RELATIVE_TO_SELF, 1);
        unFoldAnimation.setDuration(100);
        unFoldAnimation.setRepeatCount(0);
        unFoldAnimation.setFillAfter(true);

        foldAnimation = new ScaleAnimation(1, 1, 1, 0.874f,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 1);
        foldAnimation.setDuration(100);
        foldAnimation.setRepeatCount(0);
        foldAnimation.setFillAfter(true);
    }


    /**
     * Built with the button, so it posts to the looper of the constructing thread; the timers and
     * the decibel thread reach views only through it.
     */
    private final MyHandler myHandler = new MyHandler(this);

    /**
     * Routes messages by code: START_RECORD opens the recorder if the button is still pressed, a
     * restTime value drives the countdown, codes below CANCEL_RECORD restyle for normal recording,
     * and anything else restyles for cancel.
     */
    private class MyHandler extends android.os.Handler {
        private final WeakReference<IMRecordVoiceButton> lButton;

        public MyHandler(IMRecordVoiceButton button) {
            lButton = new WeakReference<>(button);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IMRecordVoiceButton button = lButton.get();
            Logs.Debug("testHandler:" + msg.toString());
            if (button != null) {
                // mIsPressed is false if the finger lifted between scheduling and handling, so a
                // tap never opens the recorder.
                if (msg.what == START_RECORD) {
                    if (mIsPressed)
                        initDialogAndStartRecord();
                } else {
                    Bundle bundle = msg.getData();

                    // Volume and cancel messages carry no bundle data, so they read the default -1
                    // and fall through to the later branches.
                    int restTime = bundle.getInt("restTime", -1);
                    if (restTime > 0) {
                        //倒计时10s
                        mTimeUp = true;
                        Message message = button.myHandler.obtainMessage();
                        // Each step schedules the next: restTime 10 arrives as code 50 and posts
                        // code 51 with 9, and restTime 1 posts code 60 with 0, which finishes the
                        // recording one second later. cancelTimer drops codes 50 to 60.
                        message.what = 60 - restTime + 1;
                        Bundle nextData = new Bundle();
                        nextData.putInt("restTime", restTime - 1);
                        message.setData(nextData);
                        myHandler.sendMessageDelayed(message, 1000);
                        bubbleTextView.setText(restTime + "″后将停止录音");
                        // When the cancel look is showing, the wave stays and the countdown text
                        // is hidden; otherwise the text replaces the wave.
                        if (TextUtils.equals(button.getContext().getString(R.string.im_cancel_record_voice_hint), mRecordHintTv1.getText().toString())) {
                            voiceWaveView.setVisibility(View.VISIBLE);
                            bubbleTextView.setTextColor(Color.TRANSPARENT);
                        } else {
                            voiceWaveView.setVisibility(View.GONE);
                            bubbleTextView.setTextColor(Color.WHITE);
                        }
                    } else if (restTime == 0) {
                        //倒计时结束，发送语音消息
                        finishRecord();
                        // The sent file no longer belongs to this recording, so a later cancel keeps it.
                        myRecAudioFile = null;
                        button.setPressed(false);
                        mTimeUp = false;
                    } else if (msg.what < CANCEL_RECORD) {
                        //音量变化时气泡逐渐加宽
                        if (defaultWidth == 0) {
                            // Volume messages arrive at most every 200 ms, so the bubble widens by
                            // up to about 15 px a second from its laid-out width.
                            defaultWidth = bubbleTextView.getWidth();
                        }
                        defaultWidth = defaultWidth + 3;
                        bubbleTextView.setWidth(defaultWidth);
                        bubbleTextView.setText(bubbleTextView.getText().toString());
                        bubbleTextView.setTextColor(mTimeUp ? Color.WHITE : Color.TRANSPARENT);

                        // The resource swap and animations run only on the change away from the
                        // cancel look; the hint text shows which look is current.
                        if (!TextUtils.equals(getContext().getString(R.string.im_move_to_cancel_hint), mRecordHintTv1.getText().toString())) {
                            mRecordHintTv1.setVisibility(View.VISIBLE);
                            mRecordHintTv2.setVisibility(View.INVISIBLE);
                            mRecordHintTv1.setText(R.string.im_move_to_cancel_hint);
                            ivBgBottom.setBackgroundResource(R.mipmap.bg_voice_bottom_white);
                            ivIconBottom.setImageResource(R.mipmap.im_icon_voice_dark);
                            ivClose.setImageResource(R.mipmap.im_icon_voice_close_gary);
                            tvClose.setBackgroundResource(R.drawable.btn_bg_voice_close_black);
                            tvClose.startAnimation(shrinkAnimation);
                            ivBgBottom.startAnimation(unFoldAnimation);
                            bubbleTextView.setFillColor(Color.parseColor("#7FB1FE"));


                            // During the countdown, the bubble text is shown in place of the wave.
                            voiceWaveView.setVisibility(mTimeUp ? View.GONE : View.VISIBLE);
                            bubbleTextView.setText(bubbleTextView.getText().toString());
                            bubbleTextView.setTextColor(mTimeUp ? Color.WHITE : Color.TRANSPARENT);
                        }
                    } else {
                        //取消录音的状态
                        if (!TextUtils.equals(getContext().getString(R.string.im_cancel_record_voice_hint), mRecordHintTv1.getText().toString())) {
                            // Entering the cancel look sets a dark bottom, an enlarged close
                            // target, and a fixed 116 dp bubble in the cancel fill with hidden
                            // text; the hint text check keeps the animations from replaying on
                            // every move.
                            mRecordHintTv1.setVisibility(View.INVISIBLE);
                            mRecordHintTv2.setVisibility(View.VISIBLE);
                            mRecordHintTv1.setText(R.string.im_cancel_record_voice_hint);
                            ivBgBottom.setBackgroundResource(R.mipmap.bg_voice_bottom_black);
                            ivIconBottom.setImageResource(R.mipmap.im_icon_voice_light);
                            ivClose.setImageResource(R.mipmap.im_icon_voice_close_black);
                            tvClose.setBackgroundResource(R.drawable.btn_bg_voice_close_white);
                            tvClose.startAnimation(zoomAnimation);
                            ivBgBottom.startAnimation(foldAnimation);
                            voiceWaveView.setVisibility(View.VISIBLE);

                            bubbleTextView.setWidth(UITools.dip2px(mContext, 116));
                            bubbleTextView.setFillColor(Color.parseColor("#FA5150"));
                            bubbleTextView.setText(bubbleTextView.getText().toString());
                            bubbleTextView.setTextColor(Color.TRANSPARENT);

                        }
                    }
                }
            }
        }
    }

    private class ShowVolumeHandler extends Handler {
        private final WeakReference<IMRecordVoiceButton> lButton;

        public ShowVolumeHandler(IMRecordVoiceButton button) {
            lButton = new WeakReference<>(button);
        }

        @Override
        public void handleMessage(Message msg) {
            IMRecordVoiceButton button = lButton.get();
        }
    }

    /**
     * use thread to obtain real-time decibels
     * when screen was be touch and hold
     */
    private class ObtainDecibelThread extends Thread {

        /**
         * Sets the button's running flag, which close clears.
         */
        public ObtainDecibelThread() {
            running = true;
        }

        public void close() {
            running = false;
            Logs.Debug("testThread:exit: " + " running:" + running);
        }

        @Override
        public void run() {
            // Polls every 200 ms and exits when the recorder is gone or the flag is cleared; the
            // recheck after sleeping stops a closed thread from posting one more level.
            while (running) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (null == recorder) {
                    break;
                }
                if (!running) {
                    break;
                }
                try {
                    // getMaxAmplitude returns the peak since the previous call, and a zero peak is
                    // skipped so the logarithm is never taken of zero.
                    int vuSize = recorder.getMaxAmplitude();
                    if (vuSize != 0) {
                        // ratio is 10 times log10 of the peak, bucketed into codes 0 to 4: a peak
                        // of 1000 gives 30 and code 2, and a peak of 100 gives 20 and code 1.
                        int ratio = (int) ((10 * Math.log(vuSize)) / Math.log(10));
                        if (ratio < 20) {
                            myHandler.sendEmptyMessage(0);
                        } else if (ratio < 26) {
                            myHandler.sendEmptyMessage(1);
                        } else if (ratio < 32) {
                            myHandler.sendEmptyMessage(2);
                        } else if (ratio < 38) {
                            myHandler.sendEmptyMessage(3);
                        } else {
                            myHandler.sendEmptyMessage(4);
                        }
                        Logs.Debug("testThread:" + ratio + "" + "   running:" + running);
                    }
                } catch (RuntimeException e) {
                    // getMaxAmplitude can throw once the recorder is stopped or released on the
                    // other thread; the error is printed and the loop continues.
                    e.printStackTrace();
                }
            }
        }
    }
}
