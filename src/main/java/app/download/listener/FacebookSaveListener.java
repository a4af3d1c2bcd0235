/*
 * Dialog click handler for Facebook results. The clicked position picks an entry from the task's
 * links list, and that entry's URL is downloaded through DownloadHelper.
 */
package app.download.listener;

import android.content.DialogInterface;

import mivolix.balliproj.kokabg.videoplayer.webservices.FbVideoDownloader;

import common.media.download.DownloadHelper;

public class FacebookSaveListener implements DialogInterface.OnClickListener {
    public final FbVideoDownloader.VideoLinksTask result;

    public FacebookSaveListener(final FbVideoDownloader.VideoLinksTask resultDialog){
        result = resultDialog;
    }
    public void onClick(DialogInterface diag, int pos) {
        // Each click gets its own name from the current epoch milliseconds, so two quick picks
        // rarely share a name.
        String filename = "Facebook_"+System.currentTimeMillis();
        DownloadHelper.downloadFile(FbVideoDownloader.context,result.links.get(pos).getUrl(), filename,".mp4");
    }
}
