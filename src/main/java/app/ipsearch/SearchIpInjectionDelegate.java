/*
 * Injects the search activity on its first context-available event. It casts the activity's
 * generated component to ScreenActivityInjector and hands it the activity as a SearchIpActivity.
 */
package app.ipsearch;

import com.fenlerel.solarmangerenduser.ui.searchip.SearchIpActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import screenactivity.ScreenActivityInjector;

/**
 * Injects SearchIpActivity the first time its context becomes available.
 */
public final class SearchIpInjectionDelegate implements OnContextAvailableListener {
    public final SearchIpBaseActivity activity;

    public SearchIpInjectionDelegate(SearchIpBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SearchIpBaseActivity activity = this.activity;
        // Checking and setting the flag before the injection call means a repeated event never
        // injects the same activity twice.
        if (!activity.injected) {
            activity.injected = true;
            ((ScreenActivityInjector) activity.generatedComponent()).injectSearchIpActivity((SearchIpActivity) UnsafeCasts.unsafeCast(activity));
        }
    }
}
