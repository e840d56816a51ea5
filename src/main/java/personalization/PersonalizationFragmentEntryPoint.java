/*
 * Hilt entry point in the fragment component. BaseHiltFragment casts its generated component to
 * this type and calls injectFragment once, on first attach, to fill the personalization fragment's
 * dependencies.
 */
package personalization;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PersonalizationFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PersonalizationFragmentEntryPoint {
    void injectFragment(PersonalizationFragment fragment);
}
