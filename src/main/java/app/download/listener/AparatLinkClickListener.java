/*
 * Starts an MP4 download of the link the user picks from a dialog list. The pressed index selects
 * a URL from the list kept at construction, and the file is named with a prefix plus the current
 * epoch milliseconds.
 */
package app.download.listener;

import android.content.DialogInterface;

import java.util.ArrayList;

import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;

public class AparatLinkClickListener
        implements DialogInterface.OnClickListener {
    /**
     * Indexed directly by the dialog's which argument, so its order must match the shown items;
     * each element is cast to String.
     */
    public final ArrayList links;

    public AparatLinkClickListener(AparatRequest request,
                                    ArrayList list) {
        this.links = list;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String fileName = StringUtils.newBuilder("Aparat_").append(System.currentTimeMillis()).toString();
        DownloadHelper.downloadFile(DownloadVideosMain.context, (String) this.links.get(which), fileName, ".mp4");
    }
}
