/*
 * Hilt entry point installed in FragmentComponent; Hilt calls injectGeneralSettingsFragment to
 * fill the fragment's injected members.
 */
package app.hilt.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = GeneralSettingsFragment.class)
public interface GeneralSettingsFragmentInjector {
    void injectGeneralSettingsFragment(GeneralSettingsFragment fragment);
}
