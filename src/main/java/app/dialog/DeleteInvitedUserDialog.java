/*
 * Asks the user to confirm removing an invited user: the no button only closes the dialog, while
 * the yes button calls the listener's onConfirm and then closes it. On start the window gets a
 * transparent background and a width of the screen width times a coefficient read from resources.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import android.graphics.drawable.ColorDrawable;
import androidx.fragment.app.DialogFragment;

import com.fenlerel.solarmangerenduser.helion.R;

public class DeleteInvitedUserDialog extends DialogFragment {
	public static final int DEFAULT_VALUE = 0;

	public interface OnConfirmListener {
		void onConfirm();
	}

	/**
	 * Callback run on confirmation; the caller assigns it before showing the dialog, because the
	 * yes handler calls it directly.
	 */
	public OnConfirmListener listener;

	@Override
	public final View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState
	) {
		View view = inflater.inflate(R.layout.dialog_delete_invited_user, container, false);

		view.findViewById(R.id.delete_invited_user_no_btn).setOnClickListener(v -> dismiss());

		view.findViewById(R.id.delete_invited_user_yes_btn).setOnClickListener(v -> {
			listener.onConfirm();
			dismiss();
		});

		return view;
	}

	@Override
	public final void onStart() {
		super.onStart();

		Dialog backgroundDialog = getDialog();
		if (backgroundDialog != null) {
			Window window = backgroundDialog.getWindow();
			if (window != null) {
				window.setBackgroundDrawable(new ColorDrawable(0));
			}
		}


		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();

			if (window != null) {
				float width = getResources().getDisplayMetrics().widthPixels;

				TypedValue outValue = new TypedValue();
				// The dimension is read as a raw float, so a coefficient of 0.9 on a
				// 1080-pixel-wide screen gives a 972-pixel window, while the height wraps the
				// content.
				getResources().getValue(R.dimen.alert_dialog_width_coef, outValue, true);

				window.setLayout((int) (outValue.getFloat() * width), WindowManager.LayoutParams.WRAP_CONTENT);
			}
		}
	}

}
