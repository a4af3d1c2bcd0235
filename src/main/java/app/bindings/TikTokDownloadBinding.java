/*
 * Holds the RelativeLayout root of activity_tik_tok_download_webview with an open-button
 * ImageView, a ProgressBar, a Toolbar and a WebView. The inflate method builds it from that layout
 * and refuses to return a binding with any of these views missing.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import mivolix.balliproj.kokabg.videoplayer.R;

public final class TikTokDownloadBinding {
    public final RelativeLayout root;

    public final ImageView openButton;

    public final ProgressBar progressBar;

    public final Toolbar toolbar;

    public final WebView webView;

    public TikTokDownloadBinding(RelativeLayout rootView, ImageView opentiktok, ProgressBar progressBar, Toolbar tool12, WebView webViewscan) {
        this.root = rootView;
        this.openButton = opentiktok;
        this.progressBar = progressBar;
        this.toolbar = tool12;
        this.webView = webViewscan;
    }

    public static TikTokDownloadBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_tik_tok_download_webview, null, false);
        // id tracks the view currently being looked up, so when a lookup fails it still names the
        // missing view for the error message.
        int id = R.id.opentiktok;
        ImageView opentiktok = (ImageView)rootView.findViewById(id);
        // The lookups are nested in the order opentiktok, progressBar, tool12, webViewscan, and
        // the first null stops the chain.
        if (opentiktok != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar)rootView.findViewById(id);
            if (progressBar != null) {
                id = R.id.tool12;
                Toolbar toolbar = (Toolbar)rootView.findViewById(id);
                if (toolbar != null) {
                    id = R.id.webViewscan;
                    WebView webView = (WebView)rootView.findViewById(id);
                    if (webView != null) {
                        return new TikTokDownloadBinding((RelativeLayout)rootView, opentiktok, progressBar, toolbar, webView);
                    }
                }
            }
        }
        // For example, if tool12 is absent, id still holds R.id.tool12 and the
        // NullPointerException names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
