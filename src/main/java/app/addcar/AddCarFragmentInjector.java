/*
 * Hilt entry point, installed in the fragment component, through which generated code injects
 * dependencies into AddCarFragment.
 */
package app.addcar;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = AddCarFragment.class
)
public interface AddCarFragmentInjector {
   void injectAddCarFragment(AddCarFragment fragment);
}
