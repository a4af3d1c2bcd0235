/*
 * Asks the music service to play its current song when run on a posted delay.
 */
package app.playback;

import mivolix.musicplayer.soundequalizer.music_services.PlayMusicService;

public class StartMusicRunnable implements Runnable{
    @Override
    public void run() {
        PlayMusicService.playCurrentSong();
    }
}
