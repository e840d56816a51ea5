/*
 * Shows a small menu of actions for a user entry: resend invitation, delete and edit. Each calls
 * the matching MoreActionsListener method and then closes the dialog. The resend row is shown only
 * when canResendInvite is true at view creation. On start the window is made transparent, wraps
 * its content and is anchored to the top end of the screen. Its vertical offset comes from
 * offsets, which survives recreation through the saved state bundle.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import android.graphics.drawable.ColorDrawable;
import androidx.fragment.app.DialogFragment;

import com.fenlerel.solarmangerenduser.helion.R;

public final class MoreActionsDialog extends DialogFragment {
	public static final int INITIAL_VALUE = 0;

	/**
	 * Positional values supplied by the caller. Only the second entry is read, as the window's y
	 * offset, so the array needs at least two entries by the time onStart runs.
	 */
	public int[] offsets = new int[0];
	public MoreActionsListener deleteDialog;
	public TextView resendInviteTv;
	public boolean canResendInvite;

	public interface MoreActionsListener {
		void onResendInvite();
		void onDeleteUser();

		void onEditUser();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the offsets saved in onSaveInstanceState under the same key, and keeps the
			// current array when none were stored.
			int[] saved = savedInstanceState.getIntArray("offsets");
			if (saved != null) {
				offsets = saved;
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putIntArray("offsets", offsets);
	}

	@Override
	public final View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState
	) {
		View view = inflater.inflate(R.layout.dialog_more_actions, container, false);

		resendInviteTv = view.findViewById(R.id.resend_invitation_tv);
		view.findViewById(R.id.resend_invitation_tv).setOnClickListener(v -> {
			deleteDialog.onResendInvite();
			dismiss();
		});

		view.findViewById(R.id.delete_user_tv).setOnClickListener(v -> {
			deleteDialog.onDeleteUser();
			dismiss();
		});

		view.findViewById(R.id.edit_user_tv).setOnClickListener(v -> {
			deleteDialog.onEditUser();
			dismiss();
		});

		// Read only here, so changing canResendInvite after the view exists does not change the
		// row.
		resendInviteTv.setVisibility(canResendInvite ? View.VISIBLE : View.GONE);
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
		Dialog layoutDialog = getDialog();
		if (layoutDialog != null) {
			Window window = layoutDialog.getWindow();
			if (window != null) {
				window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		}

		WindowManager.LayoutParams attrs = null;
		Dialog attributesDialog = getDialog();
		if (attributesDialog != null) {
			Window window = attributesDialog.getWindow();
			if (window != null) {
				attrs = window.getAttributes();
			}

		}
		if (attrs != null) {
			// With top-end gravity, x is measured in from the end edge and y down from the top.
			// Offsets of {0, 300} place the menu 80 pixels from the end and 300 pixels down.
			attrs.gravity = Gravity.TOP | Gravity.END;
		}
		if (attrs != null) {
			attrs.x = 80;
		}
		if (attrs != null) {
			attrs.y = offsets[1];
		}
		Dialog targetDialog = getDialog();
		if (targetDialog != null) {
			Window window = targetDialog.getWindow();
			if (window != null) {
				// The edited attributes take effect only once they are written back to the window.
				window.setAttributes(attrs);
			}
		}
	}
}
