/*
 * Handles confirming the deletion of the selected queue entries. Each selected position is removed
 * from the queue database, and after each removal MediaUtils.songs is reloaded and the list and
 * queue views are refreshed. If the current song is deleted, its trackNumber is stored in
 * lastQueueId. A new current index is then chosen from the queue table and saved under
 * "SONGNUMBER", "songId" and "songnumber". Finally the screen returns to the now-playing view and
 * clears the selection. When the queue is empty, it also stops playback and hides the panel.
 */
package app.equalizer;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.media.actions.MediaUtils;
import app.model.SongEntry;
import app.playback.PlaybackLauncher;
import mivolix.musicplayer.soundequalizer.music_services.PlayMusicService;

public class DeleteSongsClickListener implements DialogInterface.OnClickListener, SortOrderListener {
    public final MainScreen.Owner owner;

    public DeleteSongsClickListener(MainScreen.Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The count is read here, before clearSelection empties the selection at the end.
        Toast.makeText(MainScreen.context, MainScreen.selection.count() + " song deleted !", Toast.LENGTH_SHORT).show();
        ArrayList<Integer> selected = (ArrayList) MainScreen.selection.getSelected();
        // Walks the selection from its last element to its first. Each position is looked up in
        // MediaUtils.songs as reloaded after the previous removal.
        for (int i = selected.size() - 1; i >= 0; i--) {
            long id = MediaUtils.songs.get( selected.get(i).intValue()).id;
            // Deleting the current song records its trackNumber, so the next queue row can become
            // current below.
            if(PlaybackLauncher.songNumber == selected.get(i).intValue()){
                owner.screen.lastQueueId = MediaUtils.songs.get( selected.get(i).intValue()).trackNumber;
            }
            owner.screen.database.removeFromQueue(id);

            MediaUtils.songs = owner.screen.database.loadQueue();
            MainScreen.selection.adapter.notifyDataSetChanged();
            MainScreen.queueHelper.refresh();

        }
        if(MediaUtils.songs.size() > 0) {

            // A positive lastQueueId selects the branch that moves on to a queue row with a higher
            // ID.
            if(owner.screen.lastQueueId > 0){

                int nextSongNumber = 0;
                // Reads the first row whose ID exceeds lastQueueId. For example, with lastQueueId
                // 7 and 9 as the only higher ID, nextSongNumber becomes 9.
                String query =  " SELECT ID FROM ADD_TO_QUEUE WHERE ID>"+owner.screen.lastQueueId;
                SQLiteDatabase db = owner.screen.database.getWritableDatabase();
                Cursor cursor = db.rawQuery(query, null );
                if(cursor!=null){
                    if(cursor.moveToFirst()){
                        nextSongNumber = cursor.getInt(cursor.getColumnIndex("ID"));
                    }
                    cursor.close();
                }
                if(nextSongNumber>0) {
                    int  index = 0 ;
                // Finds the song whose trackNumber equals that queue ID, and its position becomes
                // the current song number.
                for ( SongEntry song : MediaUtils.songs){
                    if(song.trackNumber == nextSongNumber){
                        PlaybackLauncher.songNumber = index;

                        SharedPreferences.Editor editLastSong = MediaUtils.preferences.edit();
                        editLastSong.putString("SONGNUMBER", PlaybackLauncher.songNumber + "");
                        // Concatenating with "" stores the SongEntry's toString text under
                        // "songId".
                        editLastSong.putString("songId", "" + MediaUtils.songs.get(PlaybackLauncher.songNumber));
                        editLastSong.commit();
                        SharedPreferences.Editor editorr = MediaUtils.preferences.edit();
                        editorr.putInt("songnumber", PlaybackLauncher.songNumber);
                        editorr.commit();
                        owner.screen.refreshNowPlaying();
                        // Resetting lastQueueId to 0 means a later delete does not reuse this
                        // value.
                        owner.screen.lastQueueId = 0;
                        break ;
                    }
                    index++;
                }
                }else{
                    // When no higher row exists, playback position falls back to the first song.
                    PlaybackLauncher.songNumber = 0 ;
                    owner.screen.refreshNowPlaying();
                    owner.screen.lastQueueId = 0;

                    SharedPreferences.Editor editLastSong = MediaUtils.preferences.edit();
                    editLastSong.putString("SONGNUMBER", PlaybackLauncher.songNumber + "");
                    editLastSong.putString("songId", "" + MediaUtils.songs.get(PlaybackLauncher.songNumber));
                    editLastSong.commit();
                    SharedPreferences.Editor editorr = MediaUtils.preferences.edit();
                    editorr.putInt("songnumber", PlaybackLauncher.songNumber);
                    editorr.commit();
                }

            }else{
                // The current song was kept, so the song matching the queue table's last ID
                // becomes current, or index 0 if that ID is not positive.
                int nextSongNumber  = owner.screen.database.lastIdOf(MainScreen.QUEUE_TABLE);
                if(nextSongNumber>0){
                    int  index = 0 ;
                    for ( SongEntry song : MediaUtils.songs){
                        if(song.trackNumber == nextSongNumber){
                            PlaybackLauncher.songNumber = index;

                            SharedPreferences.Editor editLastSong = MediaUtils.preferences.edit();
                            editLastSong.putString("SONGNUMBER", PlaybackLauncher.songNumber + "");
                            editLastSong.putString("songId", "" + MediaUtils.songs.get(PlaybackLauncher.songNumber));
                            editLastSong.commit();
                            SharedPreferences.Editor editorr = MediaUtils.preferences.edit();
                            editorr.putInt("songnumber", PlaybackLauncher.songNumber);
                            editorr.commit();
                            break ;
                        }
                        index++;
                    }
                }
                else{
                    PlaybackLauncher.songNumber = 0 ;
                    MainScreen.selectSongAt(PlaybackLauncher.songNumber);

                    SharedPreferences.Editor editLastSong = MediaUtils.preferences.edit();
                    editLastSong.putString("SONGNUMBER", PlaybackLauncher.songNumber + "");
                    editLastSong.putString("songId", "" + MediaUtils.songs.get(PlaybackLauncher.songNumber));
                    editLastSong.commit();
                    SharedPreferences.Editor editorr = MediaUtils.preferences.edit();
                    editorr.putInt("songnumber", PlaybackLauncher.songNumber);
                    editorr.commit();
                }
            }

        }

        // Switches the panel from the queue list back to the now-playing view.
        MainScreen.queueView.setVisibility(View.GONE);
        MainScreen.nowPlayingView.setVisibility(View.VISIBLE);


        MainScreen.selection.clearSelection();
        // An emptied queue stops the running service, then hides the panel on the UI thread.
        if (MediaUtils.songs.size() == 0) {

            if (MediaUtils.isServiceRunning(PlayMusicService.class.getName(), MainScreen.context)) {
                PlayMusicService.stopPlayback();
            }
            MainScreen.activity.runOnUiThread(new PanelHideRunnable(this));

        }
    }
}
