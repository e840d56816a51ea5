package app.editsensor;

import android.graphics.PorterDuff;

import app.color.ColorItem;
import app.listener.SelectionListener;

import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;

public final class ColorListener
implements SelectionListener {
    public final EditSensorActivity activity;

    public ColorListener(EditSensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(ColorItem colorItem) {
        EditSensorActivity editSensorActivity = this.activity;
        editSensorActivity.colorIcon.setColorFilter(colorItem.color, PorterDuff.Mode.SRC_IN);
        // The tag keeps the chosen color as an Integer, so it can be read back from the icon
        // later.
        editSensorActivity.colorIcon.setTag(colorItem.color);
    }
}
