package app.download.listener;

import android.content.DialogInterface;

import java.util.ArrayList;

import lib.video.extract.model.VideoLink;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

/**
 * Dialog click handler that forwards the chosen entry to a ResultCallback. Because of the cast,
 * the stored list must hold VideoLink objects.
 */
public class LinkSelectListener implements DialogInterface.OnClickListener {

    public final DownloadVideosMain.ResultCallback callback;
    public final ArrayList links;
    public LinkSelectListener(final DownloadVideosMain.ResultCallback resultCallback, ArrayList arrayList){
        callback = resultCallback;
        links = arrayList;
    }
    public void onClick(DialogInterface diag, int pos) {
        // The position comes straight from the dialog, so the list order must match the order of
        // the items the dialog shows.
        final VideoLink link = (VideoLink) links.get(pos);
        callback.onLink(link);
    }
}
