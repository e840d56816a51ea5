package landavo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that performs the member injection of {@link LandaVoFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = LandaVoFragment.class)
@GeneratedEntryPoint
public interface TariffSettingsFragmentInjector {
  /**
   * Runs once per fragment instance. The injected flag in the onAttach overloads guards it.
   */
  void inject(LandaVoFragment fragment);
}
