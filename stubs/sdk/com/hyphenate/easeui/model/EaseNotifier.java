// Stand-in for EaseUI (com.hyphenate.easeui 3.x; not served: the served ease-im-kit is AndroidX with another API):
// tells the user that something arrived: a short vibration and the default notification tone, as
// the ringer mode allows, at most once a second.
package com.hyphenate.easeui.model;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.SystemClock;
import android.os.Vibrator;

import com.hyphenate.chat.EMMessage;

public class EaseNotifier {
    private static final long QUIET_PERIOD_MS = 1000;
    private static final long[] VIBRATION = new long[]{0, 180, 80, 120};

    private final Context context;
    private long lastNotified = -QUIET_PERIOD_MS;

    public EaseNotifier(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    /** The message may be null (a contact event rather than a message). */
    public synchronized void vibrateAndPlayTone(EMMessage message) {
        if (context == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (now - lastNotified < QUIET_PERIOD_MS) {
            return;
        }
        lastNotified = now;
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int mode = audio != null ? audio.getRingerMode() : AudioManager.RINGER_MODE_NORMAL;
        if (mode == AudioManager.RINGER_MODE_SILENT) {
            return;
        }
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(VIBRATION, -1);
            }
        } catch (RuntimeException e) {
            // No permission to vibrate: the tone still plays.
        }
        if (mode != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        try {
            Ringtone tone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (tone != null && !tone.isPlaying()) {
                tone.play();
            }
        } catch (RuntimeException e) {
            // No tone available.
        }
    }
}
