/*
 * Shows a list of years in a dialog and records which one was picked. onCreateView builds a
 * vertical RecyclerView backed by a DateAdapter over years, with this fragment as the adapter's
 * callback, so every pick lands in onDateSelected and replaces selectedDate. The cancel and done
 * buttons get handlers that hold this fragment. onStart runs once the dialog exists, then clears
 * the window background and sets the dialog's width from a fraction of the screen.
 */
package app.calendar;

import kotlin.collections.CollectionsKt;

import android.graphics.drawable.ColorDrawable;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.Date;
import java.util.List;

import app.drasadex.ClickActionListener;
import app.ui.adddevice.OnClickDispatcher;
import kotlin.jvm.internal.Intrinsics;

public final class YearCalendarDialogFragment extends DialogFragment
        implements DateAdapter.DateSelectListener {

    public static final int NO_VALUE;

    public RecyclerView calendarYearRv;


    public OnDateSelectedListener dateListener;
    /**
     * Empty by default; DateAdapter receives whatever list this field holds when onCreateView
     * runs, so years must be set before the view is created.
     */
    public List<Date> years = kotlin.collections.CollectionsKt.emptyList();
    /**
     * Starts at the current time, so reading it before any pick yields now rather than null.
     */
    public Date selectedDate = new Date();

    @Override
    public final void onDateSelected(Date date) {
        Intrinsics.checkNotNullParameter(date, "value");
        this.selectedDate = date;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                   Bundle bundle) {
        View view =
                layoutInflater.inflate(R.layout.widget_year_calendar, viewGroup, false);

        View findViewById = view.findViewById(R.id.widget_calendar_rv);
        Intrinsics.checkNotNullExpressionValue(findViewById,
                "view.findViewById(R.id.widget_calendar_rv)");
        this.calendarYearRv = (RecyclerView) findViewById;
        view.findViewById(R.id.widget_calendar_cancel_btn).setOnClickListener(new ClickActionListener(16, this));
        view.findViewById(R.id.widget_calendar_done_btn).setOnClickListener(new OnClickDispatcher(13, this));

        getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL, which stacks one year per row from top to bottom.
        linearLayoutManager.setOrientation(1);
        RecyclerView recyclerView = this.calendarYearRv;
        // Kotlin lateinit-style check: a null field throws UninitializedPropertyAccessException
        // instead of a NullPointerException.
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarYearRv");
            throw null;
        }
        recyclerView.setLayoutManager(linearLayoutManager);

        RecyclerView recyclerView2 = this.calendarYearRv;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarYearRv");
            throw null;
        }
        recyclerView2.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        DateAdapter dateAdapter = new DateAdapter(this.years, "year", this);
        RecyclerView recyclerView3 = this.calendarYearRv;
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(dateAdapter);
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("calendarYearRv");
        throw null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A ColorDrawable of color 0 is fully transparent, so around the content only the
                // inflated layout's own background shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                // The width is the configured fraction of the screen width in pixels, truncated to
                // int: a fraction of 0.5 on a screen 1080 px wide gives 540 px. A height of -2 is
                // WRAP_CONTENT.
                float screenWidth = getResources().getDisplayMetrics().widthPixels;
                TypedValue typedValue = new TypedValue();
                getResources().getValue(R.dimen.alert_dialog_width_coef,
                        typedValue, true);
                window2.setLayout((int) (typedValue.getFloat() * screenWidth), -2);
            }
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }

    static {
        NO_VALUE = 0;
    }
}
