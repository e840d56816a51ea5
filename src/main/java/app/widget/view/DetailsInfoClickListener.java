/*
 * Click listener for the energy recommendations buttons of EndUserDetailsInfoWidget; the type
 * given at construction picks which callback fires.
 */
package app.widget.view;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.fenlerel.solarmangerenduser.ui.widget.EndUserDetailsInfoWidget;

public final class DetailsInfoClickListener implements View.OnClickListener {

    public final int                   type;
    public final EndUserDetailsInfoWidget widget;

    public DetailsInfoClickListener(EndUserDetailsInfoWidget endUserDetailsInfoWidget, int i) {
        this.type   = i;
        this.widget = endUserDetailsInfoWidget;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 reports an edit click; every other type, including negatives, reports an info
        // click.
        switch (this.type) {
            case 0:
                int  i          = EndUserDetailsInfoWidget.NO_INDEX;
                Intrinsics.checkNotNullParameter(this.widget, "this$0");
                // The widget's listener is read at click time, so a listener set after
                // construction is still used. With none set, the click does nothing.
                EndUserDetailsInfoWidget.OnDetailsActionListener editListener = this.widget.listener;
                if (editListener != null) {
                    editListener.onEnergyRecommendationsEditClick();
                }
                return;
            default:
                int  j = EndUserDetailsInfoWidget.NO_INDEX;
                Intrinsics.checkNotNullParameter(this.widget, "this$0");
                EndUserDetailsInfoWidget.OnDetailsActionListener infoListener = this.widget.listener;
                if (infoListener != null) {
                    infoListener.onEnergyRecommendationsInfoClick();
                }
        }
    }
}
