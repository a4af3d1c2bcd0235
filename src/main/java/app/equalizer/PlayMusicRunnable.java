/*
 * Starts playback through the static PlayMusicService.playMusic call when run, so the call can be
 * queued as a task.
 */
package app.equalizer;

import mivolix.musicplayer.soundequalizer.music_services.PlayMusicService;

public class PlayMusicRunnable implements Runnable {

        public PlayMusicRunnable() {
        }

        @Override
        public void run()
        {
            PlayMusicService.playMusic();
        }
    }
