/*
 * Wraps PlayMusicService.playSong in a Runnable so the call can be handed to anything that runs
 * Runnables.
 */
package app.ui.adapter;

import mivolix.musicplayer.soundequalizer.music_services.PlayMusicService;

public class MusicServiceRunnable implements Runnable {
    public MusicServiceRunnable(SongPlayClickListener sp) {}

    @Override
    public void run() {
        PlayMusicService.playSong();
    }
}
