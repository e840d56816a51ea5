/*
 * Hilt entry point in the fragment component. HiltBaseFragment casts its generated component to
 * this interface and calls inject once.
 */
package app.energyinfo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
        topLevelClass = EnergyInfoSubUserFragment.class
)
@GeneratedEntryPoint
public interface HiltFragmentInjector {
    void inject(final EnergyInfoSubUserFragment fragment);
}
