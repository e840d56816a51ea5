/*
 * Declares the Hilt entry point that HiltViewModelFragment casts its generated component to, and
 * calls inject on, during its first attach.
 */
package ui.changelicense;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt entry point used to inject {@link ChooseLicenseFragment}. */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ChooseLicenseFragment.class)
@GeneratedEntryPoint
public interface ChooseLicenseInjector {
    void inject();
}
