/*
 * Robolectric tests of LockScreenPreference that build and set up a fresh activity before each
 * test, then read and click its preference list and check the intents it starts. They also check
 * the ad area and the interstitial. The interstitial check relies on the stub InterstitialAd,
 * whose load reports on the main looper and whose show only logs under the tag InterstitialAd. So
 * by the end of setup the activity must have loaded and shown it.
 */
package com.cynolin.fingerprint.zipper.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LockScreenPreferenceTest {

    private LockScreenPreference activity;
    private ListView list;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(LockScreenPreference.class).setup().get();
        list = activity.findViewById(android.R.id.list);
    }

    /**
     * Passes the position as both position and id, with no view. getNextStartedActivity removes
     * the intent from the shadow's queue, so each call returns the next intent or null.
     */
    private Intent click(int position) {
        list.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsScreenListsEntriesAndStartsLockService() {
        // Positions 0 and 1 must be these two preferences in this order, and opening the screen
        // must also have started LockScreenService.
        assertEquals("Rate this app", ((Preference) list.getItemAtPosition(0)).getTitle());
        assertEquals("More apps", ((Preference) list.getItemAtPosition(1)).getTitle());
        assertEquals(LockScreenService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void rateAppOpensStorePage() {
        Intent intent = click(0);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.cynolin.fingerprint.zipper.lockscreen", intent.getDataString());
    }

    @Test
    public void moreAppOpensDeveloperPage() {
        Intent intent = click(1);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en", intent.getDataString());
    }

    @Test
    public void bannerSitsInItsAreaAndInterstitialShowsOnceLoaded() {
        ViewGroup banner = activity.findViewById(R.id.startAppBanner);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // get(0) takes the first log under that tag and throws if nothing was logged.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains("shown"));
    }
}
