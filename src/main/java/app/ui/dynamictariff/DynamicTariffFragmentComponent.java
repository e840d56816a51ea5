/*
 * Hilt entry point installed in the fragment component, through which a DynamicTariffFragment
 * receives its injected members.
 */
package app.ui.dynamictariff;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DynamicTariffFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DynamicTariffFragmentComponent {
  void inject(DynamicTariffFragment dynamicTariffFragment);
}
