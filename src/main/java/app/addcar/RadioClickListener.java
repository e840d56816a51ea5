/*
 * Moves CarBrandAdapter's single selection to the row whose radio button was tapped, as the row
 * click does.
 */
package app.addcar;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RadioClickListener implements View.OnClickListener {
    public final CarBrandAdapter adapter;
    public final int position;

    public RadioClickListener(CarBrandAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CarBrandAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        int selectedPosition = adapter.selectedPosition;
        int newPosition = this.position;
        // Only a different position triggers the full rebind that unchecks the previous radio
        // button.
        if (selectedPosition != newPosition) {
            adapter.selectedPosition = newPosition;
            adapter.notifyDataSetChanged();
        }
    }
}
