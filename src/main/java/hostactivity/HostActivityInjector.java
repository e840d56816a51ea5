package hostactivity;

import com.fenlerel.solarmangerenduser.ui.registration.RegistrationActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in the activity component so RegistrationActivity can be injected through it.
 */
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = RegistrationActivity.class)
@GeneratedEntryPoint
public interface HostActivityInjector {
  void injectRegistrationActivity(RegistrationActivity activity);
}
