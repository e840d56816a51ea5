/*
 * Hilt entry point installed in the activity component and generated for PaymentWebActivity. Its
 * inject method takes no argument.
 */
package app.inject;

import com.fenlerel.solarmangerenduser.ui.main.PaymentWebActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PaymentWebActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PaymentWebEntryPoint {
  void inject();
}
