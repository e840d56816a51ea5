/*
 * Hilt entry point in the fragment component; HiltBaseFragment casts its component to this type
 * and calls inject on InvertersFragment at attach.
 */
package app.inverters;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = InvertersFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface InvertersFragmentComponent {
    void inject(InvertersFragment fragment);
}
