/*
 * Static helpers that read the music stream's minimum volume and set a fixed 10-pixel TextView
 * line height.
 */
package app.util;

import android.media.AudioManager;
import android.widget.TextView;

public abstract class ViewAudioUtils {

    public static int getMinVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    public static void applyCompactLineHeight(TextView textView) {
        textView.setLineHeight(10);
    }

}
