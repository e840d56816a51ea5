/*
 * Connects touch callbacks from the MPAndroidChart power-flow chart to PowerFlowFragment. The
 * chart library calls these methods for each gesture, and only a tap reaches the fragment's
 * Listener.onInfoClicked.
 */
package app.powerflow;

import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Only a single tap acts, by forwarding to the fragment's listener. The other callbacks just check that their
 * arguments are non-null.
 */
public final class ChartGestureListener implements OnChartGestureListener {
	/**
	 * The fragment's listener is read on each tap rather than at construction, so a listener
	 * assigned after this object is built is still used.
	 */
	public final PowerFlowFragment fragment;

	public ChartGestureListener(PowerFlowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChartLongPressed(MotionEvent me) {
		Intrinsics.checkNotNullParameter(me, "me");
	}

	@Override
	public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
		Intrinsics.checkNotNullParameter(me, "me");
		Intrinsics.checkNotNullParameter(lastPerformedGesture, "lastPerformedGesture");
	}

	@Override
	public void onChartDoubleTapped(MotionEvent me) {
		Intrinsics.checkNotNullParameter(me, "me");
	}

	@Override
	public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
		Intrinsics.checkNotNullParameter(me, "me");
		Intrinsics.checkNotNullParameter(lastPerformedGesture, "lastPerformedGesture");
	}

	@Override
	public void onChartSingleTapped(MotionEvent me) {
		Intrinsics.checkNotNullParameter(me, "me");
		PowerFlowFragment.Listener listener = fragment.listener;
		if (listener == null) {
			// A null listener throws UninitializedPropertyAccessException naming mListener, so a
			// tap before the fragment sets its listener ends here. The throw null after it is
			// never reached.
			Intrinsics.throwUninitializedPropertyAccessException("mListener");
			throw null;
		}
		listener.onInfoClicked();
	}

	@Override
	public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
		Intrinsics.checkNotNullParameter(me, "me");
	}

	@Override
	public void onChartTranslate(MotionEvent me, float dX, float dY) {
		Intrinsics.checkNotNullParameter(me, "me");
	}

	@Override
	public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
		Intrinsics.checkNotNullParameter(me1, "me1");
		Intrinsics.checkNotNullParameter(me2, "me2");
	}
}
