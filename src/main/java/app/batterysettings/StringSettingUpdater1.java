package app.batterysettings;

import app.util.l_2;
import mf.p_2;
import nf.i_2;

public final class StringSettingUpdater1 extends i_2 implements p_2 {
    public StringSettingUpdater1(BatterySettingsFragment batterySettingsFragment) {
        super(batterySettingsFragment);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be Strings. Any other type fails the cast before a dialog opens.
        String str = (String) obj;
        String str2 = (String) obj2;
        ((BatterySettingsFragment) this.q).showInfoDialog(str, str2);
        return l_2.a;
    }
}
