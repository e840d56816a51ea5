package app.splash;

import com.fenlerel.solarmangerenduser.ui.splash.SplashActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// Hilt interface that will be used to inject dependencies in SplashActivity
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SplashActivity.class)
public interface SplashEntryPoint {
    /**
     * SplashActivityInjector calls this once, with the activity cast to SplashActivity.
     */
    void injectSplash(SplashActivity activity);
}
