package mivolix.balliproj.kokabg.videoplayer.services;

import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.actions.ClipboardDownloadTask;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

/**
 * Auto-download: while it runs, each link copied to the clipboard is downloaded
 * (ClipboardDownloadTask). DownloadMainFragment starts it from the auto-download box and stops it
 * with stopClipboardMonitor().
 */
public class FloatingWidgetDownload extends Service {
    private ClipboardManager clipboard;
    private DownloadAction action;

    @Override
    public void onCreate() {
        super.onCreate();
        // Downloads started from here run in the application context, without dialogs.
        DownloadVideosMain.context = getApplicationContext();
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        action = new DownloadAction();
        clipboard.addPrimaryClipChangedListener(action);
    }

    @Override
    public void onDestroy() {
        clipboard.removePrimaryClipChangedListener(action);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Runs ClipboardDownloadTask each time the clipboard changes. */
    public class DownloadAction implements ClipboardManager.OnPrimaryClipChangedListener {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public Context getOwner() {
            return FloatingWidgetDownload.this;
        }

        @Override
        public void onPrimaryClipChanged() {
            handler.post(new ClipboardDownloadTask(this));
        }
    }
}
