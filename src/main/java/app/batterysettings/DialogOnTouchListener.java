/*
 * Touch handler for a view that should not accept direct input. It consumes every touch event, and
 * on finger lift it opens the premium-feature dialog through the host activity's support fragment
 * manager.
 */
package app.batterysettings;

import android.view.MotionEvent;
import android.view.View;

import app.ui.dialog.PremiumFeatureDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class DialogOnTouchListener implements View.OnTouchListener {

	public final BatterySettingsFragment fragment;

	public DialogOnTouchListener(BatterySettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		int noSlot = BatterySettingsFragment.NO_SLOT;
		BatterySettingsFragment this$0 = fragment;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// Action 1 is ACTION_UP, so the dialog opens only once per gesture. Down and move events
		// still return true, which keeps the underlying view from reacting to them.
		if(motionEvent.getAction() != 1) {
			return true;
		}
		// The dialog is tagged with its class's simple name.
		new PremiumFeatureDialogFragment().show(this$0.requireActivity().getSupportFragmentManager(), Reflection.getOrCreateKotlinClass(PremiumFeatureDialogFragment.class).getSimpleName());
		return true;
	}
}
