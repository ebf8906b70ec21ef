/*
 * Resolves the launcher activity the way a home screen would, from ACTION_MAIN plus
 * CATEGORY_LAUNCHER limited to this package. It builds that activity by class name and prints its
 * label, each preference title and the class of the banner's first child.
 */
package com.cynolin.fingerprint.zipper.lockscreen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start: launches the app as the Android launcher would and prints what the user sees.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Returns null if no launcher activity is declared, and the next line would then throw.
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        // The class is loaded by name and must be an Activity subclass; the launch intent is
        // handed to it as if from the launcher.
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println(info.loadLabel(app.getPackageManager()) + " opened " + info.activityInfo.name);
        ListView list = activity.findViewById(android.R.id.list);
        // Assumes the launcher activity has an android list holding Preference items and a
        // startAppBanner area with at least one child.
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  preference: " + ((Preference) list.getItemAtPosition(i)).getTitle());
        }
        ViewGroup banner = activity.findViewById(R.id.startAppBanner);
        System.out.println("  banner holds: " + banner.getChildAt(0).getClass().getName());
    }
}
