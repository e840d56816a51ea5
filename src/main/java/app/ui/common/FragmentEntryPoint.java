package app.ui.common;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point for ChargingView that HiltViewModelFragment.onAttach casts the generated component
 * to.
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = ChargingView.class)
@GeneratedEntryPoint
public interface FragmentEntryPoint {

	/**
	 * Внедряет зависимости во фрагмент
	 *
	 */
	void inject();
}
