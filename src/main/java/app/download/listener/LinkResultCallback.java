/*
 * Adapts the extraction library's callback to DownloadVideosMain.ResultCallback. A single result
 * goes to onLink as the first entry, and several go to onLinks as the whole list. On failure it
 * dismisses the shared progress dialog unless skipDialogDismiss is set, then shows the generic
 * error string.
 */
package app.download.listener;

import android.content.Context;

import java.util.ArrayList;

import lib.video.extract.ExtractCallback;
import lib.video.extract.model.VideoLink;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

import common.util.text.format.StringUtils;

public class LinkResultCallback implements ExtractCallback {
    public final DownloadVideosMain.ResultCallback callback;
    public LinkResultCallback(final DownloadVideosMain.ResultCallback cb){
        callback = cb;
    }
    @Override
    public void onLinksReady(ArrayList<VideoLink> links, boolean hasMany) {
        // The list must hold at least one link, because get(0) is read here for logging before
        // hasMany is checked.
        System.out.println(StringUtils.newBuilder("myresponseis111 exp133 ").append(links.get(0)).toString());
        if (!hasMany){
            System.out.println(StringUtils.newBuilder("myresponseis111 exp122 ").append(links.get(0)).toString());
            callback.onLink(links.get(0));
            return;
        }
        System.out.println(StringUtils.newBuilder("myresponseis111 exp133 ").append(links.get(0)).toString());
        callback.onLinks(links);
    }

    @Override
    public void onError() {
        if (!DownloadVideosMain.skipDialogDismiss){
            DownloadVideosMain.progressDialog.dismiss();
        }
        Context context = DownloadVideosMain.context;
        StringUtils.showMessageWithMode(context,R.string.somthing,context,0);
    }
}
