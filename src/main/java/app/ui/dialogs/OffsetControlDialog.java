/*
 * A title-and-message info dialog with a single OK button. OffsetControlFactory packs the title
 * and content into arguments. onViewCreated reads them back and fills the two text views, hiding
 * the title when it is empty. An optional HTML_STRING flag renders both strings as HTML. onStart
 * makes the window transparent and sizes it to a resource-defined fraction of the screen width.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.fenlerel.solarmangerenduser.helion.R;

import app.selectcar.ClickDispatcher2;

public final class OffsetControlDialog extends androidx.appcompat.app.AppCompatDialogFragment {
    public static final int DEFAULT_ARG = 0;
    public String title;
    public String content;

    /**
     * newInstance stores both strings under the keys that onViewCreated reads. It never sets
     * HTML_STRING, so dialogs built this way render plain text.
     */
    public static final class OffsetControlFactory {
        public static OffsetControlDialog newInstance(String str, String str2) {
            OffsetControlDialog offsetControlDialog = new OffsetControlDialog();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_EXTRA_KEY", str);
            bundle.putString("CONTENT_EXTRA_KEY", str2);
            offsetControlDialog.setArguments(bundle);
            return offsetControlDialog;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_offset_control, viewGroup, false);
    }

    /**
     * Each window step re-reads getWindow() with its own null check. Width is
     * alert_dialog_width_coef times the screen width, and height wraps content (-2). No gravity is
     * set.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
            }
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                float f = (float) getResources().getDisplayMetrics().widthPixels;
                TypedValue typedValue = new TypedValue();
                getResources().getValue(R.dimen.alert_dialog_width_coef, typedValue, true);
                window2.setLayout((int) (typedValue.getFloat() * f), -2);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // z starts true and means "title is empty". z2 holds the HTML flag and stays false when
        // there are no arguments.
        boolean z = true;
        boolean z2 = false;
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // The "" defaults mean a missing key becomes an empty title or message, not null.
            // Without arguments at all, both fields keep their previous values, which are null on
            // a fresh instance.
            this.title = arguments != null ? arguments.getString("TITLE_EXTRA_KEY", "") : null;
            Bundle arguments2 = getArguments();
            this.content = arguments2 != null ? arguments2.getString("CONTENT_EXTRA_KEY", "") : null;
            Bundle arguments3 = getArguments();
            z2 = arguments3 != null ? arguments3.getBoolean("HTML_STRING", false) : false;
        }
        TextView textView = (TextView) view.findViewById(R.id.dialog_offset_control_title);
        if (this.title != null) {
            CharSequence charSequence = this.title;
            // Trace: a title of "Offset" has length 6, so z becomes false and the title is shown.
            // A title of "" leaves z true, so the title view is hidden.
            if (charSequence == null || charSequence.length() != 0) {
                z = false;
            }
            if (!z) {
                textView.setVisibility(View.VISIBLE);
                if (z2) {
                    // Mode 0 is Html.FROM_HTML_MODE_LEGACY. Spannable text keeps the parsed
                    // styling.
                    textView.setText(Html.fromHtml(this.title, 0), TextView.BufferType.SPANNABLE);
                } else {
                    textView.setText(this.title);
                }
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
        TextView textView2 = (TextView) view.findViewById(R.id.dialog_offset_control_description);
        // Unlike the title, the description is always shown, even when empty. In HTML mode the
        // content must be non-null for fromHtml.
        if (z2) {
            textView2.setText(Html.fromHtml(this.content, 0), TextView.BufferType.SPANNABLE);
        } else {
            textView2.setText(this.content);
        }
        ((MaterialButton) view.findViewById(R.id.dialog_offset_control_ok_btn)).setOnClickListener(new ClickDispatcher2(28, this));
    }
}
