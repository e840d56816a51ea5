/*
 * Hilt entry point installed in the fragment component; HiltBaseFragment casts the generated
 * component to this interface to inject WebViewFragment.
 */
package webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WebViewFragment.class
)
@GeneratedEntryPoint
public interface WebViewFragmentInjector {
  void inject(WebViewFragment view);

}
