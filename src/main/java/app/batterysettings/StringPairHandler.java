/*
 * Bound function reference that forwards a title-and-text string pair to the fragment's
 * showInfoDialog method.
 */
package app.batterysettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class StringPairHandler extends FunctionReferenceImpl implements Function2 {

	public StringPairHandler(BatterySettingsFragment fragment) {
		// This records arity 2, the fragment as bound receiver, and the method name and JVM
		// signature that Kotlin uses for reference equality and reflection.
		super(2, fragment, BatterySettingsFragment.class, "showInfoDialog", "showInfoDialog(Ljava/lang/String;Ljava/lang/String;)V", 0);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		String str = (String)obj;
		String str2 = (String)obj2;
		// The receiver is the fragment bound in the constructor.
		BatterySettingsFragment fragment = (BatterySettingsFragment)receiver;
		int noSlot = BatterySettingsFragment.NO_SLOT;
		fragment.showInfoDialog(str, str2);
		return Unit.INSTANCE;
	}
}
