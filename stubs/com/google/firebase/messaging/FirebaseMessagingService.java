// Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging), which
// no registry serves here: a plain Service whose message callback the app overrides.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
