/*
 * Hilt entry point on the fragment component whose injectFragment fills the single tariff
 * fragment's injected members.
 */
package app.tariff.single;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SingleTariffFragment.class)
@GeneratedEntryPoint
public interface SingleTariffFragmentEntryPoint {
  void injectFragment(SingleTariffFragment fragment);
}
