/*
 * Turns seven parallel lists of EnergyValue readings into MPAndroidChart Entry series, one per
 * public field, all built once in the constructor. Each reading's position in its list becomes the
 * x value and its value the y value, so the time stamps are dropped. Five series copy values
 * straight across, while the feed-in series adds the matching second-list value and the surplus
 * series subtracts the fourth-list value from the matching second-list value.
 */
package energy.util;

import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;

import java.util.ArrayList;

import com.github.mikephil.charting.data.Entry;

public final class EnergySeries {
    public ArrayList gridValues;
    public ArrayList loadValues;
    public ArrayList houseValues;
    public ArrayList feedInValues;
    public ArrayList surplusValues;
    public ArrayList consumptionValues;
    public ArrayList storageValues;
    
    /**
     * The seventh list fills houseValues even though it is handled third. Readings at the same
     * index share an x value whatever their times are.
     */
    public EnergySeries(final ArrayList<EnergyValue> list, final ArrayList<EnergyValue> list2, final ArrayList<EnergyValue> list3, final ArrayList<EnergyValue> list4, final ArrayList<EnergyValue> list5, final ArrayList<EnergyValue> list6, final ArrayList<EnergyValue> list7) {
        this.gridValues = new ArrayList();
        for (int i = 0; i < list.size(); ++i) {
            final ArrayList gridValues = this.gridValues;
            final float value = list.get(i).getValue();
            gridValues.add(new Entry(i, value));
        }
        this.loadValues = new ArrayList();
        for (int i = 0; i < list2.size(); ++i) {
            final ArrayList loadValues = this.loadValues;
            final float value = list2.get(i).getValue();
            loadValues.add(new Entry(i, value));
        }
        this.houseValues = new ArrayList();
        for (int i = 0; i < list7.size(); ++i) {
            final ArrayList houseValues = this.houseValues;
            final float value = list7.get(i).getValue();
            houseValues.add(new Entry(i, value));
        }
        this.feedInValues = new ArrayList();
        for (int i = 0; i < list3.size(); ++i) {
            final ArrayList feedInValues = this.feedInValues;
            // Sums by index, so list2 must be at least as long as list3 or get throws
            // IndexOutOfBoundsException. Example: a feed-in of 1.5 and a load of 2.0 at index 3
            // give Entry(3, 3.5).
            final float feedIn = list3.get(i).getValue();
            final float load = list2.get(i).getValue();
            feedInValues.add(new Entry(i, feedIn + load));
        }
        this.surplusValues = new ArrayList();
        new ArrayList();
        for (int i = 0; i < list4.size(); ++i) {
            final ArrayList surplusValues = this.surplusValues;
            // Load minus the fourth list at the same index, e.g. 2.0 - 0.5 gives 1.5; negative
            // results are kept as they are. Here list2 must be at least as long as list4.
            final float load = list2.get(i).getValue();
            final float subtracted = list4.get(i).getValue();
            surplusValues.add(new Entry(i, load - subtracted));
        }
        this.consumptionValues = new ArrayList();
        for (int i = 0; i < list5.size(); ++i) {
            final ArrayList consumptionValues = this.consumptionValues;
            final float value = list5.get(i).getValue();
            consumptionValues.add(new Entry(i, value));
        }
        this.storageValues = new ArrayList();
        for (int i = 0; i < list6.size(); ++i) {
            final ArrayList storageValues = this.storageValues;
            final float value = list6.get(i).getValue();
            storageValues.add(new Entry(i, value));
        }
    }
}
