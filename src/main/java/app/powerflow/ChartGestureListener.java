package app.powerflow;

import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

import v2.b_2;
import v2.c_2;

/**
 * Only e acts, by forwarding to the fragment's listener. The other callbacks just check that their
 * arguments are non-null.
 */
public final class ChartGestureListener implements c_2 {
	public final PowerFlowFragment fragment;

	public ChartGestureListener(PowerFlowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(MotionEvent me) {
		Intrinsics.checkNotNullParameter(me, "me");
	}

	@Override
	public void b(MotionEvent me, b_2.a_2 lastPerformedGesture) {
		Intrinsics.checkNotNullParameter(me, "me");
		Intrinsics.checkNotNullParameter(lastPerformedGesture, "lastPerformedGesture");
	}

	@Override
	public void c(MotionEvent me) {
		Intrinsics.checkNotNullParameter(me, "me");
	}

	@Override
	public void d(MotionEvent me, b_2.a_2 lastPerformedGesture) {
		Intrinsics.checkNotNullParameter(me, "me");
		Intrinsics.checkNotNullParameter(lastPerformedGesture, "lastPerformedGesture");
	}

	@Override
	public void e(MotionEvent me) {
		Intrinsics.checkNotNullParameter(me, "me");
		PowerFlowFragment.Listener listener = fragment.listener;
		// An unset listener fails here instead of being silently skipped.
		if (listener == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mListener");
			throw null;
		}
		listener.onInfoClicked();
	}

	@Override
	public void f(MotionEvent me) {
		Intrinsics.checkNotNullParameter(me, "me");
	}

	@Override
	public void g(MotionEvent me) {
		Intrinsics.checkNotNullParameter(me, "me");
	}

	@Override
	public void h(MotionEvent me1, MotionEvent me2) {
		Intrinsics.checkNotNullParameter(me1, "me1");
		Intrinsics.checkNotNullParameter(me2, "me2");
	}
}
