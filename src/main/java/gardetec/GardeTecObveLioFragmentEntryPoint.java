/*
 * Hilt entry point in the fragment component; HiltBaseFragment casts its generated component to
 * this type and calls inject once on attach.
 */
package gardetec;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = GardeTecObveLioFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface GardeTecObveLioFragmentEntryPoint {
    void inject(GardeTecObveLioFragment fragment);
}
