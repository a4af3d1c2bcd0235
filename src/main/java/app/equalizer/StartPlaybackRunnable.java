/*
 * When run, it calls PlayMusicService.updatePlayback(); it holds no state.
 */
package app.equalizer;

import mivolix.musicplayer.soundequalizer.music_services.PlayMusicService;

public class StartPlaybackRunnable implements Runnable {
    public StartPlaybackRunnable(){

    }
    @Override
    public void run() {
        PlayMusicService.updatePlayback();
    }
}
