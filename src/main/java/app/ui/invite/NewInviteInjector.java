/*
 * Entry point in the fragment component through which BaseHiltFragment injects a
 * NewInviteFragment's dependencies, once per fragment instance.
 */
package app.ui.invite;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = NewInviteFragment.class)
@GeneratedEntryPoint
public interface NewInviteInjector {
    void inject(NewInviteFragment fragment);
}
