package app.ui.common;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point for PasswordLoginFragment that HiltViewModelFragment.onAttach casts the generated component
 * to.
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = PasswordLoginFragment.class)
@GeneratedEntryPoint
public interface FragmentEntryPoint {

	/**
	 * Внедряет зависимости во фрагмент
	 *
	 */
	void inject();
}
