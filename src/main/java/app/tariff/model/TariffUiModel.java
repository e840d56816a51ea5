/*
 * Holds one tariff setup for display: a low and a high price as strings, a winter flag, and six
 * lists of TariffSettingsItemModel. The lists cover Monday to Friday, Saturday and Sunday, once in
 * a regular set and once in a winter set. All fields are final and set once in the constructor.
 * equals, hashCode and toString each cover all nine fields, so two instances built from equal
 * prices, flag and lists are equal and hash alike.
 */
package app.tariff.model;

import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serializable, so the lists and their TariffSettingsItemModel elements must also be serializable
 * for an instance to be written; otherwise writing throws NotSerializableException.
 */
public final class TariffUiModel implements Serializable {
    public final String lowPrice;
    public final String highPrice;
    public final boolean winterTariff;
    public final List<TariffSettingsItemModel> mondayFridayList;
    public final List<TariffSettingsItemModel> saturdayList;
    public final List<TariffSettingsItemModel> sundayList;
    public final List<TariffSettingsItemModel> mondayFridayWinterList;
    public final List<TariffSettingsItemModel> saturdayWinterList;
    public final List<TariffSettingsItemModel> sundayWinterList;

    /**
     * Every argument except the boolean must be non-null, or checkNotNullParameter throws. The
     * lists are kept by reference, not copied, so later changes the caller makes to them show
     * through this model and change its equals and hashCode results.
     */
    public TariffUiModel(String lowTariffPrice, String highTariffPrice, boolean winterTariff, List<? extends TariffSettingsItemModel> mondayFriday, List<? extends TariffSettingsItemModel> saturday, List<? extends TariffSettingsItemModel> sunday, List<? extends TariffSettingsItemModel> mondayFridayWinter, List<? extends TariffSettingsItemModel> saturdayWinter, List<? extends TariffSettingsItemModel> sundayWinter) {
        Intrinsics.checkNotNullParameter(lowTariffPrice, "lowTariffPrice");
        Intrinsics.checkNotNullParameter(highTariffPrice, "highTariffPrice");
        Intrinsics.checkNotNullParameter(mondayFriday, "mondayFriday");
        Intrinsics.checkNotNullParameter(saturday, "saturday");
        Intrinsics.checkNotNullParameter(sunday, "sunday");
        Intrinsics.checkNotNullParameter(mondayFridayWinter, "mondayFridayWinter");
        Intrinsics.checkNotNullParameter(saturdayWinter, "saturdayWinter");
        Intrinsics.checkNotNullParameter(sundayWinter, "sundayWinter");
        this.lowPrice = lowTariffPrice;
        this.highPrice = highTariffPrice;
        this.winterTariff = winterTariff;
        this.mondayFridayList = (List)mondayFriday;
        this.saturdayList = (List)saturday;
        this.sundayList = (List)sunday;
        this.mondayFridayWinterList = (List)mondayFridayWinter;
        this.saturdayWinterList = (List)saturdayWinter;
        this.sundayWinterList = (List)sundayWinter;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        TariffUiModel other2;
        if (other instanceof TariffUiModel) {
            other2= (TariffUiModel)other;
        } else {
            return false;
        }

        // Fields are compared in declaration order, and the first mismatch returns false. Lists
        // compare element by element, so the same entries in a different order are not equal.
        if (!Intrinsics.areEqual(this.lowPrice, other2.lowPrice)) {
            return false;
        } else if (!Intrinsics.areEqual(this.highPrice, other2.highPrice)) {
            return false;
        } else if (this.winterTariff != other2.winterTariff) {
            return false;
        } else if (!Intrinsics.areEqual(this.mondayFridayList, other2.mondayFridayList)) {
            return false;
        } else if (!Intrinsics.areEqual(this.saturdayList, other2.saturdayList)) {
            return false;
        } else if (!Intrinsics.areEqual(this.sundayList, other2.sundayList)) {
            return false;
        } else if (!Intrinsics.areEqual(this.mondayFridayWinterList, other2.mondayFridayWinterList)) {
            return false;
        } else if (!Intrinsics.areEqual(this.saturdayWinterList, other2.saturdayWinterList)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.sundayWinterList, other2.sundayWinterList);
        }
    }

    @Override
    public int hashCode() {
        int result = this.lowPrice.hashCode();
        result = result * 31 + this.highPrice.hashCode();
        // The boolean adds 1 or 0. Example: if lowPrice hashes to 1 and highPrice to 2, the
        // running value is 1, then 1*31+2 = 33, then 33*31+1 = 1024 for a winter tariff. Int
        // overflow wraps silently and only changes the hash value.
        result = result * 31 + (this.winterTariff ? 1 : 0);
        result = result * 31 + this.mondayFridayList.hashCode();
        result = result * 31 + this.saturdayList.hashCode();
        result = result * 31 + this.sundayList.hashCode();
        result = result * 31 + this.mondayFridayWinterList.hashCode();
        result = result * 31 + this.saturdayWinterList.hashCode();
        result = result * 31 + this.sundayWinterList.hashCode();
        return result;
    }

    @Override
    public String toString() {
        String lowTariffPrice = this.lowPrice;
        String highTariffPrice = this.highPrice;
        boolean winter = this.winterTariff;
        List mondayFriday = this.mondayFridayList;
        List saturday = this.saturdayList;
        List sunday = this.sundayList;
        List mondayFridayWinter = this.mondayFridayWinterList;
        List saturdayWinter = this.saturdayWinterList;
        List sundayWinter = this.sundayWinterList;
        // Lists print through their own toString, so the output includes every item of all six
        // lists.
        return "DataTariffUIModel(lowTariffPrice=" + lowTariffPrice + ", highTariffPrice=" + highTariffPrice + ", winterTariff=" + winter + ", mondayFriday=" + mondayFriday + ", saturday=" + saturday + ", sunday=" + sunday + ", mondayFridayWinter=" + mondayFridayWinter + ", saturdayWinter=" + saturdayWinter + ", sundayWinter=" + sundayWinter + ")";
    }
}
