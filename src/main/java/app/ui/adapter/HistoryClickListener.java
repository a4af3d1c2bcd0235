/*
 * Click handler for history rows that starts playback of the adapter's songs at the captured
 * position, with the source label history, and then adds one to a counter kept in the adscount
 * preference. The counter is updated on every click, even when there is no song list to play.
 */
package app.ui.adapter;

import android.content.SharedPreferences;
import android.view.View;

import app.media.actions.MediaUtils;
import app.playback.PlaybackLauncher;

public class HistoryClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public HistoryClickListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.songs != null) {
            PlaybackLauncher.startPlayback(adapter.context, adapter.songs, position, "history");
        }
        // Preferences are created on first use so that the read below has a SharedPreferences
        // object to work with.
        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(adapter.context);
        }
        // Increment the stored "adscount" counter
        SharedPreferences preferences = MediaUtils.preferences;
        // The new count is also kept in the static MediaUtils.selectedIndex: a stored 4 becomes 5
        // in both places, and a missing key counts as 0, which gives 1.
        MediaUtils.selectedIndex = preferences.getInt("adscount", 0) + 1;
        SharedPreferences.Editor edit = MediaUtils.preferences.edit();
        edit.putInt("adscount", MediaUtils.selectedIndex);
        // commit writes to disk synchronously, on the thread that handles the click.
        edit.commit();
    }

}
