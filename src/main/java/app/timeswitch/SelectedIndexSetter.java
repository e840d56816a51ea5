/*
 * Two-argument Kotlin function handed to ValueAdapter that stores a tapped row's value in the
 * dialog's selectedIndex.
 */
package app.timeswitch;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class SelectedIndexSetter extends Lambda implements Function2 {
   public final ConstantCurrentSettingDialog dialog;

   public SelectedIndexSetter(ConstantCurrentSettingDialog dialog) {
      super(2);
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object position, Object value) {
      int selected = ((Number)position).intValue();
      // The position is overwritten before it is used, so a tap on position 2 holding 16 sets
      // selectedIndex to 16, not 2.
      selected = ((Number)value).intValue();
      dialog.selectedIndex = selected;
      return Unit.INSTANCE;
   }
}
