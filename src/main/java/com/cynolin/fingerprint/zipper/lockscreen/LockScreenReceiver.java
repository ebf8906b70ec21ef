/*
 * Opens ZipperLockActivity for every broadcast delivered here, whatever its action.
 */
package com.cynolin.fingerprint.zipper.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LockScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent lockIntent = new Intent(context, ZipperLockActivity.class);
        // Needed because the context is not an activity, so there is no task to join.
        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(lockIntent);
    }
}
