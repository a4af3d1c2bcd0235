/*
 * Holds a RelativeLayout root with a floating action button, a ProgressBar and a WebView, all
 * supplied by the caller.
 */
package app.bindings;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ProgressWebBinding {
    public final RelativeLayout root;

    /**
     * Set from the chatWebViewFab argument.
     */
    public final FloatingActionButton fab;

    public final ProgressBar progressBar;

    public final WebView webView;

    public ProgressWebBinding(RelativeLayout rootView, FloatingActionButton chatWebViewFab, ProgressBar progress, WebView webView) {
        this.root = rootView;
        this.fab = chatWebViewFab;
        this.progressBar = progress;
        this.webView = webView;
    }
}
