/*
 * Hilt entry point in the fragment component through which generated code injects a
 * UserDetailedFragment by calling injectFragment.
 */
package app.ui.userdetailed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = UserDetailedFragment.class)
@GeneratedEntryPoint
public interface RegistrationFragmentEntryPoint {
    void injectFragment(final UserDetailedFragment fragment);
}
