package app.timeswitch;

import app.util.l_2;

import mf.p_2;

import nf.k_2;

public final class SelectedIndexSetter extends k_2 implements p_2 {
   public final ConstantCurrentSettingDialog dialog;

   public SelectedIndexSetter(ConstantCurrentSettingDialog dialog) {
      super(2);
      this.dialog = dialog;
   }

   /**
    * Called with (position, value). Only the value is kept; the position read is overwritten
    * straight away.
    */
   @Override
   public final Object invoke(Object position, Object value) {
      int selected = ((Number)position).intValue();
      selected = ((Number)value).intValue();
      dialog.selectedIndex = selected;
      return l_2.a;
   }
}
