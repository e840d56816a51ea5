/*
 * Checks that TariffSettingsWidget.updateItems sorts unsorted tariff blocks by start time and
 * gives each block a length in hours up to the next block's start, with the last block wrapping
 * past midnight.
 */
package com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.widget;

import static org.junit.Assert.assertEquals;

import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TariffSettingsWidgetTest {

    @Test
    public void timeBlocksAreSortedByStartAndEachRunsToTheNextStart() {
        TariffSettingsWidget widget = new TariffSettingsWidget(RuntimeEnvironment.getApplication(), null);
        // The blocks arrive out of order, with 22:00 before 00:00.
        widget.updateItems(Arrays.asList(new TariffSettingsItemModel("22:00", "low"),
                new TariffSettingsItemModel("00:00", "low"), new TariffSettingsItemModel("07:00", "high")), 56f, false);

        List<TariffSettingsItemModel> items = widget.getItems();
        assertEquals(Arrays.asList("00:00", "07:00", "22:00"), Arrays.asList(items.get(0).getFrom(), items.get(1).getFrom(), items.get(2).getFrom()));
        // 00:00 to 07:00 is 7 hours, 07:00 to 22:00 is 15, and 22:00 round to 00:00 is 2, so the
        // three lengths cover all 24 hours.
        assertEquals(Arrays.asList(7, 15, 2), Arrays.asList(items.get(0).getTimeInterval(), items.get(1).getTimeInterval(), items.get(2).getTimeInterval()));
    }
}
