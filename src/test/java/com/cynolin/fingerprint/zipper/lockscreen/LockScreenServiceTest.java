/*
 * Drives LockScreenService through Robolectric. screenOff broadcasts ACTION_SCREEN_OFF, idles the
 * main looper so registered receivers run, and returns the next started activity. A created
 * service must disable the keyguard and open ZipperLockActivity on screen-off, and a destroyed one
 * must not.
 */
package com.cynolin.fingerprint.zipper.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcast delivery is queued on the main looper; without idling, no receiver has run yet
        // and the result would be null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void lockOnThenScreenOffOpensLockScreen() {
        Robolectric.buildService(LockScreenService.class).create();
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        assertFalse(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());

        Intent intent = screenOff();
        assertEquals(ZipperLockActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void screenOffOpensNothingOnceServiceDestroyed() {
        Robolectric.buildService(LockScreenService.class).create().destroy();
        // Null means no activity was started, so destroying the service must stop it reacting to
        // screen-off.
        assertNull(screenOff());
    }
}
