/*
 * Dialog click handler that downloads the chosen Dailymotion video. The clicked position indexes
 * the stored list of URL strings. The dialog argument to the constructor is not kept.
 */
package app.download.listener;

import android.content.DialogInterface;

import java.util.ArrayList;

import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

import common.media.download.DownloadHelper;

public class DailymotionSaveListener implements DialogInterface.OnClickListener {
    public final ArrayList links;
    public DailymotionSaveListener(final DownloadVideosMain.OptionDialog dialog,ArrayList arrayList){
        links = arrayList;
    }
    public void onClick(DialogInterface diag, int pos) {
        final String x = (String) this.links.get(pos);
        // The file name is Dailymotion_ followed by the current epoch milliseconds, and the .mp4
        // extension is passed to DownloadHelper separately.
        String p = "Dailymotion_"+System.currentTimeMillis();
        DownloadHelper.downloadFile(DownloadVideosMain.context,x, p, ".mp4");
    }
}
