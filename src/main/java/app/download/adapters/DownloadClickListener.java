/*
 * Starts a download of the selected media format when its row is tapped. The URL comes from the
 * format, and the file name is the adapter's downloadName plus a timestamp. The extension comes
 * from the format unless it is empty or "com".
 */
package app.download.adapters;

import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;

import android.view.View;

import mivolix.balliproj.kokabg.videoplayer.models.DlApismodels.Format;

public class DownloadClickListener implements View.OnClickListener {


    public final DownloadAdapter owner;
    public final Format format;

    public DownloadClickListener(DownloadAdapter downloadAdapter, Format format) {

        this.owner = downloadAdapter;
        this.format = format;
    }

    @Override
    public void onClick(View view) {
        // Formats without a usable extension are saved as .mp4
        if (!format.getEXT().equals("com") && !format.getEXT().equals("")) {
            // Both branches pass the same arguments, so a gif is saved like any other extension.
            if (format.getEXT().equals("gif")) {
                // With downloadName "clip" and extension "webm", the name is "clip_" plus the
                // current milliseconds and the extension is ".webm".
                DownloadHelper.downloadFile(owner.context, format.getURL(), owner.downloadName + "_" + System.currentTimeMillis(), StringUtils.newBuilder(".").append(format.getEXT()).toString());
            } else {
                DownloadHelper.downloadFile(owner.context, format.getURL(), owner.downloadName + "_" + System.currentTimeMillis(), StringUtils.newBuilder(".").append(format.getEXT()).toString());
            }
        } else {
            DownloadHelper.downloadFile(owner.context, format.getURL(), owner.downloadName + "_" + System.currentTimeMillis(), ".mp4");
        }
    }
}
