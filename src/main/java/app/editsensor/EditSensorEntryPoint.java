/*
 * Hilt entry point, installed in the activity component and tied to EditSensorActivity, whose
 * single method lets Hilt inject that activity's dependencies.
 */
package app.editsensor;

import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EditSensorActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface EditSensorEntryPoint {
  void injectInto(EditSensorActivity editSensorActivity);
}
