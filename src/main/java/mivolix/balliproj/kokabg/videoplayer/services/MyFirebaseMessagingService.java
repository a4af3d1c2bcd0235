package mivolix.balliproj.kokabg.videoplayer.services;

import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.actions.DismissDialogListener;
import app.actions.RateAppListener;
import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * Shows each push message (data keys "title" and "body") in a dialog with Rate and Close buttons.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        final String title = remoteMessage.getData().get("title");
        final String body = remoteMessage.getData().get("body");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showMessageDialog(title, body);
            }
        });
    }

    public void showMessageDialog(String title, String body) {
        // Without the draw-over-other-apps permission the overlay can't be shown (Android 6+).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_push_message);
        // A service has no window of its own: the dialog is shown over other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        ((TextView) dialog.findViewById(R.id.push_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.push_body)).setText(body);
        dialog.findViewById(R.id.push_rate).setOnClickListener(new RateAppListener(this, this, dialog));
        dialog.findViewById(R.id.push_close).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }
}
