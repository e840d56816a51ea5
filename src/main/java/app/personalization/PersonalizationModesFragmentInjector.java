/*
 * Hilt entry point in the fragment component through which HiltFragment's onAttach injects a
 * PersonalizationModesFragment; Hilt generates the implementation from these annotations.
 */
package app.personalization;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PersonalizationModesFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface PersonalizationModesFragmentInjector {
  void inject(
      PersonalizationModesFragment personalizationModesFragment);
}
