/*
 * Time picker callback that writes the picked time into a SwitchingTimesInputTimeWidget's value
 * text: the hour and the minute each go through the widget's twoDigits and are joined with a
 * colon.
 */
package app.timeswitch;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets.SwitchingTimesInputTimeWidget;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchingTimesTimeSetListener implements TimePickerDialog.OnTimeSetListener {
   public final SwitchingTimesInputTimeWidget widget;

   public SwitchingTimesTimeSetListener(SwitchingTimesInputTimeWidget widget) {
      this.widget = widget;
   }

   @Override
   public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
      SwitchingTimesInputTimeWidget target = widget;
      int widgetValue = SwitchingTimesInputTimeWidget.DEFAULT;
      Intrinsics.checkNotNullParameter(target, "this$0");
      Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
      // For 14:05 the text is twoDigits(14), then ":", then twoDigits(5); the widget must be
      // non-null, or the check above throws first.
      String time = target.twoDigits(hourOfDay) + ":" + target.twoDigits(minute);
      target.valueTextView.setText(time);
   }
}
