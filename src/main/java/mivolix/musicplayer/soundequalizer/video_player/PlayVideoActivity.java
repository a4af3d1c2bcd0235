/*
 * Plays one video or a list of videos full screen in a VideoView, with touch gestures and an
 * overlay of controls. Gestures on the video container go to VideoGestureListener, which changes
 * shared fields such as pendingSeekPosition, startVolume and savedBrightness and shows value
 * overlays; the touch listener applies or clears them when the finger lifts. A main-thread Handler
 * runs the timed work by message code: it refreshes progress every second, hides controls, applies
 * a pending seek and hides overlays. loadVideo must run after onCreate has bound every view, and
 * it attaches the prepare, info, completion and error listeners for each new URI. Playback
 * positions and chosen audio tracks are kept in the "LastVideoContinue" preferences, keyed by the
 * last path segment of the video URI.
 */
package mivolix.musicplayer.soundequalizer.video_player;

import common.media.download.DownloadHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import mivolix.balliproj.kokabg.videoplayer.Appcontroller;
import mivolix.balliproj.kokabg.videoplayer.R;

import app.model.TrackTags;
import app.settings.CallbackHolder;
import app.ui.ResumePositionListener;
import app.ui.ExitPromptListener;
import app.ui.ResumeVideoListener;
import app.ui.FinishActivityListener;

