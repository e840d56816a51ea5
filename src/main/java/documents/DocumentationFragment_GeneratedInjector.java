/*
 * Entry point whose injectFragment call lets the fragment component fill the injected fields of
 * DocumentationFragment when it attaches.
 */
package documents;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DocumentationFragment.class
)
public interface DocumentationFragment_GeneratedInjector {
  void injectFragment(DocumentationFragment fragment);
}
