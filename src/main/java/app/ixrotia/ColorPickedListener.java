package app.ixrotia;

import android.widget.ImageView;

import android.graphics.PorterDuff;

public final class ColorPickedListener implements o7.a_2 {
    public final AddInverterFragment fragment;

    public ColorPickedListener(AddInverterFragment addInverterFragment) {
        this.fragment = addInverterFragment;
    }

    /**
     * Applies the picked color as the icon tint and also stores it as the view's tag, so the tint
     * and the tag stay in step.
     */
    @Override
    public final void a(l7.b_2 envelope) {
        ImageView colorIv = fragment.colorIv;
        int color = envelope.a;
        colorIv.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        fragment.colorIv.setTag(Integer.valueOf(color));
    }
}
