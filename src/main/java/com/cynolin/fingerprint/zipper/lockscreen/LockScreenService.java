/*
 * Service that is started and never bound. It turns off the keyguard when created and registers a
 * screen-off receiver, which it removes again in onDestroy.
 */
package com.cynolin.fingerprint.zipper.lockscreen;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class LockScreenService extends Service{

    LockScreenReceiver lockScreenReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).newKeyguardLock("IN").disableKeyguard();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        lockScreenReceiver = new LockScreenReceiver();
        registerReceiver(lockScreenReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(lockScreenReceiver);
    }

}
