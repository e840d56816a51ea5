/*
 * Hilt entry point that HiltDataFragment casts its generated component to on first attach, calling
 * inject with the fragment itself.
 */
package ui.customperiod;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt entry point used to inject {@link CustomPeriodFragment}. */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = CustomPeriodFragment.class)
@GeneratedEntryPoint
public interface CustomPeriodInjector {
    void inject(CustomPeriodFragment fragment);
}
