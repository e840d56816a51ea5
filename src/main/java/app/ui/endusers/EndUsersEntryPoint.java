/*
 * Injection entry point in the fragment component. HiltPresenterFragment casts its component to
 * this type and passes itself to inject once, on first attach.
 */
package app.ui.endusers;

import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers.EndUsersFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = EndUsersFragment.class)
@GeneratedEntryPoint
public interface EndUsersEntryPoint {

	/**
	 * Внедряет зависимости во фрагмент
	 *
	 */
	void inject(EndUsersFragment fragment);
}
