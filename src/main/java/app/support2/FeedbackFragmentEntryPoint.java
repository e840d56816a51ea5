/*
 * Hilt entry point installed in the fragment component. FeedbackHiltFragment casts its generated
 * component to this interface and calls inject to fill FeedbackFragment's injected members.
 */
package app.support2;

import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.FeedbackFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
        topLevelClass = FeedbackFragment.class
)
public interface FeedbackFragmentEntryPoint {
  void inject(FeedbackFragment feedbackFragment);
}
