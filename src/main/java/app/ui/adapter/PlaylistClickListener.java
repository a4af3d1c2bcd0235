/*
 * Opens the playlist detail screen for a clicked playlist grid cell. Each click increments the
 * persisted adscount counter, then reads the playlist record at mPosition. A new
 * PlaylistDetailFragment is then handed to MediaUtils.addToMainFragment under the tag
 * MyPlaylistDetaillFragment. The fragment receives its data through static fields rather than
 * arguments, so those fields are set before the fragment is added, and a later click replaces
 * them.
 */
package app.ui.adapter;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.equalizer.PlaylistDetailFragment;
import app.media.actions.MediaUtils;

/**
 * Listeners for opening a playlist
 */
public class PlaylistClickListener implements View.OnClickListener {
    public final PlaylistGridAdapter mAdapter;
    public final int mPosition;
    public final RecyclerView.ViewHolder mHolder;

    public PlaylistClickListener(PlaylistGridAdapter m, int i, RecyclerView.ViewHolder h) {
        mAdapter = m;
        mPosition = i;
        mHolder = h;
    }

    @Override
    public void onClick(View view) {
        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(mAdapter.context);
        }
        // The count is read, incremented and committed synchronously, so the check below sees the
        // new value; 10 or more selects the first branch, whose steps match the second.
        MediaUtils.selectedIndex = MediaUtils.preferences.getInt("adscount", 0) + 1;
        SharedPreferences.Editor editor = MediaUtils.preferences.edit();
        editor.putInt("adscount", MediaUtils.selectedIndex);
        editor.commit();
        if (MediaUtils.preferences.getInt("adscount", 0) >= 10) {
            MediaUtils.getInstance(mAdapter.activity);
            new PlaylistDetailFragment();
            // The record's fields are reused here: artist holds the playlist id and album holds
            // its key.
            String playlistId = mAdapter.playlists.get(mPosition).artist;
            String key = mAdapter.playlists.get(mPosition).album;

            String name = mAdapter.playlists.get(mPosition).name;

            Fragment f = new PlaylistDetailFragment();
            PlaylistDetailFragment.playlistId = playlistId;
            PlaylistDetailFragment.playlistKey = key;
            PlaylistDetailFragment.playlistTitle = name;

            MediaUtils.addToMainFragment(f, "MyPlaylistDetaillFragment",
                    mAdapter.activity);
        } else {
            MediaUtils.getInstance(mAdapter.activity);
            new PlaylistDetailFragment();
            String playlistId = mAdapter.playlists.get(mPosition).artist;
            String key = mAdapter.playlists.get(mPosition).album;

            String name = mAdapter.playlists.get(mPosition).name;

            Fragment f = new PlaylistDetailFragment();
            PlaylistDetailFragment.playlistId = playlistId;
            PlaylistDetailFragment.playlistKey = key;
            PlaylistDetailFragment.playlistTitle = name;

            MediaUtils.addToMainFragment(f, "MyPlaylistDetaillFragment",
                    mAdapter.activity);
        }
    }
}
