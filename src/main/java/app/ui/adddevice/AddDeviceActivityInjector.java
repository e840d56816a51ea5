/*
 * Declares the Hilt entry point, installed in the activity component, that
 * AddDeviceInjectionDelegate casts the generated component to in order to inject an
 * AddDeviceActivity.
 */
package app.ui.adddevice;

import com.fenlerel.solarmangerenduser.ui.addsensor.AddDeviceActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = AddDeviceActivity.class)
@GeneratedEntryPoint
public interface AddDeviceActivityInjector {
  void inject(AddDeviceActivity activity);
}
