/*
 * Settings screen that starts the lock screen service, loads its preference rows from R.xml.prefs,
 * and makes two rows open store pages through crossPromotion. onCreate must add the preferences
 * before initPreferences looks them up by key. It must also set the ad layout before the banner is
 * placed in it. An interstitial ad is loaded and shown from its own load callback.
 */
package com.cynolin.fingerprint.zipper.lockscreen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class LockScreenPreference  extends PreferenceActivity {

    AdView adView=null;
    AdRequest adr;
    InterstitialAd interstitial;

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it; if no app does, startActivity
     * throws ActivityNotFoundException.
     */
    private void crossPromotion(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
    private void initPreferences() {
        // Get ref to rate us preference and set up listener
        Preference rateApp = findPreference("rateApp");
        // findPreference returns null when the key is missing from the inflated XML, so setting
        // the listener here would then fail.
        rateApp.setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(Preference preference) {
                        // The store URI uses this app's own package name, so it opens this app's
                        // listing.
                        crossPromotion("market://details?id="+getApplicationContext().getPackageName());
                        // Returning false leaves the click to the preference's default handling as
                        // well.
                        return false;
                    }
                });
        Preference moreApp = findPreference("moreApp");

        moreApp.setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(Preference preference) {
                        crossPromotion("https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en");
                        return false;
                    }
                });
    }

    public void onBackPressed() {


        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, LockScreenService.class));

        addPreferencesFromResource(R.xml.prefs);
        setContentView(R.layout.ad_layout);
        initPreferences();

        // Starting a service that is already running only delivers another onStartCommand; its
        // onCreate runs once per instance.
        startService(new Intent(this, LockScreenService.class));
        {
            // Create the adView
            adView = new AdView(this);
            adr = new AdRequest.Builder().build();
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.loadAd(adr);
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
            // The container comes from R.layout.ad_layout, so setContentView must already have
            // run.
            RelativeLayout bannerLayout = findViewById(R.id.startAppBanner);
            bannerLayout.addView(adView);
            interstitial.loadAd(adr);
            // The interstitial appears as soon as loading finishes, not on any user action.
            interstitial.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    displayInterstitial();
                }
            });
        }
    }



    private void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }






}
