package app.widget.view;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.function.ToIntFunction;

public final class EnergyValueFunction implements ToIntFunction {

    @Override
    public final int applyAsInt(Object value) {
        // The input must be a BarEntry. The fractional part is dropped toward zero, so 2.9 gives 2
        // and -2.9 gives -2.
        Entry entry = (BarEntry) value;
        return (int) entry.getY();
    }

}
