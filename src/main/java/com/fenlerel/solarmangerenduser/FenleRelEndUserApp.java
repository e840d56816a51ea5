/*
 * Hilt-enabled application class that, after the base setup runs, switches analytics collection on
 * or off depending on the current OEM.
 */
package com.fenlerel.solarmangerenduser;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenlerel.solarmangerenduser.data.model.Oem;

import app.injection.BaseApplication;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp
public class FenleRelEndUserApp extends BaseApplication {
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate() {
        super.onCreate();

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // isCurrent matches only the entry whose key is "helion", so for THERMONDO it returns
        // false and collection is enabled.
        firebaseAnalytics.setAnalyticsCollectionEnabled(!Oem.THERMONDO.isCurrent());
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }
}
