/*
 * Turns a press on the button into a voice message. Press down starts a MediaRecorder into a new
 * temp file. Lifting the finger inside or below the button stops it and sends, while lifting above
 * the button or a cancel discards. A sent recording is stored as a FileDataBean, shown in the chat
 * through the activity, handed to the adapter's presenter for upload and followed by a scroll to
 * the bottom. initConv must run before any of this; until then the button behaves like a plain
 * button.
 */
package com.ch999.chatjiuji.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import cn.jpush.im.android.api.model.Conversation;

import com.ch999.chatjiuji.activity.ChatActivity;
import com.ch999.chatjiuji.adapter.ChattingListAdapter;
import com.ch999.chatjiuji.database.FileDataBean;
import com.ch999.chatjiuji.operation.FileDataRealmOperation;
import com.ch999.chatjiuji.pickerimage.utils.StringUtil;
import com.ch999.jiujibase.util.StorageType;
import com.ch999.jiujibase.util.StorageUtil;

import java.io.File;

/**
 * Hold to talk: records while pressed; on release a recording of a second or more is kept as a
 * local voice file, shown in the chat and uploaded (then sent) by the chat's presenter. Sliding
 * up out of the button cancels.
 */
public class RecordVoiceButton extends AppCompatButton {
    /**
     * Recordings shorter than this, in milliseconds, are deleted instead of sent.
     */
    private static final long MIN_DURATION_MS = 1000;

    private ChatActivity mActivity;
    private Conversation mConv;
    private ChattingListAdapter mAdapter;
    private ChatView mChatView;
    private String mMyUserName;
    private String mTargetId;
    /**
     * Non-null only while a recording is running. stopRecording uses this to know whether there is
     * anything to stop.
     */
    private MediaRecorder mRecorder;
    /**
     * The file of the current recording; a new one is made on every press.
     */
    private File mFile;
    private long mStartTime;

    public RecordVoiceButton(Context context) {
        super(context);
    }

    public RecordVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initConv(ChatActivity activity, Conversation conv, ChattingListAdapter adapter, ChatView chatView,
                         String myUserName, String targetId) {
        mActivity = activity;
        mConv = conv;
        mAdapter = adapter;
        mChatView = chatView;
        mMyUserName = myUserName;
        mTargetId = targetId;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mActivity == null) {
            return super.onTouchEvent(event);
        }
        // getAction is compared whole, so events of a second finger reach the default branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setText("松开 结束");
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                setText("按住 说话");
                // A y of 0 or more means the finger was lifted at or below the top edge. A lift at
                // y = -40, above the button, discards the recording.
                stopRecording(event.getY() >= 0);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");
                stopRecording(false);
                return true;
            default:
                // Every other event is consumed, so the button keeps the whole gesture.
                return true;
        }
    }

    private void startRecording() {
        // A random id gives each recording its own .amr name in temp storage.
        mFile = new File(StorageUtil.getWritePath(StringUtil.get32UUID() + ".amr", StorageType.TYPE_TEMP));
        // The start time is taken before prepare, so the setup time counts in the duration.
        mStartTime = System.currentTimeMillis();
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Releasing here leaves mRecorder null, so the next release returns at once without
            // sending.
            releaseRecorder();
            Toast.makeText(getContext(), "无法录音，请检查录音权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecording(boolean send) {
        if (mRecorder == null) {
            return;
        }
        try {
            // stop throws a RuntimeException when nothing usable was recorded; that case is
            // handled as a discard.
            mRecorder.stop();
        } catch (RuntimeException e) {
            send = false;
        }
        // The recorder is released before any check, so it is freed on every path.
        releaseRecorder();
        long duration = System.currentTimeMillis() - mStartTime;
        if (!send) {
            mFile.delete();
            return;
        }
        // For example, 800 ms is under 1000, so the file is deleted and the user is told it was
        // too short.
        if (duration < MIN_DURATION_MS) {
            mFile.delete();
            Toast.makeText(getContext(), "说话时间太短", Toast.LENGTH_SHORT).show();
            return;
        }
        // The duration is passed in whole seconds, cut down: 2900 ms becomes 2.
        FileDataBean fileDataBean = new FileDataBean(System.currentTimeMillis(), mFile.getAbsolutePath(),
                mMyUserName, mTargetId, 1, mFile.length(), 0, "", (int) (duration / 1000));
        // The local message is shown only if the database write succeeds, while the upload below
        // runs either way.
        if (FileDataRealmOperation.getInstance().insertOrUpdate(fileDataBean)) {
            mActivity.handleLocalFileMsg(fileDataBean, false);
        }
        mAdapter.getPresenter().sendVoiceToService(fileDataBean, mConv);
        mChatView.setToBottom();
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }
}
