/*
 * Hilt entry point installed in the fragment component. BaseWidgetFragment casts its component to
 * this type and calls inject to fill the fragment's injected fields.
 */
package app.widgets.reorder;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = ReorderWidgetsFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface WidgetFragmentInjector {
   void inject(ReorderWidgetsFragment fragment);
}
