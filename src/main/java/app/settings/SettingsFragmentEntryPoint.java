/*
 * Hilt entry point in the fragment component; HiltFragment casts its generated component to this
 * type and calls injectFragment once on attach.
 */
package app.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SettingsFragment.class)
@GeneratedEntryPoint
public interface SettingsFragmentEntryPoint {
    void injectFragment(SettingsFragment settingsFragment);
}
