/*
 * Wraps a MainSongActivity so that AdFullScreenCallback can reach its fragment manager, its
 * container and its ad field.
 */
package app.ui.ads;

import mivolix.musicplayer.soundequalizer.MainSongActivity;

public class ActivityHolder {
    public final MainSongActivity activity;
    public ActivityHolder(MainSongActivity activity) {
        this.activity = activity;
    }
}
