// Plain stand-in for Firebase's FirebaseMessagingService (com.google.firebase.messaging), which no
// registry serves here: not a rebuild. A plain Service that nothing binds to.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
