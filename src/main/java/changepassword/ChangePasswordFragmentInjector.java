/*
 * Hilt entry point into the fragment component. HiltFragmentBase casts the generated component to
 * it and calls injectFragment once per instance on attach.
 */
package changepassword;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = ChangePasswordFragment.class
)
@GeneratedEntryPoint
public interface ChangePasswordFragmentInjector {
  void injectFragment(ChangePasswordFragment fragment);
}
