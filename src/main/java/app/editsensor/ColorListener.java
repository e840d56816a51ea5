/*
 * Applies a colour picked in the colour picker to the activity's colour icon and records the same
 * colour on the icon.
 */
package app.editsensor;

import android.graphics.PorterDuff;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;

public final class ColorListener
implements ColorEnvelopeListener {
    public final EditSensorActivity activity;

    public ColorListener(EditSensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorSelected(ColorEnvelope colorItem, boolean fromUser) {
        EditSensorActivity editSensorActivity = this.activity;
        // SRC_IN keeps the icon's shape and replaces its pixels with the chosen colour.
        editSensorActivity.colorIcon.setColorFilter(colorItem.getColor(), PorterDuff.Mode.SRC_IN);
        // The tag holds the colour int as a boxed Integer next to the visual tint.
        editSensorActivity.colorIcon.setTag(colorItem.getColor());
    }
}
