/*
 * Checks that MediaManger.playSoundRaw turns a raw resource name into that sound for the player,
 * in call order.
 */
package learn.korean.language.offline.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

import learn.korean.language.offline.R;

import static learn.korean.language.offline.AppTestSupport.rawSound;
import static learn.korean.language.offline.AppTestSupport.recordSounds;

@RunWith(RobolectricTestRunner.class)
public class MediaMangerTest {

    @Test
    public void playSoundRawGivesThePlayerTheNamedRawSound() {
        List<DataSource> played = recordSounds();
        // Names are given without an extension and match R.raw entries.
        MediaManger.playSoundRaw("correct");
        MediaManger.playSoundRaw("hello_f");
        assertEquals(Arrays.asList(rawSound(R.raw.correct), rawSound(R.raw.hello_f)), played);
        // The player used by these calls is cleared before the test ends.
        MediaManger.clearMediaPlayer();
    }
}
