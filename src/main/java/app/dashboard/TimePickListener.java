/*
 * Turns a time picked in a TimePickerDialog into a report request for the stored id, formatting
 * the hour and minute as two-digit text.
 */
package app.dashboard;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Arrays;
import java.util.Locale;

import com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardFragment;
import app.base.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TimePickListener implements TimePickerDialog.OnTimeSetListener {
    public final DashboardFragment fragment;
    public final String id;

    public TimePickListener(DashboardFragment dashboardFragment, String str) {
        this.fragment = dashboardFragment;
        this.id = str;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        BaseFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String id = this.id;
        Intrinsics.checkNotNullParameter(id, "$id");
        // The fragment's presenter is cast to DashboardView and may be null; in that case the
        // picked time is dropped.
        DashboardView dashboardView = (DashboardView) fragment.presenter;
        if (dashboardView != null) {
            // Formatting uses Locale.getDefault(), so the digit characters follow the device
            // locale and may not be ASCII.
            String time = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, 2));
            Intrinsics.checkNotNullExpressionValue(time, "format(locale, format, *args)");
            dashboardView.loadReport(1, id, time);
        }
    }
}
