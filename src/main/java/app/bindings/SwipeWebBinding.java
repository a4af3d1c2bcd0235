/*
 * Holds a RelativeLayout root, a SwipeRefreshLayout and a WebView, all passed to the constructor
 * and stored unchanged.
 */
package app.bindings;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeWebBinding {
    public final RelativeLayout root;

    /**
     * Set from the swipeRefreshLayout argument.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final WebView webView;

    public SwipeWebBinding(RelativeLayout rootView, SwipeRefreshLayout swipeRefreshLayout, WebView webView) {
        this.root = rootView;
        this.refreshLayout = swipeRefreshLayout;
        this.webView = webView;
    }
}
