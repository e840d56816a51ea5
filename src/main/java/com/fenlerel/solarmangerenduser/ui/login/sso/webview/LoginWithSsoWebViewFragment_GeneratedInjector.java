/*
 * Declares the entry point that Hilt installs in the fragment component, so generated code can
 * inject dependencies into a LoginWithSsoWebViewFragment through its single injection method.
 */
package com.fenlerel.solarmangerenduser.ui.login.sso.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LoginWithSsoWebViewFragment.class
)
@GeneratedEntryPoint
public interface LoginWithSsoWebViewFragment_GeneratedInjector {
  /**
   * Takes the fragment instance and fills in its injected members.
   */
  void injectLoginWithSsoWebViewFragment(
      LoginWithSsoWebViewFragment loginWithSsoWebViewFragment);
}
