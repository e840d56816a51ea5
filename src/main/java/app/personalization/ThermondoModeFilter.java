/*
 * Kotlin function object, passed into the stream filter in PersonalizationModesFragment.showModes,
 * that decides whether a mode stays in the list.
 */
package app.personalization;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThermondoModeFilter
  extends Lambda
  implements Function1 {
  public static final ThermondoModeFilter INSTANCE = new ThermondoModeFilter();

  public ThermondoModeFilter() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    IPersonalizationMode mode = (IPersonalizationMode) obj;
    Intrinsics.checkNotNullParameter(mode, "it");
    // The mode at index 2 is hidden for the Thermondo OEM
    return !Oem.THERMONDO.isCurrent() || mode.index() !=  2;
  }
}
