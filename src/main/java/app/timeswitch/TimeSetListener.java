/*
 * Time picker callback whose target type depends on kind. Each branch casts target, so pairing a
 * kind with the wrong object throws ClassCastException when a time is picked. The picked hour and
 * minute are formatted differently in each branch and written to a TextView on the target.
 */
package app.timeswitch;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import app.support.Lookups;

import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.widgets.SwitchingTimesInputTimeWidget;


import notifications.NotificationSettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
   public final int    kind;
   public final Object target;

   public TimeSetListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
      SwitchingTimesInputTimeWidget widget;
      NotificationSettingsFragment fragment;
      // kind 0 fills the switching times widget, any other kind the notification settings time field
      switch(kind) {
      case 0:
         // Same formatting as SwitchingTimesTimeSetListener: twoDigits of the hour and the minute,
         // joined by ":".
         widget = (SwitchingTimesInputTimeWidget)this.target;
         int widgetValue = SwitchingTimesInputTimeWidget.DEFAULT;
         Intrinsics.checkNotNullParameter(widget, "this$0");
         Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
         String time = widget.twoDigits(hourOfDay) + ":" + widget.twoDigits(minute);
         widget.valueTextView.setText(time);
         return;
      default:
         fragment = (NotificationSettingsFragment)this.target;
         int fragmentValue = NotificationSettingsFragment.NO_VALUE;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         StringBuilder builder = new StringBuilder();
         String part;
         // Hours below 10 go through Lookups.concatStringInt with "0"; hours from 10 to 23 are
         // printed by String.valueOf.
         if(hourOfDay < 10) {
            part = Lookups.concatStringInt("0", hourOfDay);
         } else {
            part = String.valueOf(hourOfDay);
         }

         builder.append(part).append(" h ");
         if(minute < 10) {
            part = Lookups.concatStringInt("0", minute);
         } else {
            part = String.valueOf(minute);
         }

         // For 14:05 the result is "14 h ", then the minute part from concatStringInt("0", 5),
         // then " min".
         part = builder.append(part).append(" min").toString();
         TextView timeView = fragment.timeEditTv;
         // timeEditTv is a lateinit field of the fragment; if its view was never bound, picking a
         // time throws here instead of setting the text.
         if(timeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeEditTv");
            throw null;
         } else {
            timeView.setText(part);
         }
      }
   }
}
