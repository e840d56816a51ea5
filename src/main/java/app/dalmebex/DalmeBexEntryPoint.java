package app.dalmebex;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the fragment component that injects DalmeBexFragment.
 */
@OriginatingElement(
    topLevelClass = DalmeBexFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DalmeBexEntryPoint {
  void inject(DalmeBexFragment dalmeBexFragment);
}
