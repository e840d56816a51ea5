/*
 * Declares a Hilt entry point in the activity component; MainActivityInjector casts the generated
 * component to it to inject a MainActivity's members.
 */
package app.inject;

import com.fenlerel.solarmangerenduser.ui.main.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
public interface MainActivityEntryPoint {
    void injectMainActivity(MainActivity activity);
}
