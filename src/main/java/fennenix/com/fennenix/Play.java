/*
 * Plays a video stream full screen from the URL passed in the launching intent's "path" extra. A
 * progress dialog covers loading, and the activity closes with a toast if playback fails. An
 * interstitial ad is requested at the same time and shown as soon as it loads.
 */
package fennenix.com.fennenix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class Play extends Activity implements InterstitialAdListener {
    VideoView myVideoView;
    String myUrl;
    ProgressDialog loadingDialog;
    private InterstitialAd interstitialAd;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, since window features cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

        // The activity is its own ad listener, so onAdLoaded below triggers the display.
        interstitialAd.setAdListener(this);

        interstitialAd.loadAd();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video);

        String myUrl = getIntent().getStringExtra("path");
        VideoView myVideoView = findViewById(R.id.a);
        myVideoView.setVideoURI(Uri.parse(myUrl));
        myVideoView.setMediaController(new MediaController(this));
        myVideoView.requestFocus();
        myVideoView.start();
        // The dialog is indeterminate and stays up until the player reports prepared or an error.
        loadingDialog = ProgressDialog.show(this, "Sport TV","Channel Loading ...", true);
        myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer streamVideo) {
                loadingDialog.dismiss();
                // Starts playback again here because the earlier start call can happen before the
                // stream is ready.
                streamVideo.start();
            }
        });
        myVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Dismissing before finish keeps the dialog from outliving its activity.
                loadingDialog.dismiss();
                finish();
                Toast.makeText(Play.this, "Oops! Channel OFFAIR",Toast.LENGTH_LONG).show();
                // Returning true marks the error as handled, so no completion callback follows.
                return true;
            }
        });
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        // Back closes the player only while the stream is still loading; otherwise default key
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK&&loadingDialog.isShowing()) {
            finish();
            handled = true;
        } else {
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    /**
     * Ad failures are ignored, so playback goes on without an ad.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the interstitial immediately, even if the video is already playing.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
