/*
 * Applies a colour chosen in the colour picker to the fragment's colorIv preview. The image is
 * tinted with the chosen colour, and the same int is stored as the view's tag, so the value can be
 * read back from the view itself.
 */
package app.adddevice;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.skydoves.colorpickerview.ColorEnvelope;

import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import kotlin.jvm.internal.Intrinsics;

public final class ColorFilterListener implements ColorEnvelopeListener {
    public final AddDeviceFragment fragment;

    public ColorFilterListener(AddDeviceFragment addDeviceFragment) {
        this.fragment = addDeviceFragment;
    }

    @Override
    public final void onColorSelected(ColorEnvelope colorEnvelope, boolean fromUser) {
        AddDeviceFragment addDeviceFragment = this.fragment;
        Intrinsics.checkNotNullParameter(addDeviceFragment, "this$0");
        Intrinsics.checkNotNullParameter(colorEnvelope, "envelope");
        ImageView view = addDeviceFragment.colorIv;
        if (view != null) {
            // SRC_IN keeps the image's shape and alpha and replaces its colours with the chosen
            // one.
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            int i = colorEnvelope.getColor();
            view.setColorFilter(i, mode);
            View view2 = addDeviceFragment.colorIv;
            if (view2 != null) {
                view2.setTag(Integer.valueOf(i));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("colorIv");
                throw null;
            }
        } else {
            // If a colour is selected before the fragment has set colorIv, this throws instead of
            // quietly doing nothing.
            Intrinsics.throwUninitializedPropertyAccessException("colorIv");
            throw null;
        }
    }
}
