/*
 * Injects the tag activity the first time its context is available. The injector is taken from the
 * activity's generated component as a ContainerActivityInjector.
 */
package app.tag;

import com.fenlerel.solarmangerenduser.ui.tag.TagActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import containeractivity.ContainerActivityInjector;

/**
 * Injects TagActivity the first time its context becomes available.
 */
public final class TagInjectionDelegate implements OnContextAvailableListener {
    public final BaseMvpActivity activity;

    public TagInjectionDelegate(BaseMvpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseMvpActivity activity = this.activity;
        // The flag is tested and set before injecting, so a second event on the same activity
        // leaves it injected only once.
        if (!activity.injected) {
            activity.injected = true;
            ((ContainerActivityInjector) activity.generatedComponent()).injectTagActivity((TagActivity) UnsafeCasts.unsafeCast(activity));
        }
    }
}
