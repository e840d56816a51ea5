package app.support2;

import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.MessageFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the fragment component. FeedbackDetailHiltFragment casts its
 * component to this interface to inject MessageFragment.
 */
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
        topLevelClass = MessageFragment.class
)
public interface FeedbackDetailEntryPoint {
  void inject(MessageFragment messageFragment);
}
