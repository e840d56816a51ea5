/*
 * Binds single day cells of CalendarAdapter under Robolectric and clicks them. It then checks,
 * through selectedIndex and the pick callback, which days are accepted relative to the day passed
 * in as today.
 */
package calendar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.helion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Month;
import java.util.ArrayList;
import java.util.List;

/**
 * A custom period is picked day by day: a day after today in the current month can't be picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // views only: no app start needed
public class CalendarAdapterTest {

    /**
     * Cells are inflated against the app theme rather than the bare Application.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Creates a fresh holder and binds it to one position, so that a click on its view is handled
     * for that position's day.
     */
    private RecyclerView.ViewHolder bind(CalendarAdapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void daysUpToTodayArePickedAndLaterDaysOfThisMonthAreNot() {
        ArrayList<DayMonthItem> days = new ArrayList<>();
        for (int day = 1; day <= 30; day++) {
            days.add(new DayMonthItem(day, Month.JUNE));
        }
        List<String> picked = new ArrayList<>();
        // Today is 10 June, and -1 means nothing is selected yet. Positions are zero-based, so
        // position 11 is day 12, which is after today, and position 9 is day 10, which is today
        // itself.
        CalendarAdapter adapter = new CalendarAdapter(days, picked::add, new DayMonthItem(10, Month.JUNE), -1);

        bind(adapter, 11).itemView.performClick();
        assertEquals(-1, adapter.selectedIndex);
        assertEquals(0, picked.size());

        bind(adapter, 9).itemView.performClick();
        assertEquals(9, adapter.selectedIndex);
        assertEquals(List.of("10"), picked);
    }

    @Test
    public void inAnotherMonthEveryDayCanBePicked() {
        ArrayList<DayMonthItem> days = new ArrayList<>();
        for (int day = 1; day <= 31; day++) {
            days.add(new DayMonthItem(day, Month.MAY));
        }
        List<String> picked = new ArrayList<>();
        // Today is still 10 June, but the days belong to May, so position 30 (day 31) is accepted
        // even though 31 is later than 10.
        CalendarAdapter adapter = new CalendarAdapter(days, picked::add, new DayMonthItem(10, Month.JUNE), -1);

        bind(adapter, 30).itemView.performClick();
        assertEquals(30, adapter.selectedIndex);
        assertEquals(List.of("31"), picked);
    }
}
