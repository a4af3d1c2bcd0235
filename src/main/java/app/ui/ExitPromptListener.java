/*
 * Dialog button listener that finishes the activity held by a PlayVideoActivity.ExitPromptHandler.
 */
package app.ui;

import android.content.DialogInterface;

import mivolix.musicplayer.soundequalizer.video_player.PlayVideoActivity;

public class ExitPromptListener implements DialogInterface.OnClickListener {

    public final PlayVideoActivity.ExitPromptHandler handler;

    public ExitPromptListener(PlayVideoActivity.ExitPromptHandler handler){
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so any button wired to this listener closes the activity.
        handler.activity.finish();
    }
}
