/*
 * Hilt entry point in the fragment component through which SupportHiltFragment injects this
 * package's SupportFragment.
 */
package app.support2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
        topLevelClass = SupportFragment.class
)
public interface SupportFragmentEntryPoint {
  void inject(SupportFragment supportFragment);
}
