package app.batterysettings;

import app.util.l_2;
import mf.p_2;
import nf.i_2;

public final class StringSettingUpdater4 extends i_2 implements p_2 {
    public StringSettingUpdater4(BatterySettingsFragment batterySettingsFragment) {
        super(batterySettingsFragment);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be Strings. A different type fails the cast before showInfoDialog is
        // called.
        String str = (String) obj;
        String str2 = (String) obj2;
        ((BatterySettingsFragment) this.q).showInfoDialog(str, str2);
        return l_2.a;
    }
}
