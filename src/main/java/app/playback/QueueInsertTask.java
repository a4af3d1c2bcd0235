/*
 * Copies MediaUtils.songs into the queue table on a background thread through
 * PlaybackLauncher.database. It depends on startPlayback having set both of those fields first.
 */
package app.playback;

import android.os.AsyncTask;

import app.media.actions.MediaUtils;
import app.model.SongEntry;

public class QueueInsertTask extends AsyncTask {

    @Override
    public Object doInBackground(Object[] objects) {
        try {
            SongEntry s;
            for (int i = 0; i< MediaUtils.songs.size(); i++) {
                s = MediaUtils.songs.get(i);
                PlaybackLauncher.database.addToQueue(s.id, s.artUri + "",
                        s.title, s.album, s.path, s.source);
                // With shuffle on, only the first song is inserted and the flag is cleared, so a
                // 10-song list yields one queue row.
                if(MediaUtils.isShuffle){
                    MediaUtils.isShuffle=false;
                    break;
                }
            }
        }catch (Exception e){
            // Any failure is printed and swallowed, leaving whatever rows were already inserted.
            e.printStackTrace();
        }

        return null;
    }
}
