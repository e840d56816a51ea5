package app.batterysettings;

import android.view.MotionEvent;
import android.view.View;

import app.ui.dialog.PremiumFeatureDialogFragment;
import nf.Intrinsics;

public final class DialogOnTouchListener implements View.OnTouchListener {

	public final BatterySettingsFragment fragment;

	public DialogOnTouchListener(BatterySettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		int noSlot = BatterySettingsFragment.NO_SLOT;
		BatterySettingsFragment this$0 = fragment;
		Intrinsics.f(this$0, "this$0");
		// 1 is MotionEvent.ACTION_UP. Every event is consumed, but the premium dialog opens only
		// when the finger lifts.
		if(motionEvent.getAction() != 1) {
			return true;
		}
		new PremiumFeatureDialogFragment().m6(this$0.requireActivity().p5(), nf.s.a(PremiumFeatureDialogFragment.class).b());
		return true;
	}
}
