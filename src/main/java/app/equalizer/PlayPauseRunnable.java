package app.equalizer;

import android.content.Intent;

// Asks the player to toggle play/pause via broadcast
public class PlayPauseRunnable implements Runnable {
    public PlayPauseRunnable(){

    }
    @Override
    public void run() {

        Intent intent = new Intent("musicplayer.action.BROADCAST_PLAYPAUSE");
        // MainScreen.context must already be set when run() sends this broadcast.
        MainScreen.context.sendBroadcast(intent);
    }
}
