package app.equalizer;

import android.content.Intent;

public class PlayPauseRunnable2 implements Runnable {

        public PlayPauseRunnable2(ControlsHolder holder) {
        }

        @Override
        public void run()
        {
            // Sends the play-pause broadcast action through MainScreen's static context.
            Intent intent = new Intent("musicplayer.action.BROADCAST_PLAYPAUSE");
            MainScreen.context.sendBroadcast(intent);
        }
    }
