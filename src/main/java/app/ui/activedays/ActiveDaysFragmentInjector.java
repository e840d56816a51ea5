/*
 * Hilt entry point in the fragment component. HiltBaseFragment casts its generated component to
 * this interface to inject ActiveDaysFragment.
 */
package app.ui.activedays;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ActiveDaysFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface ActiveDaysFragmentInjector {
  void inject(ActiveDaysFragment fragment);
}
