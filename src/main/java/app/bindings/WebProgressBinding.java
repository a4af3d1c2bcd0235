/*
 * Holds a RelativeLayout root with a ProgressBar and a WebView, all passed to the constructor and
 * stored unchanged.
 */
package app.bindings;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public final class WebProgressBinding {
    public final RelativeLayout root;

    public final ProgressBar progressBar;

    public final WebView webView;

    public WebProgressBinding(RelativeLayout rootView, ProgressBar progressBar, WebView webView) {
        this.root = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
