/*
 * Shows a full-screen dialog with one of two error panels, chosen by the ServiceStatus passed
 * under the argument key type_key. onCreateView inflates the layout, wires the retry button, reads
 * that argument and makes the matching panel visible. WhenMappings turns the enum's ordinal into
 * the case number the branch tests. onStart then stretches the dialog window to fill the screen,
 * and HiltFragment supplies the injection and context wrapping.
 */
package app.ui.error;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenlerel.solarmangerenduser.helion.R;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.jvm.internal.Intrinsics;

import status.ServiceStatus;

@AndroidEntryPoint
public final class ErrorDialogFragment extends HiltFragment {
    public static final int defaultValue = 0;
    /**
     * Null until onCreateView reads the arguments; a null value selects the no-connection panel.
     */
    public ServiceStatus errorType;
    /**
     * Optional; when null, the retry button only dismisses the dialog.
     */
    public Listener listener;
    public View noConnectionView;
    public View platformUnavailableView;

    public interface Listener {
        void onRetry();
    }

    /**
     * Adds the fragment in a plain transaction. An IllegalStateException from commit, which
     * FragmentManager throws once state has been saved, is caught here, so the caller never sees
     * it and the dialog simply does not appear.
     */
    @Override
    public final void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (IllegalStateException e) {
            Intrinsics.checkNotNullParameter("Exception: " + e, "msg");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error, container, false);
        View noConnectionContainer = view.findViewById(R.id.no_connection_container);
        this.noConnectionView = noConnectionContainer;
        Button button = noConnectionContainer != null ? (Button) noConnectionContainer.findViewById(R.id.no_connection_layout_retry_btn) : null;
        if (button != null) {
            // Dismisses before calling onRetry, so the retry handler runs with the dialog already
            // closing.
            button.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onRetry();
                }
            });
        }
        this.platformUnavailableView = view.findViewById(R.id.fragment_error_platform_unavailable_container);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            this.errorType = (ServiceStatus) (arguments != null ? arguments.getSerializable("type_key") : null);
        }
        ServiceStatus serviceStatus = this.errorType;
        // Example: ordinal 1 maps to 2 and shows the platform-unavailable panel. Ordinal 0 maps to
        // 1 and null gives -1, and both, like any other ordinal left at 0, show the no-connection
        // panel.
        int i = serviceStatus == null ? -1 : WhenMappings.$EnumSwitchMapping$0[serviceStatus.ordinal()];
        if (i != 2) {
            View noConnection = this.noConnectionView;
            if (noConnection == null) {
                // A layout without this panel still returns the view, just with nothing made
                // visible.
                return view;
            }
            noConnection.setVisibility(View.VISIBLE);
            return view;
        }
        View platformUnavailable = this.platformUnavailableView;
        if (platformUnavailable == null) {
            return view;
        }
        platformUnavailable.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(17170445);
            }
        }
        Dialog currentDialog = getDialog();
        if (currentDialog != null) {
            Window currentWindow = currentDialog.getWindow();
            if (currentWindow != null) {
                // Match-parent in both dimensions makes the dialog window cover the screen.
                currentWindow.setLayout(-1, -1);
            }
        }
    }

    // maps ServiceStatus ordinals to the cases handled in onCreateView
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] mapping = new int[ServiceStatus.values().length];
            try {
                // Ordinal 0 maps to case 1 and ordinal 1 to case 2; every other slot stays 0.
                mapping[0] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[1] = 2;
            } catch (NoSuchFieldError e) {}
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
