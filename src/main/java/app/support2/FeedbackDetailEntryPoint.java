package app.support2;

import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.SupportFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the fragment component. FeedbackDetailHiltFragment casts its
 * component to this interface to inject SupportFragment.
 */
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
        topLevelClass = SupportFragment.class
)
public interface FeedbackDetailEntryPoint {
  void inject(SupportFragment messageFragment);
}
