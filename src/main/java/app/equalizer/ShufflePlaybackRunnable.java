/*
 * A stateless Runnable that calls PlayMusicService.updatePlayback() each time it runs.
 */
package app.equalizer;

import mivolix.musicplayer.soundequalizer.music_services.PlayMusicService;

public class ShufflePlaybackRunnable implements Runnable {
    public ShufflePlaybackRunnable(){

    }
    @Override
    public void run() {
        PlayMusicService.updatePlayback();
    }
}
