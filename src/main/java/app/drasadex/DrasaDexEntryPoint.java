/*
 * Hilt entry point in the fragment component; DrasaDexFragmentBase calls injectFragment on it to
 * inject DrasaDexFragment the first time it attaches.
 */
package app.drasadex;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = DrasaDexFragment.class)
@GeneratedEntryPoint
public interface DrasaDexEntryPoint {
    void injectFragment(DrasaDexFragment fragment);
}
