package learn.korean.language.offline.utils;

import android.content.Context;
import android.media.MediaPlayer;

import learn.korean.language.offline.MyApplication;

/**
 * Plays one raw sound at a time, found by its resource name.
 */
public class MediaManger {
    private static MediaPlayer mediaPlayer;

    /**
     * Stops the sound before, then plays res/raw/name. When no player can be made for it, nothing
     * plays.
     */
    public static void playSoundRaw(String name) {
        clearMediaPlayer();
        Context context = MyApplication.getInstance();
        int resId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        mediaPlayer = MediaPlayer.create(context, resId);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public static void clearMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
