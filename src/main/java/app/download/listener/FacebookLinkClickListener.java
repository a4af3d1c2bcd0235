/*
 * Downloads the video link the user picks from a dialog. The pressed index selects an entry in the
 * links list of the VideoLinksTask given at construction, and that entry's URL is saved as an MP4
 * named with a prefix and the current milliseconds.
 */
package app.download.listener;

import android.content.DialogInterface;

import mivolix.balliproj.kokabg.videoplayer.webservices.FbVideoDownloader;

import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;

public class FacebookLinkClickListener
        implements DialogInterface.OnClickListener {
    public final FbVideoDownloader.VideoLinksTask response;

    public FacebookLinkClickListener(FbVideoDownloader.VideoLinksTask task) {
        this.response = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which must be a valid index into links, in the same order as the dialog items.
        String videoUrl = this.response.links.get(which).getUrl();
        String fileName = StringUtils.newBuilder("Facebook_").append(System.currentTimeMillis()).toString();
        DownloadHelper.downloadFile(FbVideoDownloader.context, videoUrl, fileName, ".mp4");
    }
}
