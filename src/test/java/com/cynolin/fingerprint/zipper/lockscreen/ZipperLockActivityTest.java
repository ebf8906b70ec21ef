/*
 * Exercises ZipperLockActivity. open builds and sets up a fresh activity and finds the zipper
 * image. touch sends one ACTION_MOVE at a fraction of the image's size and returns the resource
 * the background drawable was created from. Tests cover the clock format after a settings change
 * and a pause and resume, unzipping down the middle band to finish, a touch off the band resetting
 * to the first frame, the back key being ignored, and the call state closing the lock only while
 * the activity is alive.
 */
package com.cynolin.fingerprint.zipper.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ZipperLockActivityTest {

    private ActivityController<ZipperLockActivity> lock;
    private ZipperLockActivity activity;
    private ImageView zip;

    private void open() {
        lock = Robolectric.buildActivity(ZipperLockActivity.class).setup();
        activity = lock.get();
        zip = activity.findViewById(R.id.zipImageView);
    }

    private int touch(float x, float y) {
        // x and y are fractions of width and height, so 0.5 by 0.95 on a 100 by 200 view gives
        // (50, 190). No ACTION_DOWN precedes it, and both times are 0.
        zip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, zip.getWidth() * x, zip.getHeight() * y, 0));
        return shadowOf(zip.getBackground()).getCreatedFromResId();
    }

    @Test
    public void clockFollowsTwelveOrTwentyFourHourSetting() {
        // a zone where it is now 3 pm, so that the two formats differ
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks the offset that makes the local hour 15, kept in -12 to 11; the +36 keeps the
        // dividend positive. At utcHour 20: (15 - 20 + 36) % 24 - 12 = -5, giving GMT-5 and 20 - 5
        // = 15. At utcHour 3 it gives GMT-12, which is 15 on the previous day.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (15 - utcHour + 36) % 24 - 12)));
        // Each pair is a TIME_12_24 value and the prefix expected at 3 pm: 03: in 12-hour form,
        // 15: in 24-hour form.
        String[][] cases = {{"12", "03:"}, {"24", "15:"}};
        for (String[] c : cases) {
            open(); // the screen goes off under the other setting and wakes later
            Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, c[0]);
            // The setting changes after the screen first opened, so only the pause and resume can
            // make the clock show it.
            lock.pause().resume();
            assertTrue(((TextView) activity.findViewById(R.id.txttime)).getText().toString().startsWith(c[1]));
            // Expects weekday, month and day with a trailing space, in the default locale and
            // zone.
            assertEquals(new SimpleDateFormat("EEE, MMM, dd ").format(new Date()),
                    ((TextView) activity.findViewById(R.id.txtdate)).getText().toString());
        }
    }

    @Test
    public void unzipDownTheBandUnlocks() {
        open();
        // Frames s1, s5 and s10 are expected at 5%, 45% and 95% down the centre line. Reaching s10
        // does not finish the activity; a further touch at the bottom does.
        assertEquals(R.drawable.s1, touch(0.5f, 0.05f));
        assertEquals(R.drawable.s5, touch(0.5f, 0.45f));
        assertEquals(R.drawable.s10, touch(0.5f, 0.95f));
        assertFalse(activity.isFinishing());
        touch(0.5f, 0.95f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void touchOutsideTheBandResetsAndStaysLocked() {
        open();
        touch(0.5f, 0.05f);
        touch(0.5f, 0.55f);
        // After moving down to 55%, a touch 20% across is outside the band and sends the image
        // back to s1. The next touch at the bottom then stays at s1 instead of continuing the
        // unzip.
        assertEquals(R.drawable.s1, touch(0.2f, 0.95f));
        assertEquals(R.drawable.s1, touch(0.5f, 0.95f));
    }

    @Test
    public void backKeyLeavesLockOpen() {
        open();
        // Both down and up are sent, so handling on either event is covered.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offHookCallClosesLock() {
        open();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        // Ringing alone must not close the lock; only off-hook does.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(activity.isFinishing());
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(activity.isFinishing());
        // Back to idle before reopening, so the new activity starts with no call in progress.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        open();
        lock.destroy(); // a closed lock no longer listens
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        // activity now refers to the second instance, whose listener the destroy must have
        // removed.
        assertFalse(activity.isFinishing());
    }
}
