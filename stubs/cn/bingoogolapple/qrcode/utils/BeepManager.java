// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, the fork the project uses): BeepManager plays a short beep and vibrates after a successful scan
// (no sound while the ringer is not in normal mode).
package cn.bingoogolapple.qrcode.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

public class BeepManager {

    private static final long VIBRATE_DURATION = 200L;

    private final Context mContext;
    private boolean mPlayBeep;
    private ToneGenerator mToneGenerator;

    public BeepManager(Context context) {
        mContext = context;
    }

    /** Reads whether a beep may sound now. */
    public synchronized void updatePrefs() {
        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mPlayBeep = audio == null || audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    public synchronized void playBeepSoundAndVibrate() {
        if (mPlayBeep) {
            try {
                if (mToneGenerator == null) {
                    mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
                }
                mToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            } catch (RuntimeException e) {
                mToneGenerator = null;
            }
        }
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            try {
                vibrator.vibrate(VIBRATE_DURATION);
            } catch (SecurityException e) {
                // no VIBRATE permission: beep only
            }
        }
    }

    public synchronized void close() {
        if (mToneGenerator != null) {
            mToneGenerator.release();
            mToneGenerator = null;
        }
    }
}
