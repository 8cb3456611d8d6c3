/*
 * Holds an output path, a listener and the current MediaRecorder. setDefaultFilePath runs before
 * startRecording. startRecording sets up an AMR narrow-band recorder on the microphone, reports
 * the outcome to the listener, and releases the recorder in finally. Each call is therefore a
 * single start-and-release probe that reuses the same cache file.
 */
package com.ch999.detect.utils;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;

/**
 * Starts a short sound recording for the microphone check and tells its listener whether the
 * recording could start.
 */
public class RecordButton {
    private String filePath;
    /**
     * May be null, and then both outcomes pass silently.
     */
    private OnFinishedRecordListener listener;
    private MediaRecorder recorder;

    public interface OnFinishedRecordListener {
        void onRecordFail();

        void onStartRecordSuccess();
    }

    /** Records into the app's cache folder. */
    public void setDefaultFilePath(Context context) {
        // The file name is the same every time, so each run overwrites the last recording.
        filePath = new File(context.getCacheDir(), "detect_record.amr").getAbsolutePath();
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.listener = listener;
    }

    /** Starts recording from the microphone; the recording is stopped again straight away. */
    public void startRecording() {
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            // start throws when the microphone is busy or permission is missing, so reaching the
            // next line is what counts as success.
            recorder.start();
            if (listener != null) {
                listener.onStartRecordSuccess();
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onRecordFail();
            }
        } finally {
            try {
                // Runs after either outcome, freeing the microphone for the next check; release is
                // wrapped because it can throw on a recorder left in a bad state.
                recorder.release();
            } catch (Exception ignored) {
                // already released
            }
            recorder = null;
        }
    }
}
