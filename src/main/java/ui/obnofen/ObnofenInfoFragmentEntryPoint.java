package ui.obnofen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that the fragment component uses to inject fields into ObnofenInfoFragment.
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = ObnofenInfoFragment.class)
@GeneratedEntryPoint
public interface ObnofenInfoFragmentEntryPoint {
    void inject(ObnofenInfoFragment fragment);
}
