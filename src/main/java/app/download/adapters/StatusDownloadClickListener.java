/*
 * Runs the copy in onClick itself, on the thread that delivers the click, then reports the outcome
 * with a short toast.
 */
package app.download.adapters;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.models.WAStoryModel;

/**
 * Saves one WhatsApp status by copying its file into Download/AIO_Status_Saver, where the saved
 * statuses gallery lists it.
 */
public class StatusDownloadClickListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final WAStoryModel model;

    public StatusDownloadClickListener(StatusAdapter adapter, WAStoryModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // Only the Uri's path part is used, so the source must be a Uri whose path is a real file
        // location.
        File source = new File(model.getUri().getPath());
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/AIO_Status_Saver/");
        try {
            // The copy keeps the source's file name; commons-io creates the folder if it is
            // missing and replaces a file of the same name.
            FileUtils.copyFile(source, new File(folder, source.getName()));
            Toast.makeText(adapter.context, adapter.context.getString(R.string.status_saved), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
        }
    }
}
