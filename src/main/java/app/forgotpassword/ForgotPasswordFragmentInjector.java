/*
 * Hilt entry point installed in the fragment component; BaseHiltFragment casts the component to
 * this type and calls inject once, on the first attach.
 */
package app.forgotpassword;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = ForgotPasswordFragment.class)
@InstallIn(FragmentComponent.class)
public interface ForgotPasswordFragmentInjector {
  void inject();
}
