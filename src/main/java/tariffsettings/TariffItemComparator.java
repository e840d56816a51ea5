/*
 * Sorts in ascending order by the integer that parseHour returns for each item's from value. Two
 * items with equal values compare as equal, so a stable sort keeps their original order.
 */
package tariffsettings;

import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;
import com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.widget.TariffSettingsWidget;

import java.util.Comparator;

/**
 * Orders time blocks by their start hour ("07:00" before "22:00").
 */
public final class TariffItemComparator implements Comparator<TariffSettingsItemModel> {

    @Override
    public int compare(TariffSettingsItemModel first, TariffSettingsItemModel second) {
        return Integer.compare(TariffSettingsWidget.TimeParser.parseHour(first.getFrom()),
                TariffSettingsWidget.TimeParser.parseHour(second.getFrom()));
    }
}
