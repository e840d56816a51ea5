/*
 * Kotlin function object that keeps a personalization mode only when its isVisible reports true.
 * It holds no state, so one shared INSTANCE is enough.
 */
package app.personalization;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VisibleModeFilter
  extends Lambda
  implements Function1 {
  public static final VisibleModeFilter INSTANCE = new VisibleModeFilter();

  public VisibleModeFilter() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    IPersonalizationMode mode = (IPersonalizationMode) obj;
    Intrinsics.checkNotNullParameter(mode, "obj");
    return mode.isVisible();
  }
}
