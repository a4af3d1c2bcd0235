/*
 * Runnable used by the link-fetching web client. For a tiktok URL it injects JavaScript that sends
 * the page text to the HTMLOUT interface. Otherwise it closes the loading dialogs and finishes the
 * activity with result code 2.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.webkit.WebView;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.activities.GetTiktokLinkThroughWebview;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

import app.init.helpers.MessageHelper;

public class TiktokLinkLoader implements Runnable {
    public final GetTiktokLinkThroughWebview.LinkClient host;
    public final String url;

    public TiktokLinkLoader(GetTiktokLinkThroughWebview.LinkClient host, String urlString) {
        this.host = host;
        this.url = urlString;
    }

    @Override
    public void run() {
        // A plain substring test, so any URL with "tiktok" anywhere in it takes the script path.
        if (this.url.contains("tiktok")) {
            // Hands the page's text content back through the HTMLOUT JavaScript interface
            WebView webView_watermark = host.activity.binding.webView;
            // textContent gives the page text without markup; the script wraps it in html tags and
            // passes it along with the URL.
            String urlScript = new StringBuilder("javascript:window.HTMLOUT.showHTML('").append(this.url).append("','<html>'+document.getElementsByTagName('html')[0].textContent+'</html>');").toString();
            webView_watermark.loadUrl(urlScript);
            return;
        }
        host.activity.loadingDialog.dismiss();
        // While the shared skipDialogDismiss flag is set, the static progress dialog stays open
        // and no error message is shown.
        if (!DownloadVideosMain.skipDialogDismiss) {
            DownloadVideosMain.progressDialog.dismiss();
            MessageHelper.showMessage(host.activity, host.activity.getResources().getString(R.string.somthing));
        }
        Intent intent = new Intent();
        // Result code 2 with an empty intent marks this failure path for the caller.
        host.activity.setResult(2, intent);
        host.activity.finish();
    }
}
