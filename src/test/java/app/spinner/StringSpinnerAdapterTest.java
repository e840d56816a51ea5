/*
 * Builds a StringSpinnerAdapter from three strings under Robolectric, then checks that it offers
 * only the first two and writes the second one's text into the row's title view.
 */
package app.spinner;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fenlerel.solarmangerenduser.helion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StringSpinnerAdapterTest {

    /** C9: the profile's spinner keeps its last entry (the hint) out of the choices it offers. */
    @Test
    public void lastEntryIsLeftOutOfTheChoices() {
        Context context = RuntimeEnvironment.getApplication();
        StringSpinnerAdapter adapter = new StringSpinnerAdapter(context, Arrays.asList("A", "B", "Hint"));
        // Three strings go in and the count is two, so the adapter leaves the last string out.
        assertEquals(2, adapter.getCount());
        // Passing null as the recycled view asks for a new row, and the unattached FrameLayout
        // only serves as the parent getView needs.
        TextView title = adapter.getView(1, null, new FrameLayout(context)).findViewById(R.id.item_spinner_title_tv);
        assertEquals("B", title.getText().toString());
    }
}
