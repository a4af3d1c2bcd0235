/*
 * Holds a RelativeLayout root with a thumbnail, an icon, a UniversalMediaController, a back
 * button, a FrameLayout container and a UniversalVideoView, all supplied by the caller.
 */
package app.bindings;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public final class VideoPlayerBinding {
    public final RelativeLayout root;

    public final ImageView thumbnailView;

    /**
     * Set from the loader argument.
     */
    public final ImageView iconView;

    public final UniversalMediaController mediaController;

    /**
     * Set from buttonBack.
     */
    public final ImageButton backButton;

    /**
     * Set from frameVideo.
     */
    public final FrameLayout container;

    public final UniversalVideoView videoView;

    public VideoPlayerBinding(RelativeLayout rootView, ImageView thumbnail, ImageView loader, UniversalMediaController mediaController, ImageButton buttonBack, FrameLayout frameVideo, UniversalVideoView videoView) {
        this.root = rootView;
        this.thumbnailView = thumbnail;
        this.iconView = loader;
        this.mediaController = mediaController;
        this.backButton = buttonBack;
        this.container = frameVideo;
        this.videoView = videoView;
    }
}