public class PlayVideoActivity extends AppCompatActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, CallbackHolder.Callback {
    /**
     * Maximum of the progress bar, so progress is a position in thousandths of the duration; the
     * seek gesture also divides a millisecond change by it to get whole seconds.
     */
    public int progressScale = 1000;
    public SharedPreferences prefs;
    public boolean trackingTouch;
    /**
     * Aspect mode that onConfigurationChanged applies after every rotation; 2 matches
     * aspectMode16x9.
     */
    public int defaultAspectMode = 2;
    public MediaPlayer.TrackInfo[] trackInfos;
    /**
     * Set while a scroll gesture is in progress; it stops the refresh loop and the auto-hide until
     * the finger lifts.
     */
    public boolean gestureActive = false;
    public boolean controlsVisible = true;
    public int aspectMode16x9 = 2;
    public int aspectMode4x3 = 1;
    public GestureDetector gestureDetector;
    // 1: refresh progress, 2: hide controls, 3: apply pending seek, 4: hide value/loading overlays
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Code 1 reschedules itself, so one message keeps the time display moving until a
            // touch or gesture stops the chain.
            switch (message.what) {
                // Posted 500 ms after a finger lifts, so the volume or brightness value stays
                // readable for a moment.
                case 4:
                    valueLayout.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    break;
                // pendingSeekPosition is reset to -1 here, which the touch listener reads as no
                // seek waiting.
                case 3:
                    forwardSecText.setText("");
                    forwardMinText.setText("");
                    forwardLayout.setVisibility(View.GONE);
                    videoView.seekTo((int) pendingSeekPosition);
                    videoView.start();
                    pendingSeekPosition = -1;
                    return;
                case 2:
                    // Hiding is skipped while the seek bar or a gesture is in use; the code that
                    // ends them posts a new hide message.
                    if (!trackingTouch && !gestureActive) {
                        hideControls(PlayVideoActivity.this);
                    }
                    return;
                case 1:
                    // Skips the update during a drag or gesture, so the bar keeps showing the
                    // position the user is choosing.
                    if (!trackingTouch && !gestureActive) {
                        long currentPosition = videoView.getCurrentPosition();
                        long duration = videoView.getDuration();
                        if (progressSeekBar != null) {
                            if (duration > 0) {
                                // Scales to the bar's 0 to 1000 range: 30000 ms of 120000 ms gives
                                // 250; a zero duration skips the update and avoids dividing by
                                // zero.
                                long pos = 1000 * currentPosition / duration;
                                progressSeekBar.setProgress((int) pos);
                            }
                            // getBufferPercentage is 0 to 100, so multiplying by 10 fits it to the
                            // 1000-step bar.
                            progressSeekBar.setSecondaryProgress(videoView.getBufferPercentage() * 10);
                        }
                        currentTimeText.setText(DownloadHelper.formatTime(currentPosition));
                    }
                    // Returning here breaks the self-rescheduling chain; onStopTrackingTouch and
                    // the touch listener's ACTION_UP branch restart it with a delayed code 1.
                    if (trackingTouch || gestureActive) {
                        return;
                    }
                    sendMessageDelayed(obtainMessage(1), 1000);
                    PlayVideoActivity.this.updatePlayPauseIcon();
                    return;
            }
        }
    };
    /**
     * While set, gestures other than double tap are ignored and a single tap only toggles the
     * unlock button.
     */
    public boolean locked = false;
    public ImageView brightnessIcon;
    /**
     * Brightness at the start of the current gesture; -1 means not read yet and is restored on
     * ACTION_UP.
     */
    public float savedBrightness = -1.0f;
    public ImageView cropButton;
    public AudioManager audioManager;
    public int maxVolume;
    /**
     * Position in the crop button's cycle: 1 gives 4:3, 2 gives 16:9, and the next tap returns to
     * 0, which fills the display.
     */
    public int cropIndex = 0;
    public ImageView backButton;
    public ImageView fullscreenButton;
    public ImageView languageButton;
    public RadioGroup trackRadioGroup;
    public TextView cancelText;
    public TextView applyText;
    public ImageView lockButton;
    public ImageView unlockButton;
    public ImageView prevButton;
    public ImageView nextButton;
    public RelativeLayout topView;
    public LinearLayout seekLayout;
    public CallbackHolder uiHelper;
    public RelativeLayout trackSelectLayout;
    public VideoView videoView;
    public long duration;
    public RelativeLayout videoContainer;
    public RelativeLayout valueLayout;
    public RelativeLayout loadingView;
    public LinearLayout bottomControls, forwardLayout;
    public LinearLayout controlLayout;
    public SeekBar progressSeekBar;
    public SeekBar brightnessSeekBar;
    public SeekBar volumeSeekBar;
    public TextView tipText;
    public TextView valueText;
    public TextView totalTimeText;
    public TextView currentTimeText;
    public TextView titleText;
    public TextView forwardSecText;
    public TextView forwardMinText;
    public ImageView playPauseButton;
    /**
     * Target of a horizontal seek gesture in milliseconds, applied by handler code 3; -1 means
     * none is waiting.
     */
    public long pendingSeekPosition = -1L;
    public int hideDelayMs = 6000;
    /**
     * Counts playback errors across every load; nothing in this class sets it back to zero.
     */
    public int errorCount = 0;
    public Appcontroller appController;
    public String title;
    /**
     * Static, so it is shared by every instance of this activity and outlives a single one.
     */
    public static Uri currentVideoUri;
    /**
     * True when the activity was started with intent data instead of a path extra; it disables
     * next, previous and automatic advance.
     */
    public boolean launchedWithUri = false;
    public int savedPosition;
    public MediaPlayer mediaPlayer;
    public int screenHeight = 0;
    public int screenWidth = 0;
    public ArrayList<TrackTags> playlist;
    public String currentVideoPath;
    /**
     * Set by back navigation so onPause saves the position and stops playback.
     */
    public boolean exitRequested = false;

    public int playlistIndex; /* Current playlist item */

    /**
     * Converts gestures on the video container into seeking, volume and brightness changes, a
     * controls toggle on single tap, and play/pause on double tap.
     */
    public class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
        public boolean isBrightnessChange;
        public boolean isVolumeChange;
        public boolean isScrolling;

        @Override
        public boolean onDown(MotionEvent e) {
            if (PlayVideoActivity.this.locked) {
                return super.onDown(e);
            }
            PlayVideoActivity.this.gestureActive = false;
            // Marks the next onScroll as the first of this gesture, so the kind of change is
            // chosen once and kept until the finger lifts.
            isScrolling = true;

            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (PlayVideoActivity.this.locked) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            // Stops the refresh loop and the auto-hide while the finger is down; ACTION_UP in the
            // touch listener clears it again.
            PlayVideoActivity.this.gestureActive = true;
            float deltaY = e1.getY() - e2.getY();
            float deltaX = e1.getX() - e2.getX();

            // The axis and screen half are read from the first scroll event only, so a gesture
            // that later curves keeps doing the same thing.
            if (isScrolling) {
                // Despite its name, this flag selects seeking: it is true when horizontal motion
                // is at least as large as vertical motion.
                isBrightnessChange = Math.abs(distanceX) >= Math.abs(distanceY);
                // A vertical gesture that starts on the right half of the screen changes volume,
                // and one on the left half changes brightness.
                isVolumeChange = !(e1.getX() <= getResources().getDisplayMetrics().widthPixels * 0.5f);
                isScrolling = false;
            }

            if (isBrightnessChange) {   // video seek
                // deltaX is start minus current, so swiping right gives a positive fraction of the
                // view width; for example 500 px on a 2000 px view gives 0.25.
                float changePercent = -deltaX / videoView.getWidth();
                long currentPos = videoView.getCurrentPosition();
                long duration = videoView.getDuration();
                // A full-width swipe moves at most 100 s, or the time left if that is shorter;
                // with 60000 ms played of 600000 ms, 0.25 gives 25000 ms and a target of 85000.
                long change = (long) (Math.min(100 * 1000, duration - currentPos) * changePercent);

                pendingSeekPosition = change + currentPos;
                if (pendingSeekPosition > duration) {
                    pendingSeekPosition = duration;
                } else if (pendingSeekPosition <= 0) {
                    change = -currentPos;
                    pendingSeekPosition = 0;
                }

                // Whole seconds of change; under one second nothing on screen changes, but
                // pendingSeekPosition is still applied when the finger lifts.
                int showChange = (int) change / progressScale;
                if (showChange != 0) {
                    if (progressSeekBar != null) {
                        if (duration > 0) {
                            long pos = 1000L * pendingSeekPosition / duration;
                            progressSeekBar.setProgress((int) pos);
                        }
                        progressSeekBar.setSecondaryProgress(videoView.getBufferPercentage() * 10);

                    }

                    // Playback is paused during the drag; handler code 3 seeks and starts it again
                    // once the finger lifts.
                    videoView.pause();
                    forwardLayout.setVisibility(View.VISIBLE);
                    bottomControls.setVisibility(View.VISIBLE);
                    controlLayout.setVisibility(View.GONE);

                    forwardMinText.setText(DownloadHelper.formatTime(pendingSeekPosition));
                    currentTimeText.setText(DownloadHelper.formatTime(pendingSeekPosition));
                    totalTimeText.setText(DownloadHelper.formatTime(duration));
                }
            }
            else {   // volume and brightness change
                // deltaY is start minus current, so swiping up gives a positive fraction of the
                // view height.
                float changePercent = deltaY / videoView.getHeight();
                if (isVolumeChange) {
                    // startVolume is read once per gesture and reset to -1 on ACTION_UP, so each
                    // swipe is measured from the volume at its start.
                    if (startVolume == -1) {
                        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        if (startVolume < 0) {
                            startVolume = 0;
                        }
                    }

                    hideControls(PlayVideoActivity.this);

                    // With maxVolume 15, a 400 px upward swipe on a 1000 px view adds 6 steps,
                    // taking volume 5 to 11; the result is clamped to 0 to maxVolume.
                    int change = (int) (maxVolume * changePercent) + startVolume;
                    if (change > maxVolume) {
                        change = maxVolume;
                    } else if (change < 0) {
                        change = 0;
                    }
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, change, 0);

                    // Converts steps to a percentage for display: 11 of 15 shows 73%, and 0 shows
                    // "off" with the muted icon.
                    int showChange = (int) (1.0 * change / maxVolume * 100);
                    String volumePercent;
                    if (showChange == 0) {
                        volumePercent = "off";
                    }
                    else {
                        volumePercent = showChange + "%";
                        }
                    brightnessIcon.setImageResource(showChange == 0
                            ? R.drawable.ic_volume_off : R.drawable.ic_volume);

                    valueText.setText(volumePercent);
                    volumeSeekBar.setProgress(showChange);
                    volumeSeekBar.setVisibility(View.VISIBLE);
                    brightnessSeekBar.setVisibility(View.GONE);
                    valueLayout.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);

                } else {
                    // Read the starting brightness once per gesture
                    if (savedBrightness < 0) {
                        // The window value is negative when no override has been set, and that
                        // case starts from half brightness.
                        savedBrightness = getWindow().getAttributes().screenBrightness;
                        if (savedBrightness <= 0) {
                            savedBrightness = 0.5f;
                        } else if (savedBrightness < 0.01f) {
                            savedBrightness = 0.01f;
                        }
                    }
                    volumeSeekBar.setVisibility(View.GONE);
                    brightnessSeekBar.setVisibility(View.VISIBLE);
                    valueLayout.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);

                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    // Adds the swipe fraction to the starting level, for example 0.5 plus 0.3
                    // gives 0.8 and shows 80%; the range is held to 0.01 to 1 so the screen never
                    // goes fully dark.
                    attributes.screenBrightness = savedBrightness + changePercent;
                    if (attributes.screenBrightness > 1) {
                        attributes.screenBrightness = 1f;
                    } else if (attributes.screenBrightness < 0.01f) {
                        attributes.screenBrightness = 0.01f;
                    }
                    int showChange = (int) (attributes.screenBrightness * 100);
                    String showValue = showChange + "%";
                    valueText.setText(showValue);
                    brightnessSeekBar.setProgress((int) (attributes.screenBrightness * 100));
                    brightnessIcon.setImageResource(R.drawable.ic_brightness);

                    // At the 0.01 floor showChange is 1, which selects the off icon in place of
                    // the one set just above.
                    brightnessIcon.setImageResource(showChange == 1
                            ? R.drawable.ic_brigtness_off : R.drawable.ic_brightness);
                    getWindow().setAttributes(attributes);


                }
            }

            // Returns the default result, so the touch listener also sees these events and can
            // handle ACTION_UP itself.
            return super.onScroll(e1, e2, distanceX, distanceY);

    }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // When locked, a tap only toggles the unlock button, so the user can find it without
            // bringing back the other controls.
            if(PlayVideoActivity.this.locked)
            {
                if(unlockButton.getVisibility() == View.VISIBLE)
                    unlockButton.setVisibility(View.GONE);
                else
                    unlockButton.setVisibility(View.VISIBLE);
            }
            else
            {
              // A tap toggles the overlay; showing it schedules a hide after hideDelayMs.
              gestureActive = false;
              if (controlsVisible) {
                hideControls(PlayVideoActivity.this);
              }
              else {
                showControls(hideDelayMs);
              }
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
            // Double tap toggles playback even when the screen is locked.
            if(!PlayVideoActivity.this.locked)
            {
              gestureActive = false;
            }
            if (videoView.isPlaying()) {
              videoView.pause();
              updatePlayPauseIcon();
            }
            else {
              videoView.start();
              updatePlayPauseIcon();
            }
            return true;
        }
    }

    /**
     * Stream volume at the start of a volume gesture; -1 means not read yet.
     */
    public int startVolume = -1;

    /**
     * Does nothing when the controls are already hidden; otherwise it hides the bars, requests
     * fullscreen system UI and drops any pending hide message.
     */
    public static void hideControls(PlayVideoActivity activity) {
        if (activity.controlsVisible) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
            activity.topView.setVisibility(View.GONE);
            activity.bottomControls.setVisibility(View.GONE);
            activity.fullscreenButton.setVisibility(View.GONE);

            activity.controlsVisible = false;
            activity.messageHandler.removeMessages(2);
        }
    }

    /**
     * Reads the "PAUSED" flag, which savePosition sets; it also reassigns prefs, which loadVideo
     * reads straight after calling it.
     */
    public final boolean hasResumePosition() {
        prefs = getSharedPreferences("LastVideoContinue", MODE_PRIVATE);
        return prefs.getBoolean("PAUSED", false);
    }

    /**
     * Sizes the container to the screen, shows the controls, chooses between a plain start and a
     * resume prompt, and attaches this URI's playback listeners.
     */
    public final void loadVideo(Uri videoUri) {

        screenWidth = DownloadHelper.getScreenWidth(this);
        screenHeight = DownloadHelper.getScreenHeight(this);


        RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();

        containerLayoutParams.height = screenHeight;
        containerLayoutParams.width = screenWidth;
        videoContainer.setLayoutParams(containerLayoutParams);


        // Clearing the track array makes the next info event rebuild the audio track list for this
        // video.
        trackInfos = null;
        // Marked hidden first so that showControls always runs its show steps and starts the
        // refresh loop.
        controlsVisible = false;
        showControls(hideDelayMs);

        // The position is stored under the URI's last path segment, so two videos whose URIs end
        // in the same segment share one entry.
        if (hasResumePosition()) {
            savedPosition = prefs.getInt(getFileName(videoUri), 0);
            if (savedPosition > 0) {
                // No URI is set on the prompt path; only the direct-launch path and the paths
                // without a saved position load it here.
                if (launchedWithUri) {
                    videoView.setVideoURI(videoUri);
                    videoView.seekTo(0);
                    videoView.start();
                }
                else {

                    String key = getFileName(videoUri);
                    VideoView video = videoView;

                    // The builder takes the prompt text, button labels and listeners as set
                    // below. Cancel finishes the activity.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PlayVideoActivity.this, R.style.AlertDialogCustom);

                    builder.setMessage("Do you wish to resume from where you stopped?");
                    builder.setCancelable(false);
                    builder.setTitle(key);

                    // The same key and video view go to both button listeners so either can act on
                    // this video.
                    ResumeVideoListener videoListener = new ResumeVideoListener(PlayVideoActivity.this, key, video);
                    builder.setPositiveButton("Start Over", videoListener);

                    ResumePositionListener positionListener = new ResumePositionListener(PlayVideoActivity.this, key, video);
                    builder.setNegativeButton("Resume", positionListener);


                    FinishActivityListener finishListener = new FinishActivityListener(PlayVideoActivity.this);
                    builder.setNeutralButton("Cancel", finishListener);

                    builder.create().show();
                }
            }

            else {
                videoView.setVideoURI(videoUri);
            }

        }
        else {
            videoView.setVideoURI(videoUri);
        }

        // Whenever the "PAUSED" flag is set, a prepared video seeks to its stored position, which
        // is 0 for a video with no entry.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (hasResumePosition()) {
                    savedPosition = prefs.getInt(getFileName(videoUri), 0);
                    videoView.seekTo(savedPosition);
                    videoView.start();
                    return;
                }
                videoView.start();
            }
        });


        // Handles rendering start and buffering events, and on the first event other than
        // buffering start it builds the audio track list.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                switch (i) {
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                         {
                            // The duration is read here, and onProgressChanged uses it to turn bar
                            // drags into seek targets; before this event it is 0.
                            duration = videoView.getDuration();
                            totalTimeText.setText(DownloadHelper.formatTime(duration));
                        }
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        tipText.setText("loading");
                        loadingView.setVisibility(View.VISIBLE);
                        updatePlayPauseIcon();
                        // The overlay stays until buffering ends, whose event runs the steps below.
                        return false;
                }

                // Every event except buffering start reaches these steps, including rendering
                // start and the end of buffering.
                loadingView.setVisibility(View.GONE);
                showControls(hideDelayMs);
                updatePlayPauseIcon();
                // Runs once per load because trackInfos is set just below and only loadVideo sets
                // it back to null.
                if (trackInfos == null) {
                    trackRadioGroup = findViewById(R.id.radio_select_track);
                    PlayVideoActivity.this.mediaPlayer = mediaPlayer;
                    // The array has one slot per track of any type; only audio slots are filled,
                    // so the rest stay null.
                    trackInfos = new MediaPlayer.TrackInfo[mediaPlayer.getTrackInfo().length];
                    trackRadioGroup.removeAllViews();
                    for (int i2 = 0; i2 < mediaPlayer.getTrackInfo().length; i2++) {
                        if (mediaPlayer.getTrackInfo()[i2].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {

                            trackInfos[i2] = mediaPlayer.getTrackInfo()[i2];
                            Locale loc = new Locale(trackInfos[i2].getLanguage());
                            String language = loc.getDisplayLanguage(loc);

                            RadioButton radioButton = new RadioButton(appController.getContext());
                            // The radio id is the player's track index, so the checked id can go
                            // straight to selectTrack when the user applies.
                            radioButton.setId(i2);
                            radioButton.setTextColor(getResources().getColor(R.color.txt_title));
                            // "und" is the ISO 639 code for an undetermined language.
                            if (trackInfos[i2].getLanguage().equalsIgnoreCase("und")) {
                                radioButton.setText("Audio Track #" + i2 + " - " + "Undetermined");

                            } else {
                                radioButton.setText("Audio Track #" + i2 + " - " + language + " (" + trackInfos[i2].getLanguage() + ")");

                            }
                            radioButton.setTextSize(16.0f);
                            trackRadioGroup.addView(radioButton);
                        }

                    }

                    // The length counts every track the player reports, not only audio tracks.
                    if (trackInfos != null && trackInfos.length > 1) {
                        languageButton.setVisibility(View.VISIBLE);
                    } else {
                        languageButton.setVisibility(View.GONE);
                    }

                    // Applies a track saved by the apply button under "#" plus the file name; a
                    // stored 0 is treated as no choice.
                    if (prefs.getInt("#" + getFileName(currentVideoUri), 0) > 0) {
                        mediaPlayer.selectTrack(prefs.getInt("#" + getFileName(
                                currentVideoUri), 1));
                        trackRadioGroup.check(prefs.getInt("#" + getFileName(currentVideoUri), 1));
                    }
                }
                return false;
            }
        });


        // Moves to the next playlist item when one exists; otherwise it only refreshes the
        // play/pause icon.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Log.d("MainActivity", "onCompletion");
                // Nothing follows a single opened video or the last item: the player keeps it, and
                // play starts it again.
                if (launchedWithUri || playlistIndex >= playlist.size() - 1) {
                    updatePlayPauseIcon();
                    return;
                }
                // Shows the loading overlay and releases the finished player before the next item
                // is loaded.
                loadingView.setVisibility(View.VISIBLE);
                updatePlayPauseIcon();
                videoView.stopPlayback();
                mediaPlayer.release();
                if(!launchedWithUri && playlistIndex <= playlist.size()-1)
                {
                    savePosition(getFileName(videoUri),videoView.getCurrentPosition());
                    playlistIndex+=1;
                    playPlaylistItem(playlistIndex);
                }


            }
        });

        videoView.setOnErrorListener(new ExitPromptHandler(videoUri));
    }

    /**
     * Error listener of the video view; ExitPromptListener finishes its activity.
     */
    public class ExitPromptHandler implements MediaPlayer.OnErrorListener {
        /**
         * The enclosing activity, used as the dialog context.
         */
        public final PlayVideoActivity activity = PlayVideoActivity.this;
        public final Uri videoUri;

        public ExitPromptHandler(Uri videoUri) {
            this.videoUri = videoUri;
        }

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
            // Each of the first six errors reloads the same URI; from the seventh on, an alert is
            // shown instead.
            if (errorCount > 5) {
                new AlertDialog.Builder(activity).setMessage("error.....").setPositiveButton("OK", new ExitPromptListener(this)).setCancelable(false).show();
            } else {
                // Stops and releases the failed player before the URI is set again, so a new one
                // is prepared.
                videoView.stopPlayback();
                mediaPlayer.release();
                videoView.setVideoURI(videoUri);
            }
            errorCount++;
            // Returning true marks the error as handled, so the video view does not also call the
            // completion listener.
            return true;
        }
    }

    /**
     * Writes one int under the given key; the apply button also uses it to store a track index
     * under "#" plus the file name.
     */
    public void savePosition(String path, int position) {
        prefs = getSharedPreferences("LastVideoContinue", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(path, position);
        // Setting this flag turns on resume handling in loadVideo for every video, not just the
        // one saved.
        editor.putBoolean("PAUSED", true);
        // commit writes synchronously, so the value is stored before a following finish or reload.
        editor.commit();
    }

    /**
     * Chooses the icon from the view's current state, so it must be called after each start or
     * pause.
     */
    public final void updatePlayPauseIcon() {
        if (videoView.isPlaying()) {
            playPauseButton.setImageResource(R.drawable.ic_pause);
        } else {
            playPauseButton.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Sets the video view's size for a mode: 0 fills the display metrics, aspectMode4x3 and
     * aspectMode16x9 derive one side from the other, and any other value leaves the layout
     * unchanged.
     */
    public void applyAspectMode(int i) {
        int width;
        int height;

        screenWidth = DownloadHelper.getScreenWidth(PlayVideoActivity.this);
        screenHeight = DownloadHelper.getScreenHeight(this);

        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

            // Landscape is judged from the requested orientation, which onCreate and the
            // fullscreen button set.
            if (i == 0) {

                DisplayMetrics outMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                int videoWidth = outMetrics.widthPixels;
                int videoHeight = outMetrics.heightPixels;


                width = videoWidth;
                height = videoHeight;
            }

            else if (i == aspectMode4x3) {   // 4/3
                // Height fills the screen and width follows the ratio; dividing first rounds down,
                // for example 1080 / 3 * 4 gives 1440 and 1080 / 9 * 16 gives 1920.
                width = screenHeight / 3 * 4;
                height = screenHeight;
            }
            else if (i == aspectMode16x9) {  // 16/9
                width = screenHeight / 9 * 16;
                height = screenHeight;
            }
            else {
                width = 0;
                height = 0;
            }

        }
        else {

            if (i == 0) {

                DisplayMetrics outMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                int videoWidth = outMetrics.widthPixels;
                int videoHeight = outMetrics.heightPixels;


                width = videoWidth;
                height = videoHeight;
            }
            else if (i == aspectMode4x3) {   // 4/3
                // Width fills the screen and height follows the ratio, for example 1080 gives 810
                // for 4:3 and 607 for 16:9.
                width = screenWidth;
                height = screenWidth * 3 / 4;
            }
            else if (i == aspectMode16x9) {      // 16/9
                width = screenWidth;
                height = screenWidth * 9 / 16;
            }
            else {
                width = 0;
                height = 0;
            }


        }
        // Zero sizes, from an unknown mode, skip the change and keep the view's current layout.
        if (width > 0 && height > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            videoView.setLayoutParams(layoutParams);
        }


    }

    public String getFileName(Uri fileName) {
        File file = new File(fileName.toString());
        String name = file.getName();
        return name;
    }

    /**
     * Does nothing when the controls are already visible; otherwise it shows them, starts the
     * refresh loop and schedules a hide after i milliseconds, where 0 means stay until tapped.
     */
    public final void showControls(int i) {

        if (!controlsVisible) {
            getWindow().getDecorView().setSystemUiVisibility(0);
            topView.setVisibility(View.VISIBLE);
            bottomControls.setVisibility(View.VISIBLE);
            controlLayout.setVisibility(View.VISIBLE);
            progressSeekBar.setFocusable(false);
            fullscreenButton.setVisibility(View.VISIBLE);
            controlsVisible = true;
            // The refresh is sent at once, so the time and bar are current as soon as the controls
            // appear.
            messageHandler.sendEmptyMessage(1);
            messageHandler.removeMessages(2);

            if (i != 0) {
                Handler handler = messageHandler;
                handler.sendMessageDelayed(handler.obtainMessage(2), (long) i);
            }
        }
    }

    /**
     * Loads the item at position when it is inside the list; the item's artist field holds the
     * video path and its album field the title, and load errors are only printed.
     */
    public void playPlaylistItem(int position) {
        if (playlist.size() > 0 && position < playlist.size()) {
            try {
                currentVideoPath = playlist.get(position).artist;
                titleText.setText(playlist.get(position).album);
                currentVideoUri = Uri.parse(currentVideoPath);
                loadVideo(currentVideoUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {

            // finish only queues the exit, so setting the flag next is still in time for onPause
            // to save the position and stop playback.
            finish();
            exitRequested = true;
        super.onBackPressed();
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {

            case R.id.image_back:
                // Saves the position before leaving so the next open of this video can offer to
                // resume.
                savePosition(getFileName(currentVideoUri), videoView.getCurrentPosition());
                finish();
                return;

            case R.id.image_crop:

                // The button shows the icon of the mode the next tap will apply, not the current
                // one.
                cropIndex++;

                if (cropIndex == 1) {
                    cropButton.setImageResource(R.drawable.ic_strech);
                    applyAspectMode(1);
                }
                else if (cropIndex == 2) {
                    cropButton.setImageResource(R.drawable.ic_fitscreen);
                    applyAspectMode(2);
                }
                else {
                    cropButton.setImageResource(R.drawable.ic_crop);
                    applyAspectMode(0);
                    cropIndex = 0;
                }

                return;

            case R.id.image_fullscreen:
                // Only the requested orientation flips here; onConfigurationChanged resizes the
                // views afterwards.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                return;
            case R.id.image_language:
                // Playback stays paused while the track panel is open; apply and cancel both
                // resume it.
                trackSelectLayout.setVisibility(View.VISIBLE);
                videoView.pause();
                updatePlayPauseIcon();

                return;
            case R.id.image_lock:
                bottomControls.setVisibility(View.GONE);
                seekLayout.setVisibility(View.GONE);
                topView.setVisibility(View.GONE);
                unlockButton.setVisibility(View.VISIBLE);
                brightnessIcon.setVisibility(View.GONE);
                valueText.setVisibility(View.GONE);
                fullscreenButton.setVisibility(View.GONE);
                // The delayed hide is scheduled after this, but handler code 2 hides only what
                // hideControls manages, so the unlock button stays visible.
                locked = true;
                messageHandler.removeMessages(2);
                Handler handler = messageHandler;
                handler.sendMessageDelayed(handler.obtainMessage(2), (long) hideDelayMs);

                return;

            case R.id.image_next:

                Log.e("VideoNext", launchedWithUri + "..." + playlistIndex + "...." + (playlist.size()-1));

                // Saves the current item's position before moving, so going back to it can resume.
                if(!launchedWithUri && playlistIndex <= playlist.size()-1)
                {
                    savePosition(getFileName(currentVideoUri),videoView.getCurrentPosition());
                    playlistIndex+=1;
                    videoView.pause();
                    playPlaylistItem(playlistIndex);
                }

                return;

            case R.id.image_play_pause:

                if (videoView.isPlaying()) {
                    videoView.pause();
                    updatePlayPauseIcon();
                }
                else {
                    videoView.start();
                    updatePlayPauseIcon();
                }

                return;

            case R.id.image_prev:

                // Same steps as next in the other direction; the inner check stops a move before
                // the first item from loading anything.
                if(!launchedWithUri && playlistIndex >= 0)
                {
                    savePosition(getFileName(currentVideoUri),videoView.getCurrentPosition());
                    playlistIndex-=1;
                    videoView.pause();
                    int index = playlistIndex;
                    if (playlist.size() > 0 && index >= 0) {
                        try {
                            currentVideoPath = playlist.get(index).artist;
                            titleText.setText(playlist.get(index).album);
                            currentVideoUri = Uri.parse(currentVideoPath);
                            loadVideo(currentVideoUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                return;

            case R.id.image_unlock:

                bottomControls.setVisibility(View.VISIBLE);
                controlLayout.setVisibility(View.VISIBLE);
                seekLayout.setVisibility(View.VISIBLE);
                topView.setVisibility(View.VISIBLE);
                unlockButton.setVisibility(View.GONE);
                fullscreenButton.setVisibility(View.VISIBLE);
                brightnessIcon.setVisibility(View.VISIBLE);
                valueText.setVisibility(View.VISIBLE);
                locked = false;
                showControls(hideDelayMs);

                return;

            case R.id.txt_apply:
                // No checked track (-1), or a player released by a reload, selects nothing.
                try {
                    mediaPlayer.selectTrack(trackRadioGroup.getCheckedRadioButtonId());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // The checked id is saved even when nothing is checked, and that -1 is treated as
                // no choice on the next load.
                savePosition("#" + getFileName(currentVideoUri), trackRadioGroup.getCheckedRadioButtonId());
                videoView.start();
                updatePlayPauseIcon();
                trackSelectLayout.setVisibility(View.GONE);

                return;

            case R.id.txt_cancel:

                trackSelectLayout.setVisibility(View.GONE);
                videoView.start();
                updatePlayPauseIcon();

                return;
            default:
        }

    }

    /**
     * Resizes the container to the new screen size and then reapplies defaultAspectMode, so a crop
     * choice made before rotating is replaced by 16:9.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
            containerLayoutParams.height = DownloadHelper.getScreenHeight(this);
            containerLayoutParams.width = DownloadHelper.getScreenWidth(this);
            videoContainer.setLayoutParams(containerLayoutParams);
        }
        else   {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                    , WindowManager.LayoutParams.FLAG_FULLSCREEN);
            RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
            containerLayoutParams.height = DownloadHelper.getScreenHeight(this);
            containerLayoutParams.width = DownloadHelper.getScreenWidth(this);
            videoContainer.setLayoutParams(containerLayoutParams);
        }
        // After rotation the mode comes from defaultAspectMode, not cropIndex, so the crop
        // button's icon can differ from the shown mode.
        applyAspectMode(defaultAspectMode);

    }

    /**
     * Reads the launch data, sets up fullscreen landscape, binds every view and listener, and only
     * then loads the first video.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appController = (Appcontroller) getApplicationContext();
        // The playlist is owned by the application object and shared with the screens that fill
        // it; next, previous and completion index into it.
        playlist = appController.videoList;

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RelativeLayout.LayoutParams videoLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        videoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        videoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        videoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        setContentView((int) R.layout.activity_play_video);

        // Index of the item that was opened; it defaults to 0 when the intent carries none.
        playlistIndex = getIntent().getIntExtra("pos",0);
        uiHelper = new CallbackHolder(this);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);


        seekLayout = (LinearLayout) findViewById(R.id.lin_seek);


        this.title = getIntent().getStringExtra("title");
        currentVideoPath = getIntent().getStringExtra("videoFilePath");

        this.titleText = findViewById(R.id.txt_title);

        trackSelectLayout = (RelativeLayout) findViewById(R.id.rel_select_track);

        this.prefs = getSharedPreferences("LastVideoContinue", MODE_PRIVATE);

        // A missing, blank or literal "null" path means the activity was opened with a URI in the
        // intent data, which then gives both the video and its title.
        if (currentVideoPath == null || currentVideoPath.trim().equals("null") || currentVideoPath.trim().length() <= 0) {
            currentVideoUri = getIntent().getData();
            launchedWithUri = true;
            this.titleText.setText(getFileName(currentVideoUri));
        }
        else {
            currentVideoUri = Uri.parse(currentVideoPath);
            this.titleText.setText(title);
        }


        videoView = findViewById(R.id.video_view);

        cropButton = (ImageView) findViewById(R.id.image_crop);


        languageButton = (ImageView) findViewById(R.id.image_language);
        languageButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);

        lockButton = findViewById(R.id.image_lock);
        lockButton.setOnClickListener(this);

        prevButton = findViewById(R.id.image_prev);
        prevButton.setOnClickListener(this);

        nextButton = findViewById(R.id.image_next);
        nextButton.setOnClickListener(this);

        unlockButton = findViewById(R.id.image_unlock);
        unlockButton.setOnClickListener(this);

        topView = findViewById(R.id.relative_top_view);
        topView.setOnClickListener(this);

        videoContainer = (RelativeLayout) findViewById(R.id.relative_view);
        loadingView = (RelativeLayout) findViewById(R.id.load_view);
        valueLayout = (RelativeLayout) findViewById(R.id.relative_value);

        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setOnClickListener(this);
        fullscreenButton = (ImageView) findViewById(R.id.image_fullscreen);
        fullscreenButton.setOnClickListener(this);
        playPauseButton = (ImageView) findViewById(R.id.image_play_pause);
        playPauseButton.setOnClickListener(this);


        brightnessIcon = findViewById(R.id.image_brightness);
        bottomControls = findViewById(R.id.lin_bottom);
        controlLayout = findViewById(R.id.lin_control);
        tipText = findViewById(R.id.text_tip);
        valueText = findViewById(R.id.text_value);
        totalTimeText = findViewById(R.id.text_total_time);
        currentTimeText = findViewById(R.id.text_current_time);
        cancelText = (TextView) findViewById(R.id.txt_cancel);

        applyText = (TextView) findViewById(R.id.txt_apply);
        cancelText.setOnClickListener(this);
        applyText.setOnClickListener(this);

        forwardSecText = (TextView) findViewById(R.id.text_forward_sec);
        forwardLayout = (LinearLayout) findViewById(R.id.relative_forward);
        forwardMinText = (TextView) findViewById(R.id.text_forward_min);
        progressSeekBar = findViewById(R.id.video_seekbar);
        // Sets the bar's range to progressScale so the refresh and drag math in thousandths line
        // up.
        progressSeekBar.setMax(progressScale);

        brightnessSeekBar = findViewById(R.id.seekBar_brightness);
        brightnessSeekBar.setMax(100);

        volumeSeekBar = findViewById(R.id.seekBar_volume);
        volumeSeekBar.setMax(100);

        progressSeekBar.setOnSeekBarChangeListener(this);
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Stream 3 is AudioManager.STREAM_MUSIC, the stream the volume gesture and seek-bar mute
        // act on.
        this.maxVolume = this.audioManager.getStreamMaxVolume(3);
        this.gestureDetector = new GestureDetector(this, new VideoGestureListener());

        videoContainer.setClickable(true);
        // Gestures go to the detector first; only events it does not consume reach the lift
        // handling below.
        videoContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (gestureDetector.onTouchEvent(motionEvent)) {
                    return true;
                }
                // On lift, the per-gesture starting values are reset so the next swipe reads fresh
                // volume and brightness.
                if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    gestureActive = false;
                    startVolume = -1;
                    PlayVideoActivity.this.savedBrightness = -1.0f;
                    // A waiting seek is applied at once, and the hide and refresh messages that
                    // the gesture held back are posted again.
                    if (pendingSeekPosition >= 0) {
                        messageHandler.removeMessages(3);
                        messageHandler.sendEmptyMessage(3);
                        messageHandler.sendMessageDelayed(messageHandler.obtainMessage(2), hideDelayMs);
                        messageHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    // Any earlier overlay-hide message is dropped so the 500 ms delay counts from
                    // this lift.
                    messageHandler.removeMessages(4);
                    messageHandler.sendEmptyMessageDelayed(4, 500);
                }
                return false;
            }
        });



        // Called last because loadVideo and showControls use views bound above.
        loadVideo(currentVideoUri);
        cropButton.setImageResource(R.drawable.ic_strech);

    }

    @Override
    public void onPause() {
        super.onPause();
        if(!exitRequested && videoView.isEnabled())
        {
            videoView.isPlaying();
        }

        else
        {
            // When an exit was requested or the video view is disabled, the position is saved
            // before playback stops so a later open can resume.
            savePosition(getFileName(currentVideoUri),videoView.getCurrentPosition());
            videoView.stopPlayback();
            videoView.pause();

        }

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {

            // Maps the 0 to 1000 bar to milliseconds: with a 120000 ms duration, progress 250
            // seeks to 30000.
            double pro = duration * progress * 1.0 / 1000.0;
            int seek = (int) pro;

            videoView.seekTo(seek);
            currentTimeText.setText(DownloadHelper.formatTime(seek));
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Ends the self-rescheduling refresh and the pending hide messages with the activity.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the refresh loop and the auto-hide while the thumb is held.
        trackingTouch = true;
        // Mutes the music stream during the drag so the rapid seeks are not heard.
        audioManager.setStreamMute(3, true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        audioManager.setStreamMute(3, false);
        trackingTouch = false;
        // Restarts the auto-hide and, after one second, the refresh loop that trackingTouch had
        // stopped.
        messageHandler.sendMessageDelayed(messageHandler.obtainMessage(2), hideDelayMs);
        messageHandler.sendEmptyMessageDelayed(1, 1000);
    }
}
