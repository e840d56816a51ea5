/*
 * Applies a color confirmed in the picker dialog to the fragment's swatch: it tints the image with
 * SRC_IN and stores the color as an Integer tag, the same tag onViewCreated sets from the default
 * color.
 */
package app.ixrotia;

import android.widget.ImageView;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import android.graphics.PorterDuff;

public final class ColorPickedListener implements ColorEnvelopeListener {
    public final AddInverterFragment fragment;

    public ColorPickedListener(AddInverterFragment addInverterFragment) {
        this.fragment = addInverterFragment;
    }

    @Override
    public final void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
        ImageView colorIv = fragment.colorIv;
        int color = envelope.getColor();
        colorIv.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        fragment.colorIv.setTag(Integer.valueOf(color));
    }
}
