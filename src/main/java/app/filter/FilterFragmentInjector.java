/*
 * Entry point through which Hilt's fragment component injects FilterFragment; inject fills the
 * fragment's injected fields.
 */
package app.filter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = FilterFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface FilterFragmentInjector {
    void inject(FilterFragment injectedFragment);
}
