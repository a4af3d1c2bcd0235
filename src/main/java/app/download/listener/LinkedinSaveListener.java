/*
 * Dialog click handler that downloads the chosen LinkedIn video. The clicked position indexes a
 * list of URL strings. The dialog passed to the constructor is not stored.
 */
package app.download.listener;

import android.content.DialogInterface;

import java.util.ArrayList;

import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

import common.media.download.DownloadHelper;

public class LinkedinSaveListener implements DialogInterface.OnClickListener {

    public final ArrayList links;
    public LinkedinSaveListener(final DownloadVideosMain.ListDialog dialog, ArrayList arrayList){
        links = arrayList;
    }
    public void onClick(DialogInterface diag, int pos) {
        final String link = (String) links.get(pos);
        // The name is Linkedin_ plus the current epoch milliseconds, with .mp4 given to
        // DownloadHelper as a separate extension.
        String filename = "Linkedin_"+System.currentTimeMillis();
        DownloadHelper.downloadFile(DownloadVideosMain.context,link, filename, ".mp4");
    }
}
