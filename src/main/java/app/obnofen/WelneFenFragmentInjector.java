/*
 * Hilt entry point in the fragment component; HiltFragment casts the generated component to it and
 * calls injectFragment once on attach.
 */
package app.obnofen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = WelneFenFragment.class)
public interface WelneFenFragmentInjector {

    void injectFragment(WelneFenFragment fragment);
}
