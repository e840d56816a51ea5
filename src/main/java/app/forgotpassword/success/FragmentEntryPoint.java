/*
 * Hilt entry point in the fragment component; HiltBaseFragment casts its component to this type
 * and calls inject on first attach.
 */
package app.forgotpassword.success;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ForgotPasswordSuccessFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface FragmentEntryPoint {
  void inject();
}
