/*
 * Dialog that shows a fixed title and a description taken from its arguments, with an OK button.
 * `onCreateView` binds the two text views, which `onViewCreated` then fills. `onStart` sizes the
 * window to a fraction of the screen width after the dialog exists.
 */
package ui.offsetdialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.addcar.ActionClickListener;

import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.jvm.internal.Intrinsics;

public final class OffsetControlDialog extends DialogFragment {

	public static final int DEFAULT_VALUE = 0;
	public TextView dialogTitle;
	public TextView dialogDescription;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The container is not attached to; DialogFragment places the view in its dialog.
		View view = inflater.inflate(R.layout.dialog_offset_control, container, false);
		View findViewById = view.findViewById(R.id.dialog_offset_control_title);
		Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.d\u2026log_offset_control_title)");
		dialogTitle = (TextView) findViewById;
		View findViewById2 = view.findViewById(R.id.dialog_offset_control_description);
		Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.d\u2026fset_control_description)");
		dialogDescription = (TextView) findViewById2;
		// The OK button's click is handled by an ActionClickListener holding this dialog.
		view.findViewById(R.id.dialog_offset_control_ok_btn).setOnClickListener(new ActionClickListener(6, this));
		TextView textView = dialogTitle;
		if (textView != null) {
			// Any title text from the layout is replaced here each time the view is created.
			textView.setText("");
			return view;
		}
		Intrinsics.throwUninitializedPropertyAccessException("dialogTitle");
		throw null;
	}

	@Override
	public final void onStart() {
		Window window;
		super.onStart();
		Dialog dialog = getDialog();
		// Skips styling when there is no dialog or window, so the code below only runs on a shown
		// dialog window.
		if (!(dialog == null || (window = dialog.getWindow()) == null)) {
			// Color 0 is fully transparent, so only the layout's own background is visible.
			window.setBackgroundDrawable(new ColorDrawable(0));
			// Dialog width is the screen width scaled by alert_dialog_width_coef
			float f = (float) getResources().getDisplayMetrics().widthPixels;
			TypedValue typedValue = new TypedValue();
			// The dimen is read as a float with references resolved; for example, with a
			// coefficient of 0.9 on a 1080-pixel-wide screen the width is (int)(0.9 × 1080) = 972
			// px, and the height of -2 is WRAP_CONTENT.
			getResources().getValue(R.dimen.alert_dialog_width_coef, typedValue, true);
			window.setLayout((int) (typedValue.getFloat() * f), -2);
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		String string;
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		Bundle arguments = getArguments();
		// The description is replaced only when arguments exist and contain the key; otherwise the
		// layout's text stays.
		if (!(arguments == null || (string = arguments.getString("change_password_description")) == null)) {
			TextView textView = dialogDescription;
			if (textView != null) {
				textView.setText(string);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("dialogDescription");
				throw null;
			}
		}
	}
}
