/*
 * Handles a tap on a queue song card. With nothing selected, it starts the music service if it is
 * not running and makes the tapped position the current song. It then posts a MusicServiceRunnable
 * to run 100 ms later and repaints the list with the tapped card highlighted and the mini player
 * hidden. While any row is selected, the tap only toggles that row's selection. Every tap also
 * bumps the persisted adscount counter.
 */
package app.ui.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import app.equalizer.MainScreen;
import app.media.actions.MediaUtils;
import app.playback.PlaybackLauncher;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.musicplayer.soundequalizer.music_services.PlayMusicService;

/**
 * click listener for playing songs
 */

public class SongPlayClickListener implements View.OnClickListener {

    public final SongSelectableAdapter adapter;
    public final int position;
    public final SongSelectableAdapter.SongViewHolder holder;

    public SongPlayClickListener(SongSelectableAdapter m, int i, SongSelectableAdapter.SongViewHolder h) {
        adapter = m;
        position = i;
        holder = h;
    }

    @Override
    public void onClick(View v) {
        if (MediaUtils.preferences == null) {
            MediaUtils.initPreferences(adapter.context);
        }
        MediaUtils.selectedIndex = MediaUtils.preferences.getInt("adscount", 0) + 1;
        SharedPreferences.Editor editor = MediaUtils.preferences.edit();
        editor.putInt("adscount", MediaUtils.selectedIndex);
        editor.commit();
        if (adapter.getSelectedCount() == 0) {
            if (!MediaUtils.isServiceRunning(PlayMusicService.class.getName(),
                    adapter.context)) {
                Intent intent = new Intent(adapter.context,
                        PlayMusicService.class);
                adapter.context.startService(intent);
            }

            // songNumber is set before notifyDataSetChanged, so the rebind that follows highlights
            // this row and clears the old one.
            PlaybackLauncher.songNumber = position;

            new Handler().postDelayed(new MusicServiceRunnable(this), 100);
            adapter.notifyDataSetChanged();
            // The card is coloured immediately as well, since notifyDataSetChanged only rebinds on
            // the next layout pass.
            holder.card.setBackgroundColor(adapter.context.getResources().getColor(R.color.queue_current_play));
            MainScreen.miniPlayer.setVisibility(View.GONE);
        } else {
            adapter.toggleSelection(position);
        }
    }

}
