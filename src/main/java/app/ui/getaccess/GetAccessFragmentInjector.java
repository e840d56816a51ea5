/*
 * Entry point installed in the fragment component; its one method injects members into a
 * GetAccessFragment and is called by the base fragment's inject().
 */
package app.ui.getaccess;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = GetAccessFragment.class)
@GeneratedEntryPoint
public interface GetAccessFragmentInjector {
    void injectFragment(GetAccessFragment fragment);
}
