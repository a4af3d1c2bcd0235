/*
 * Logs the result of InputInjectionTask's script that fills the field and clicks submit.
 */
package app.download.webview;

import android.util.Log;
import android.webkit.ValueCallback;

public class InjectionLogCallback implements ValueCallback {
    public final InputInjectionTask task;

    public InjectionLogCallback(InputInjectionTask injectionTask) {
        task = injectionTask;
    }

    @Override
    public void onReceiveValue(Object value) {
        // Logs only. Whether the submit actually worked is not checked here.
        Log.e(task.owner.activity.tag, "binding.progressBar reciveing data " + value.toString());
        }
}
