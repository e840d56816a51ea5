/*
 * Hilt entry point installed in the fragment component. HiltFragmentBase casts the generated
 * component to this type and calls injectFragment once, on the first attach.
 */
package app.settings.tariff;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = TariffSettingsFragment.class
)
@GeneratedEntryPoint
public interface TariffSettingsInjector {

  /** Injects the dependencies of the given fragment. */
  void injectFragment(TariffSettingsFragment fragment);
}
