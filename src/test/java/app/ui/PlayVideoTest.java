/*
 * Robolectric tests of the video player activity. A launch intent carries the path, list position
 * 0 and a title, and a position saved in the "LastVideoContinue" preferences makes the player ask
 * whether to resume. Dialog buttons are pressed on either kind of AlertDialog, followed by a
 * looper drain. Other tests feed errors through the video view's error listener, open the player
 * from a bare view intent, complete playback, lock the controls, and drag on the right side to
 * change the media volume.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.musicplayer.soundequalizer.video_player.PlayVideoActivity;

/** The player's resume prompt, error dialog, outside launch, lock and volume gesture. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest {

    /**
     * The application context is used for intents, preferences and the audio service.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds the player through resume with list position 0 and the title "a".
     */
    private PlayVideoActivity play(String path) {
        Intent intent = new Intent(app, PlayVideoActivity.class)
                .putExtra("videoFilePath", path).putExtra("pos", 0).putExtra("title", "a");
        return Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
    }

    /**
     * Accepts either AlertDialog class, because getButton is declared separately on the androidx
     * and framework classes and each needs its own cast.
     */
    private static void click(android.app.Dialog dialog, int button) {
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Marks the player as paused and saves 5000 ms under "a.mp4", the file name of the path the
     * tests play. commit() writes synchronously, so the activity reads the value when it is
     * created.
     */
    private SharedPreferences savedPosition() {
        SharedPreferences prefs = app.getSharedPreferences("LastVideoContinue", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("PAUSED", true).putInt("a.mp4", 5000).commit();
        return prefs;
    }

    @Test
    public void resumeSeeksToTheSavedPosition() {
        savedPosition();
        PlayVideoActivity player = play("/sdcard/Movies/a.mp4");
        // The negative button resumes, so the view seeks to the saved 5000 ms.
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(5000, player.videoView.getCurrentPosition());
        assertEquals("/sdcard/Movies/a.mp4", shadowOf(player.videoView).getVideoURIString());
    }

    @Test
    public void startOverClearsTheSavedPosition() {
        SharedPreferences prefs = savedPosition();
        play("/sdcard/Movies/a.mp4");
        // The positive button starts over: the saved position becomes 0 and the paused flag is
        // cleared.
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, prefs.getInt("a.mp4", -1));
        assertFalse(prefs.getBoolean("PAUSED", true));
    }

    @Test
    public void seventhErrorShowsADialogWhoseOkClosesThePlayer() {
        PlayVideoActivity player = play("/sdcard/Movies/a.mp4");
        MediaPlayer.OnErrorListener onError = shadowOf(player.videoView).getOnErrorListener();
        // Six errors pass without a dialog; only the seventh brings one up.
        for (int i = 0; i < 6; i++) {
            onError.onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        onError.onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // OK on the error dialog closes the player.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(player.isFinishing());
    }

    @Test
    public void anotherAppOpensAVideoByUri() {
        Uri uri = Uri.fromFile(new File("/sdcard/Download/clip.mp4"));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*");
        assertEquals(PlayVideoActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, view).setup().get();
        assertEquals(uri.toString(), shadowOf(player.videoView).getVideoURIString());
        // With no title extra, the title is taken from the URI's file name.
        assertEquals("clip.mp4", player.titleText.getText().toString());
        // no list to step through
        player.findViewById(R.id.image_next).performClick();
        // Next leaves the same URI loaded.
        assertEquals(uri.toString(), shadowOf(player.videoView).getVideoURIString());
    }

    @Test
    public void aSingleVideoThatEndsLeavesNoSpinnerAndLeavingEndsTheRefresh() {
        Uri uri = Uri.fromFile(new File("/sdcard/Download/clip.mp4"));
        ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")).setup();
        PlayVideoActivity player = controller.get();
        // The spinner is hidden first so that the check shows completion did not bring it back.
        player.loadingView.setVisibility(View.GONE);
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(new MediaPlayer());
        assertEquals(View.GONE, player.loadingView.getVisibility());
        assertEquals(uri.toString(), shadowOf(player.videoView).getVideoURIString());

        // Queues message 1 a second ahead, and destroying the activity must remove it from the
        // handler.
        player.messageHandler.sendEmptyMessageDelayed(1, 1000);
        controller.pause().stop().destroy();
        assertFalse(player.messageHandler.hasMessages(1));
    }

    @Test
    public void lockHidesTheControlsUntilUnlock() {
        PlayVideoActivity player = play("/sdcard/Movies/a.mp4");
        // Locking hides the bottom controls and shows only the unlock button.
        player.findViewById(R.id.image_lock).performClick();
        assertTrue(player.locked);
        assertEquals(View.GONE, player.bottomControls.getVisibility());
        assertEquals(View.VISIBLE, player.unlockButton.getVisibility());
        player.findViewById(R.id.image_unlock).performClick();
        assertFalse(player.locked);
        assertEquals(View.VISIBLE, player.bottomControls.getVisibility());
    }

    @Test
    public void upwardDragOnTheRightRaisesTheVolume() {
        PlayVideoActivity player = play("/sdcard/Movies/a.mp4");
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The volume starts at 0 so that any rise is visible.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // The x position is at 90% of the screen width, on the right-hand side where a vertical
        // drag adjusts the volume.
        float x = app.getResources().getDisplayMetrics().widthPixels * 0.9f;
        long t = SystemClock.uptimeMillis();
        View target = player.videoContainer;
        // The press starts at y = 400.
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 400, 0));
        // Moves upward from 380 to 100 in 20 px steps, 15 moves, and each event time grows with
        // the distance: 20 ms at y = 380 and 300 ms at y = 100.
        for (int y = 380; y >= 100; y -= 20) {
            target.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
        // The value overlay shows the new level as a percentage.
        assertEquals(View.VISIBLE, player.valueLayout.getVisibility());
        assertTrue(player.valueText.getText().toString().endsWith("%"));
    }
}
