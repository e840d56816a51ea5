/*
 * Hilt entry point in the fragment component that injects a GardeTecFragment; BaseHiltFragment
 * casts its generated component to it on attach.
 */
package app.ui.plant;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GardeTecFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GardeTecFragmentComponent {
  void inject(GardeTecFragment gardeTecFragment);
}
