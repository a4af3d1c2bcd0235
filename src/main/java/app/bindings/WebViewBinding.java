/*
 * Holds a RelativeLayout root with header and footer LinearLayouts, four ImageViews, two
 * TextViews, a divider View and a WebView, all supplied by the caller.
 */
package app.bindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class WebViewBinding {
    public final RelativeLayout root;

    public final LinearLayout headerLayout;

    /**
     * backImage is set from ivAI and shareImage from btnShare.
     */
    public final ImageView backImage;

    public final ImageView shareImage;

    /**
     * Set from menuLayout; menuImage and closeImage come from btnMenuBtn and btnExit.
     */
    public final LinearLayout footerLayout;

    public final ImageView menuImage;

    public final ImageView closeImage;

    /**
     * titleText, subtitleText and divider come from btnAIText, btnMenuText and btnMenuView.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    public final View divider;

    public final WebView webView;

    public WebViewBinding(RelativeLayout rootView, LinearLayout header, ImageView ivAI, ImageView btnShare, LinearLayout menuLayout, ImageView btnMenuBtn, ImageView btnExit, RelativeLayout btnAIRl, RelativeLayout btnShareRl, TextView btnAIText, TextView btnMenuText, View btnMenuView, WebView webView) {
        this.root = rootView;
        this.headerLayout = header;
        this.backImage = ivAI;
        this.shareImage = btnShare;
        this.footerLayout = menuLayout;
        this.menuImage = btnMenuBtn;
        this.closeImage = btnExit;
        this.titleText = btnAIText;
        this.subtitleText = btnMenuText;
        this.divider = btnMenuView;
        this.webView = webView;
    }
}
