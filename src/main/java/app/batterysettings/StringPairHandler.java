package app.batterysettings;

import app.util.Unit;
import mf.Function2;
import nf.i_2;

public final class StringPairHandler extends i_2 implements Function2 {

	public StringPairHandler(BatterySettingsFragment fragment) {
		super(fragment);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		String str = (String)obj;
		String str2 = (String)obj2;
		BatterySettingsFragment fragment = (BatterySettingsFragment)q;
		int noSlot = BatterySettingsFragment.NO_SLOT;
		// Forwards both strings unchanged to showInfoDialog, in the order received.
		fragment.showInfoDialog(str, str2);
		return Unit.a;
	}
}
