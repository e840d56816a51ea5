/*
 * Hilt entry point installed in the fragment component; HiltFragmentBase casts its generated
 * component to this type and calls injectFragment on the first attach.
 */
package app.cloudstatus;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = CloudStatusFragment.class)
@GeneratedEntryPoint
public interface CloudStatusFragmentComponent {
    public void injectFragment(CloudStatusFragment fragment);
}
