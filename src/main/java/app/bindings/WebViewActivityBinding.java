/*
 * Holds the ConstraintLayout root of activity_get_link_through_webview and its WebView, and can
 * inflate that layout to build itself.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import mivolix.balliproj.kokabg.videoplayer.R;

public final class WebViewActivityBinding {
    public final ConstraintLayout root;

    public final WebView webView;

    public WebViewActivityBinding(ConstraintLayout rootView, WebView browser) {
        this.root = rootView;
        this.webView = browser;
    }

    public static WebViewActivityBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_get_link_through_webview, null, false);
        int id = R.id.browser;
        WebView browser = (WebView)rootView.findViewById(id);
        // The browser lookup is checked: a missing view throws NullPointerException naming its
        // resource, so a returned binding always has a non-null WebView.
        if (browser != null) {
           return new WebViewActivityBinding((ConstraintLayout)rootView, browser);
       } else {
          String resourceName = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
       }
    }
}
