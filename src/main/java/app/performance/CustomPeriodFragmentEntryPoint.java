/*
 * Hilt entry point in the fragment component; HiltFragmentBase casts the generated component to it
 * to inject CustomPeriodFragment.
 */
package app.performance;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = CustomPeriodFragment.class)
@GeneratedEntryPoint
public interface CustomPeriodFragmentEntryPoint {
    void injectCustomPeriodFragment(CustomPeriodFragment fragment);
}
