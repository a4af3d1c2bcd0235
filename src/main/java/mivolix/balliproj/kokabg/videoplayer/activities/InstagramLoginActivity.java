package mivolix.balliproj.kokabg.videoplayer.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * Instagram sign-in: the service's login page in a WebView. Once the page has set the session
 * cookie ("sessionid"), the cookie is kept for the Instagram requests and the activity finishes
 * with RESULT_OK. The page's address is the setting R.string.instagram_login_url.
 */
public class InstagramLoginActivity extends AppCompatActivity {
    public static final String USER_AGENT = "Instagram 219.0.0.12.117 Android";
    static final String PREFS = "instagram_session";

    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_login);
        webView = findViewById(R.id.instaloginwebview);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new LoginClient());
        webView.loadUrl(getString(R.string.instagram_login_url));
    }

    /** Watches every loaded page for the session cookie. */
    public class LoginClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String cookie = CookieManager.getInstance().getCookie(url);
            if (cookie != null && cookie.contains("sessionid=")) {
                getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString("cookie", cookie).apply();
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /** The kept session cookie, or "" when nobody is logged in. */
    public static String getCookie(Context context) {
        return context.getSharedPreferences(PREFS, MODE_PRIVATE).getString("cookie", "");
    }

    public static boolean isLoggedIn(Context context) {
        return !getCookie(context).isEmpty();
    }

    public static void logout(Context context) {
        context.getSharedPreferences(PREFS, MODE_PRIVATE).edit().remove("cookie").apply();
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** Base of the Instagram API requests: R.string.instagram_api_url unless set otherwise. */
    public static String apiUrl(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, MODE_PRIVATE);
        return prefs.getString("api_url", context.getString(R.string.instagram_api_url));
    }
}
