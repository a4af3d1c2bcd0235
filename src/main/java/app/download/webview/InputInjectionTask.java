package app.download.webview;

import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONObject;

import mivolix.balliproj.kokabg.videoplayer.tiktok_methods.TikTokDownloadCloudBypassWebview;

public class InputInjectionTask implements Runnable {
      public final TikTokDownloadCloudBypassWebview.WebClient owner;

   public final WebView webView;

   public final Handler handler;

   private boolean submitted;

    public InputInjectionTask(TikTokDownloadCloudBypassWebview.WebClient client, WebView view, Handler pollHandler) {
        owner = client;
        webView = view;
        handler = pollHandler;
        }

    @Override
    public void run() {
        // The URL is inserted as a quoted JS string literal so it cannot break out of the script
        String javascriptCode = "javascript:(function() { document.getElementById(\"main_page_text\").value =" + JSONObject.quote(String.valueOf(TikTokDownloadCloudBypassWebview.inputUrl)) + ";"
                + "document.getElementById(\"submit\").click();"
                + "})();";
        // Fills the field and clicks submit on the first run only; later runs only poll.
        if (!submitted) {
            webView.evaluateJavascript(javascriptCode, new InjectionLogCallback(this));
            submitted = true;
        }

        Log.e(owner.activity.tag, "binding.progressBar reciveing data executed 1");
        // Reads the sixth anchor (index 5). Until the page has that many links the result is null
        // and a later poll retries.
        webView.evaluateJavascript("javascript:document.getElementsByTagName('a')[5].getAttribute('href')", new TikTokUrlCallback(this));

        handler.postDelayed(this, 2000); // Poll again in two seconds
        }
}
