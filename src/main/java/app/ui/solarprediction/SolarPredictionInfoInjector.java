/*
 * Hilt entry point on the fragment component; HiltFragmentBase casts the generated component to it
 * and calls inject with the fragment once, during onAttach.
 */
package app.ui.solarprediction;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * A generated entry point for Hilt components.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SolarPredictionInfoFragment.class)
@GeneratedEntryPoint
public interface SolarPredictionInfoInjector {
    void inject(SolarPredictionInfoFragment variantViewModel);
}
