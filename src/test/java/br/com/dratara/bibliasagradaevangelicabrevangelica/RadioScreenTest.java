/*
 * Plays a station from the radio screen. The test registers a stream with ShadowMediaPlayer, taps
 * the second list entry and checks the title, the player bar, the data source and playback, then
 * uses the trigger button to pause and resume.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RadioScreenTest {

    @Test
    public void stationPlaysAndTheTriggerPausesAndResumesIt() throws Exception {
        String stream = "http://palavraviva.radio.example/stream";
        // ShadowMediaPlayer only accepts sources it has media info for; here the stream gets a
        // 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivityRadio radio = AppStart.open(R.id.radios);
        assertEquals(View.GONE, radio.subPlayer.getVisibility());

        // Position 1 is the second station; the idle call lets work that the click posted to the
        // main looper run before the checks.
        shadowOf(radio.listView).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Rádio Palavra Viva", radio.textView.getText().toString());
        assertEquals(View.VISIBLE, radio.subPlayer.getVisibility());
        assertEquals(DataSource.toDataSource(stream), shadowOf(radio.player).getDataSource());
        assertTrue(radio.player.isPlaying());

        radio.trigger.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(radio.player.isPlaying());

        radio.trigger.performClick();
        assertTrue(radio.player.isPlaying());
    }
}
