/*
 * Handles the picker dialog's OK button by applying the chosen color to the fragment's swatch: it
 * tints the image with SRC_IN and stores the color as the view's tag, the same two steps
 * onViewCreated performs for the default color.
 */
package app.sensor2;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import kotlin.jvm.internal.Intrinsics;

public final class ColorPickedListener implements ColorEnvelopeListener {
    public final AddSmartMeterFragment fragment;

    public ColorPickedListener(AddSmartMeterFragment addSmartMeterFragment) {
        this.fragment = addSmartMeterFragment;
    }

    @Override
    public final void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
        final AddSmartMeterFragment fragment = this.fragment;
        int i = AddSmartMeterFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(envelope, "envelope");
        final int color = envelope.getColor();

        ImageView imageView = fragment.colorIv;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorIv");
            throw null;
        }
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        View view = fragment.colorIv;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorIv");
            throw null;
        }
        view.setTag(color);
    }
}
