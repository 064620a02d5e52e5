// Plain stand-in for Firebase's FirebaseInstanceIdService (com.google.firebase.iid), which no
// registry serves here: not a rebuild. A plain Service that nothing binds to.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
