/*
 * Hilt entry point in the fragment component; its inject method takes the SelectCarFragment
 * instance whose dependencies are to be filled.
 */
package app.selectcar;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = SelectCarFragment.class)
@InstallIn(FragmentComponent.class)
public interface SelectCarFragmentInjector {
  void inject(SelectCarFragment selectCarFragment);
}
