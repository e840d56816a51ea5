/*
 * Lets the user pick a from date and a to date, both shown as text in the "MMM d yyyy" pattern,
 * and reports the range to a parent fragment that implements PeriodSelectionListener. The text
 * views also hold the state: when one date is chosen, the other is read back by parsing its text
 * and converting it to the start of that day in the system zone. onCreateView fills both views
 * with today's date. setUserVisibleHint sends the current range again when the fragment becomes
 * visible with a view.
 */
package ui.customperiod;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.addcar.DispatchClickListener;
import app.adddevice.MultiClickListener;

import app.base.BasePresenterContract;

import com.fenlerel.solarmangerenduser.helion.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

@AndroidEntryPoint
public final class CustomPeriodFragment extends HiltDataFragment<BasePresenterContract> implements DatePeriodCallback {
    public TextView dateFromTv;
    public TextView dateToTv;
    /**
     * Set in onAttach only when the parent fragment implements the interface; otherwise it stays
     * null, and every report checks it.
     */
    public PeriodSelectionListener listener;

    public static final int DEFAULT_INDEX = 0;


    @Override
    public void onFromDateSelected(Date date) {
        updateDateText(date, true);
        if (listener != null) {
            // The picked from date is passed on unchanged, but the to date is rebuilt from its
            // text, so it carries no time of day; the two ends of one report can therefore differ
            // in precision.
            listener.onPeriodSelected(date, Date.from(parseSelectedDate(false).atStartOfDay(ZoneId.systemDefault()).toInstant()));
        }
    }

    @Override
    public void onToDateSelected(Date date) {
        updateDateText(date, false);
        if (listener != null) {
            listener.onPeriodSelected(Date.from(parseSelectedDate(true).atStartOfDay(ZoneId.systemDefault()).toInstant()), date);
        }

    }


    /**
     * Needs both text views from onCreateView; called before that, the chosen view is null and
     * setText throws NullPointerException.
     */
    public final void updateDateText(Date date, boolean isFrom) {

        final String text;
        final TextView view;
        // Formats with the device locale, the same locale parseSelectedDate tries first, so a
        // formatted text parses back to the same day.
        final SimpleDateFormat sdf = new SimpleDateFormat("MMM d yyyy", Locale.getDefault());
        text = sdf.format(date);
        if (isFrom) {
            view = dateFromTv;
        } else {
            view = dateToTv;
        }
        view.setText(text);
    }

    public final LocalDate parseSelectedDate(boolean isFrom) {
        String text;
        if (isFrom) {
            text = dateFromTv.getText().toString();
        } else {
            text = dateToTv.getText().toString();
        }

        DateTimeFormatter formatter;
        formatter = DateTimeFormatter.ofPattern("MMM d yyyy", Locale.getDefault());
        LocalDate date;
        // Parsing tries the device locale first; if that fails, it retries with English month
        // names, and a failure there propagates as DateTimeParseException.
        try {
            date = LocalDate.parse(text, formatter);
        } catch (Exception exception) {
            date = LocalDate.parse(text, DateTimeFormatter.ofPattern("MMM d yyyy", Locale.ENGLISH));
        }
        return date;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener comes from the parent fragment, not the activity; getActivity is only
        // checked for null.
        if (getActivity() != null) {
            if (getParentFragment() instanceof PeriodSelectionListener) {
                listener = (PeriodSelectionListener) getParentFragment();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_custom_period, container, false);

        dateFromTv = view.findViewById(R.id.custom_period_from_spinner);
        dateToTv = view.findViewById(R.id.custom_period_to_spinner);

        dateFromTv.setOnClickListener(new MultiClickListener(14, this));
        dateToTv.setOnClickListener(new DispatchClickListener(12, this));


        // Both views start at today, so parseSelectedDate finds text to parse as soon as the view
        // exists.
        updateDateText(new Date(), false);
        updateDateText(new Date(), true);

        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports only when a view exists, the fragment has just become visible and a listener is
        // attached; both ends are parsed from text, so both fall at the start of their day.
        if (getView() != null && isVisibleToUser && listener != null) {
            listener.onPeriodSelected(Date.from(parseSelectedDate(true).atStartOfDay(ZoneId.systemDefault()).toInstant()), Date.from(parseSelectedDate(false).atStartOfDay(ZoneId.systemDefault()).toInstant()));
        }
    }

    /**
     * Implemented by the parent fragment to receive each from and to pair.
     */
    public interface PeriodSelectionListener {
        void onPeriodSelected(Date from, Date to);
    }

}
