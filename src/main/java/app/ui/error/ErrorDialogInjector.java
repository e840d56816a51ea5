/*
 * Entry point in the fragment component; HiltFragment casts its generated component to this type
 * and calls inject once per fragment instance.
 */
package app.ui.error;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = ErrorDialogFragment.class)
@GeneratedEntryPoint
public interface ErrorDialogInjector {
    void inject();
}
