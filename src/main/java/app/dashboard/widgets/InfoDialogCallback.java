/*
 * Passes ThermondoHeatPumpWidget's dialog requests to WidgetsAdapter2's host fragment. showDialog
 * builds an OffsetControlDialog from the two strings through its factory, and dismissDialog shows
 * a new DefaultWithImageDialog. Both methods show the dialog on the fragment's child
 * FragmentManager, tagged with the dialog class's Kotlin simple name. When the adapter's fragment
 * is null they show nothing, and the dialog already built is dropped.
 */
package app.dashboard.widgets;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenlerel.solarmangerenduser.ui.widget.ThermondoHeatPumpWidget;
import app.ui.dialogs.DefaultWithImageDialog;
import app.ui.dialogs.OffsetControlDialog;
import kotlin.jvm.internal.Reflection;

public final class InfoDialogCallback implements ThermondoHeatPumpWidget.OnShowDialogListener {
    public final WidgetsAdapter2 controller;

    public InfoDialogCallback(WidgetsAdapter2 widgetsAdapter2) {
        this.controller = widgetsAdapter2;
    }

    @Override // com.fenlerel.solarmangerenduser.ui.widget.ThermondoHeatPumpWidget.OnShowDialogListener
    public final void showDialog(String str, String str2) {
        DialogFragment newInstance = OffsetControlDialog.OffsetControlFactory.newInstance(str, str2);
        Fragment fragment = this.controller.fragment;
        if (fragment != null) {
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            if (childFragmentManager != null) {
                // A child FragmentManager ties the dialog to this fragment's lifecycle rather than
                // to the activity's.
                newInstance.show(childFragmentManager, Reflection.getOrCreateKotlinClass(OffsetControlDialog.class).getSimpleName());
            }
        }
    }

    @Override // com.fenlerel.solarmangerenduser.ui.widget.ThermondoHeatPumpWidget.OnShowDialogListener
    public final void dismissDialog() {
        DialogFragment newInstance = new DefaultWithImageDialog();
        Fragment fragment = this.controller.fragment;
        if (fragment != null) {
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            if (childFragmentManager != null) {
                newInstance.show(childFragmentManager, Reflection.getOrCreateKotlinClass(DefaultWithImageDialog.class).getSimpleName());
            }
        }
    }
}
