/*
 * Tests the Play activity under Robolectric. Each test starts it with a stream URL in the "path"
 * extra, then calls the video view's listeners and the activity's key handling directly. It checks
 * the loading dialog, the window flags, whether the activity is finishing, the toast text and the
 * log.
 */
package fennenix.com.fennenix;

import static org.junit.Assert.*;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    static final String URL = "http://localhost/live";
    Play play;
    ShadowVideoView video;
    Dialog dialog;

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume, so everything it does on
        // start-up has already happened when each test begins.
        play = Robolectric.buildActivity(Play.class, new Intent().putExtra("path", URL)).setup().get();
        video = shadowOf((VideoView) play.findViewById(R.id.a));
        // The latest dialog is taken to be the loading dialog the activity showed during setup.
        dialog = ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensChannelFullScreen() throws Exception {
        assertEquals(URL, video.getVideoURIString());
        assertTrue(dialog.isShowing());
        assertTrue((play.getWindow().getAttributes().flags & FLAG_FULLSCREEN) != 0);
        // Registering media info for this URL lets the shadow MediaPlayer prepare it without
        // failing; the prepared player is then handed straight to the view's prepared listener.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo());
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(URL);
        player.prepare();
        video.getOnPreparedListener().onPrepared(player);
        assertFalse(dialog.isShowing());
        assertTrue(player.isPlaying());
    }

    @Test
    public void playerErrorClosesScreenWithOffAirToast() {
        // Returning true marks the error as handled; the handler must also dismiss the dialog and
        // finish the activity.
        assertTrue(video.getOnErrorListener().onError(new MediaPlayer(), 1, 0));
        assertFalse(dialog.isShowing());
        assertTrue(play.isFinishing());
        assertEquals("Oops! Channel OFFAIR", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesScreenOnlyWhileLoading() {
        // One ACTION_UP event is reused; only the key code argument differs between calls.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertFalse(play.onKeyUp(KeyEvent.KEYCODE_MENU, back));
        dialog.dismiss();
        // After the dialog is dismissed, back is not consumed and the activity keeps running.
        assertFalse(play.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertFalse(play.isFinishing());
        // Running setup again builds a fresh activity whose loading dialog is showing.
        open();
        assertTrue(play.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertTrue(play.isFinishing());
    }

    @Test
    public void loadedInterstitialIsShown() {
        // The stub logs only in show() and loads every ad at once, so this entry shows the
        // activity displayed the ad during setup.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains("YOUR_PLACEMENT_ID"));
    }
}
