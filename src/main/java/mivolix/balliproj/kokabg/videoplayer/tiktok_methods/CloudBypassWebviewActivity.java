package mivolix.balliproj.kokabg.videoplayer.tiktok_methods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import app.bindings.TikTokDownloadBinding;

/**
 * What the WebView downloaders share: the screen with its WebView, the link to download (Intent
 * extra EXTRA_URL), the downloader page it loads (a setting) and the script that types the link
 * into that page and submits it. Each downloader then polls one anchor of the page for the result.
 */
public abstract class CloudBypassWebviewActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "videourl";

    public TikTokDownloadBinding binding;
    public String videoUrl;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The string resource holding the address of the downloader page. */
    protected abstract int pageSetting();

    protected abstract WebViewClient newWebClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TikTokDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        videoUrl = getIntent().getStringExtra(EXTRA_URL);
        // the icon opens the link being downloaded
        binding.openButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl))));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setWebViewClient(newWebClient());
        binding.webView.loadUrl(getString(pageSetting()));
    }

    /** Types the link into the page's #main_page_text and clicks #submit. */
    public String fillScript() {
        return "javascript:(function() { document.getElementById(\"main_page_text\").value =" + JSONObject.quote(String.valueOf(videoUrl)) + ";"
                + "document.getElementById(\"submit\").click();"
                + "})();";
    }
}
