/*
 * Opens PlayVideoActivity for the clicked video after hiding the soft keyboard and raising a
 * persistent click counter stored under "adscount". The video's artist field is passed as the file
 * path, its album as the title and the position as "pos", all read from VideoAdapter's static
 * list.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.media.actions.MediaUtils;
import mivolix.musicplayer.soundequalizer.video_player.PlayVideoActivity;

public class VideoClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;

    public VideoClickListener(VideoAdapter videoAdapter, int pos) {
        this.adapter=videoAdapter;
        this.position=pos;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the player
        // opens.
        if (v != null) {
            ((InputMethodManager)
                    adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Bump the stored click counter
        MediaUtils.selectedIndex = MediaUtils.preferences.getInt("adscount", 0) + 1;
        SharedPreferences.Editor editor = MediaUtils.preferences.edit();
        editor.putInt("adscount", MediaUtils.selectedIndex);
        editor.commit();

        // The counter's parity picks the branch: a stored 4 becomes 5 and takes the else branch,
        // while a stored 5 becomes 6 and takes this one. Both branches start the same activity
        // with the same extras.
        if (MediaUtils.preferences.getInt("adscount", 0) % 2 == 0){
            Intent adIntent = new Intent(adapter.context, PlayVideoActivity.class);
            // NEW_TASK lets startActivity work even when the adapter's context is not an Activity.
            adIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adIntent.putExtra("videoFilePath", VideoAdapter.videos.get(position).artist);
            adIntent.putExtra("pos", position);
            adIntent.putExtra("title",  VideoAdapter.videos.get(position).album);
            adapter.context.startActivity(adIntent);
        } else {
            Intent intent = new Intent(adapter.context, PlayVideoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("videoFilePath",  VideoAdapter.videos.get(position).artist);
            intent.putExtra("pos", position);
            intent.putExtra("title", VideoAdapter.videos.get(position).album);
            adapter.context.startActivity(intent);
        }
    }
}
