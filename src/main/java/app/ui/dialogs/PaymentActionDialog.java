/*
 * Presents a payment prompt built from a PaymentActionModel passed as the "action" argument: a
 * title, a remote image loaded with Glide, a message, and cancel and action buttons with their
 * texts. onCreateView clears the window background and inflates the layout. onViewCreated binds
 * the model and attaches the button listeners. onStart centres the window at 90% of the screen
 * width.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.fenlerel.solarmangerenduser.data.model.api.response.payment.PaymentActionModel;
import com.fenlerel.solarmangerenduser.helion.R;

import app.ui.adddevice.OnClickDispatcher;
import app.drasadex.ClickActionListener;

public final class PaymentActionDialog extends androidx.fragment.app.DialogFragment {
    public static final PaymentActionCompanion COMPANION = new PaymentActionCompanion();
    public TextView titleView;
    public ImageView imageView;
    public TextView messageView;
    public MaterialButton cancelButton;
    public MaterialButton actionButton;
    public View.OnClickListener onCancelClickListener;
    public View.OnClickListener onPayClickListener;

    public static final class PaymentActionCompanion {
    }

    /**
     * getDialog() already exists here because DialogFragment creates the dialog before the view.
     * Setting the background this early avoids the default frame showing.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Window window;
        Dialog dialog = getDialog();
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        }
        return layoutInflater.inflate(R.layout.dialog_payment_action, viewGroup, false);
    }

    @Override
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // setLayout is applied first (MATCH_PARENT width, WRAP_CONTENT height, gravity 17 =
            // Gravity.CENTER). The attributes write below then replaces only the width. Example:
            // 1080 px × 0.9 = 972.0, so the width is 972 px.
            window.setLayout(-1, -2);
            window.setGravity(17);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = (int) (((double) getResources().getDisplayMetrics().widthPixels) * 0.9d);
            window.setAttributes(attributes);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        String cancelButtonText;
        super.onViewCreated(view, bundle);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.imageView = (ImageView) view.findViewById(R.id.image);
        this.messageView = (TextView) view.findViewById(R.id.message);
        this.cancelButton = (MaterialButton) view.findViewById(R.id.cancelTv);
        this.actionButton = (MaterialButton) view.findViewById(R.id.actionTv);
        Bundle arguments = getArguments();
        // With no arguments or no "action" entry, the model is null and the whole binding block is
        // skipped. The views then keep their layout defaults and neither button gets a listener.
        PaymentActionModel paymentActionModel = arguments != null ? (PaymentActionModel) arguments.getSerializable("action") : null;
        if (paymentActionModel != null) {
            TextView textView = this.titleView;
            if (textView != null) {
                textView.setText(paymentActionModel.getTitle());
            }
            ImageView imageView = this.imageView;
            if (imageView != null) {
                Context context = requireContext();
                // Glide ties the load to the context's lifecycle and fills the ImageView
                // asynchronously from the model's image URL.
                com.bumptech.glide.Glide.with(context).load(paymentActionModel.getImageUrl())
                        .into(imageView);
            }
            TextView textView2 = this.messageView;
            if (textView2 != null) {
                textView2.setText(paymentActionModel.getText());
            }
            MaterialButton materialButton = this.cancelButton;
            if (materialButton != null) {
                cancelButtonText = paymentActionModel.getCancelButtonText();
            } else {
                cancelButtonText = null;
            }
            if (materialButton != null) {
                materialButton.setText(cancelButtonText);
            }
            MaterialButton materialButton2 = this.actionButton;
            if (materialButton2 != null) {
                materialButton2.setText(paymentActionModel.getActionButtonText());
            }
            // Listeners are attached only after the texts are set, and only when the model was
            // present.
            MaterialButton materialButton3 = this.cancelButton;
            if (materialButton3 != null) {
                materialButton3.setOnClickListener(new ClickActionListener(27, this));
            }
            MaterialButton materialButton4 = this.actionButton;
            if (materialButton4 != null) {
                materialButton4.setOnClickListener(new OnClickDispatcher(23, this));
            }
        }
    }
}
