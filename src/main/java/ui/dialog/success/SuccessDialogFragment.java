/*
 * Shows a success dialog whose title comes from the "dialog_success_title" argument. In onStart it
 * makes the window background transparent and sets the window width to a fraction of the screen
 * width, read from a float dimension resource.
 */
package ui.dialog.success;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessDialogFragment extends DialogFragment {
    public TextView titleTextView;
    public static final int DEFAULT_FLAG = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.dialog_success, container, false);
        View tv = view.findViewById(R.id.dialog_success_tv);
        // Throws right away if the layout lacks the title view, instead of failing later at
        // setText.
        Intrinsics.checkNotNullExpressionValue(tv, "view.findViewById(R.id.dialog_success_tv)");
        this.titleTextView = (TextView) tv;
        // Without arguments the title keeps whatever text the layout gives it.
        if (this.getArguments() != null) {
            Bundle arguments = this.getArguments();
            // If the arguments lack the key, the string is null and setText(null) shows an empty
            // title.
            String string = arguments != null ? arguments.getString("dialog_success_title") : null;

            if (this.titleTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogTitleTv");
            }

            this.titleTextView.setText(string);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window;
        if (getDialog() != null) {
            window = getDialog().getWindow();
            if (window != null) {
                // A colour of 0 is fully transparent, so only the layout's own background is
                // visible around the content.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        if (getDialog() != null) {
            window = getDialog().getWindow();
            if (window != null) {
                int width = this.getResources().getDisplayMetrics().widthPixels;
                TypedValue outValue = new TypedValue();
                // Reads the coefficient as a float from a dimension resource; resolveRefs true
                // follows any reference to the final value.
                this.getResources().getValue(R.dimen.alert_dialog_width_coef, outValue, true);
                // Width is screen width times the coefficient, truncated to an int. For example,
                // 1080 px at 0.9 gives 972 px. -2 is WRAP_CONTENT for the height.
                window.setLayout((int)((float)width * outValue.getFloat()), -2);
            }
        }

    }
}
