package mivolix.balliproj.kokabg.videoplayer.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.bindings.WebViewActivityBinding;
import app.ui.callbacks.TiktokLinkLoader;
import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

/**
 * Opens a TikTok video page (Intent extra EXTRA_URL) and reads its video address from the page's
 * data: TiktokLinkLoader hands the page text to HTMLOUT, which downloads the video as
 * Tiktok_<millis>.mp4. Result code 2 means no link was found.
 */
public class GetTiktokLinkThroughWebview extends AppCompatActivity {

    public static final String EXTRA_URL = "videourl";

    private static final Pattern PLAY_ADDR = Pattern.compile("\"(?:playAddr|downloadAddr)\"\\s*:\\s*\"(http[^\"]+)\"");

    public WebViewActivityBinding binding;
    public ProgressDialog loadingDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.generating_link));
        loadingDialog.show();
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.addJavascriptInterface(new HtmlOut(), "HTMLOUT");
        binding.webView.setWebViewClient(new LinkClient());
        binding.webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    public class LinkClient extends WebViewClient {
        public final GetTiktokLinkThroughWebview activity = GetTiktokLinkThroughWebview.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            handler.postDelayed(new TiktokLinkLoader(this, url), 2000);
        }
    }

    /** Receives the page text from the page's script (on the WebView's script thread). */
    public class HtmlOut {
        @JavascriptInterface
        public void showHTML(String url, String html) {
            Matcher matcher = PLAY_ADDR.matcher(html);
            final String link = matcher.find() ? matcher.group(1).replace("\\u002F", "/").replace("\\/", "/").replace("\\u0026", "&") : null;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onLink(link);
                }
            });
        }
    }

    void onLink(String link) {
        if (isFinishing()) {
            return;
        }
        loadingDialog.dismiss();
        if (!DownloadVideosMain.skipDialogDismiss) {
            DownloadVideosMain.progressDialog.dismiss();
        }
        if (link == null) {
            StringUtils.showMessage(this, R.string.somthing, this);
            setResult(2, new Intent());
        } else {
            DownloadHelper.downloadFile(this, link, "Tiktok_" + System.currentTimeMillis(), ".mp4");
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }
}
