/*
 * Holds a RelativeLayout root and a WebView; webView is set from the webViewpinterest argument.
 */
package app.bindings;

import android.webkit.WebView;
import android.widget.RelativeLayout;

public final class WebBinding {
    public final RelativeLayout root;

    public final WebView webView;

    public WebBinding(RelativeLayout rootView, WebView webViewpinterest) {
        this.root = rootView;
        this.webView = webViewpinterest;
    }
}
