package app.sensors;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.ui.widget.EndUserSensorsWidget;

import kotlin.jvm.internal.Intrinsics;
import app.sensors.widget.SensorsWidget;

/**
 * A simple {@link androidx.recyclerview.widget.RecyclerView.OnScrollListener} implementation that is used to detect when the
 * sensors list has been scrolled to top.
 */
public final class SensorsScrollListener extends RecyclerView.OnScrollListener {
	/**
	 * Reads the fragment's sensorsWidget on every call. That field is cleared in onDestroy, after
	 * which updates are skipped.
	 */
	public final SensorsFragment fragment;
	public final LinearLayoutManager layoutManager;

	/**
	 * @param fragment an instance of {@link SensorsFragment}.
	 * @param layoutManager an instance of {@link LinearLayoutManager}.
	 */
	public SensorsScrollListener(final SensorsFragment fragment, final LinearLayoutManager layoutManager) {
		this.fragment = fragment;
		this.layoutManager = layoutManager;
	}

	@Override
	public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
		Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
		SensorsFragment fragment = this.fragment;
		final SensorsWidget sensorsWidget = fragment.sensorsWidget;
		if (sensorsWidget != null) {
			// The widget is cast to EndUserSensorsWidget, so any other SensorsWidget
			// implementation set on the fragment fails here.
			boolean isSensorsListOnTop = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
			((EndUserSensorsWidget) sensorsWidget).updateTabState(fragment, isSensorsListOnTop);
		}
	}
}
