/*
 * Declares a Hilt entry point in the fragment component. HiltFragment casts its generated
 * component to this type and calls the no-argument method once per instance.
 */
package app.fragments.hilt;

import com.fenlerel.solarmangerenduser.ui.login.password.resetpassword.ResetPasswordFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ResetPasswordFragment.class)
public interface HiltFragmentEntryPoint {
  void injectAppFragmentEntryPoint();
}
