/*
 * Entry point through which the fragment component injects the fields of
 * EnergyRecommendationsFragment, called once from the Hilt base fragment's `onAttach`.
 */
package app.energy.recommendations;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = EnergyRecommendationsFragment.class)
@GeneratedEntryPoint
public interface RecommendationsFragmentEntryPoint {
    void inject(EnergyRecommendationsFragment fragment);
}
