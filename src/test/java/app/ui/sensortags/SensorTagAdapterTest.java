/*
 * Drives SensorTagAdapter's filter by hand: performFiltering computes the matches and
 * publishResults applies them, in the order a Filter would run them. The listener records each
 * empty-state report, while allTags keeps the full list and visibleTags shrinks.
 */
package app.ui.sensortags;

import static org.junit.Assert.assertEquals;

import com.fenlerel.solarmangerenduser.data.model.local.SensorTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SensorTagAdapterTest {

    @Test
    public void searchKeepsMatchingTagsAndReportsAnEmptyResult() {
        List<Boolean> emptyStates = new ArrayList<>();
        SensorTagAdapter adapter = new SensorTagAdapter(new SensorTagAdapter.Listener() {
            @Override
            public void onTagSelected(SensorTag tag) {
            }

            @Override
            public void onEmptyStateChanged(boolean empty) {
                emptyStates.add(empty);
            }
        });
        // As TagActivity.showTags hands over the loaded tags.
        List<SensorTag> tags = Arrays.asList(new SensorTag("Kitchen"), new SensorTag("Garage"));
        // Both fields get the same list, just as the loaded tags arrive before any search.
        adapter.allTags = tags;
        adapter.visibleTags = tags;

        SensorTagAdapter.SensorTagFilter filter = adapter.getFilter();
        // KIT matches Kitchen whatever the case, which leaves one visible tag.
        filter.publishResults("KIT", filter.performFiltering("KIT"));
        assertEquals(1, adapter.getItemCount());
        assertEquals("Kitchen", adapter.visibleTags.get(0).getName());

        filter.publishResults("x", filter.performFiltering("x"));
        assertEquals(0, adapter.getItemCount());
        // Two publishes give two reports, false for the one match and then true for none.
        assertEquals(Arrays.asList(false, true), emptyStates);
        // Filtering only replaces visibleTags, and allTags still holds both tags.
        assertEquals(2, adapter.allTags.size());
    }
}
