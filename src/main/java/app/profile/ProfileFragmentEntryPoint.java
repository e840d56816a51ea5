/*
 * Hilt entry point in the fragment component; BaseFragment casts its generated component to this
 * type and calls inject on the first attach.
 */
package app.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = ProfileFragment.class)
@GeneratedEntryPoint
public interface ProfileFragmentEntryPoint {
    void inject(ProfileFragment profileFragment);
}
