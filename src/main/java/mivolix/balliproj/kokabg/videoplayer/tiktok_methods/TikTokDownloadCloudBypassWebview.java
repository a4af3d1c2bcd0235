/*
 * TikTok downloader screen on the shared WebView base class. Unlike its siblings, it injects no
 * script from onPageFinished: it only hides the spinner and leaves submitting the link and reading
 * the result to InputInjectionTask, posted 2000 ms later.
 */
package mivolix.balliproj.kokabg.videoplayer.tiktok_methods;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.webview.InputInjectionTask;
import mivolix.balliproj.kokabg.videoplayer.R;

/** TikTok through a downloader page: InputInjectionTask submits the link and reads anchor 5. */
public class TikTokDownloadCloudBypassWebview extends CloudBypassWebviewActivity {

    /**
     * Static, so every instance shares one value, and opening another screen of this class
     * overwrites it.
     */
    public static String inputUrl;

    public String tag = "TikTokCloudBypass";
    public boolean saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which reads videoUrl from the Intent. onPageFinished runs
        // later on the same main thread, so this is set before the task starts.
        inputUrl = videoUrl;
    }

    @Override
    protected int pageSetting() {
        return R.string.tiktok_method_1_page;
    }

    @Override
    protected WebViewClient newWebClient() {
        return new WebClient();
    }

    public class WebClient extends WebViewClient {
        public final TikTokDownloadCloudBypassWebview activity = TikTokDownloadCloudBypassWebview.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
            handler.postDelayed(new InputInjectionTask(this, view, handler), 2000);
        }
    }
}
