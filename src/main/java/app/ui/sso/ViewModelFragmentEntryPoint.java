/*
 * Hilt entry point installed in the fragment component; the SsoLoginFragment base calls its
 * no-argument inject once, on first attach.
 */
package app.ui.sso;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SsoLoginFragment.class)
public interface ViewModelFragmentEntryPoint {

    public abstract void inject();

}
