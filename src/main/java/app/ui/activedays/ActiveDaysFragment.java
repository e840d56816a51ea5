/*
 * Lets the user edit a set of active days inside SwitchingTimesActivity. onViewCreated pairs the
 * int values and titles passed in the arguments into ActiveDay items, hands them to an
 * ActiveDayAdapter, and registers itself as listener of both the adapter and its own toolbar.
 * Select-all sets every value to 1 and refreshes the list. Back copies the values, in list order,
 * into the activity's activeDaysWidget and pops the back stack. While the fragment is attached,
 * the activity's own toolbar is hidden; it is shown again on detach.
 */
package app.ui.activedays;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.days.ActiveDayAdapter;
import helpers.ActivityLayoutHelper;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.local.ActiveDay;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity;
import com.fenlerel.solarmangerenduser.ui.toolbar.ActiveDaysToolbar;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

@AndroidEntryPoint
public final class ActiveDaysFragment extends HiltBaseFragment<app.base.BasePresenterContract> implements ActiveDaysToolbar.Listener, ActiveDayAdapter.AllDaysActiveListener {

    /**
     * Index given to the first ActiveDay; later days count up from it, matching positions in the
     * title list.
     */
    public static final int INITIAL_INDEX = 0;

    public RecyclerView daysRecyclerView;
    public ConstraintLayout container;
    public ActiveDayAdapter adapter;
    /**
     * Rebuilt in onViewCreated. Select-all and back read and change these same objects, so the
     * adapter and the values sent back share one state.
     */
    public ArrayList<ActiveDay> activeDays = new ArrayList<>();
    /**
     * Set in onAttach and read by onBackClicked; stays null if the fragment never attached to an
     * activity.
     */
    @Nullable public SwitchingTimesActivity activity;
    @Nullable public ActiveDaysToolbar toolbar;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        var view = inflater.inflate(R.layout.fragment_active_days, container, false);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            // The host must be SwitchingTimesActivity; any other activity makes this cast throw
            // ClassCastException.
            var activity = ((SwitchingTimesActivity) getActivity());
            if (activity != null) {
                activity.toolbar.setVisibility(View.GONE);
            }
            this.activity = activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() != null) {
            var activity = ((SwitchingTimesActivity) getActivity());
            // Restores the activity toolbar that onAttach hid, so the host shows it again once
            // this fragment leaves.
            activity.toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        daysRecyclerView = view.findViewById(R.id.active_days_recycler_view_rv);
        toolbar = view.findViewById(R.id.fragment_action_days_toolbar);
        container = view.findViewById(R.id.fragment_action_days_cl);
        if (toolbar != null) {
            toolbar.setListener(this);
        }

        ActivityLayoutHelper.adjustLayout(getActivity(), container);
        adapter = new ActiveDayAdapter();
        if (daysRecyclerView != null) {
            daysRecyclerView.setAdapter(adapter);
        }

        // A missing arguments bundle or key yields an empty list: Optional.map turns a null from
        // getStringArrayList into an empty Optional, so orElse applies.
        var activeDaysTitles = Optional.ofNullable(getArguments())
                .<List<String>>map(bundle -> bundle.getStringArrayList("active_days_titles"))
                .orElse(Collections.emptyList());
        // The values work the same way; with no int array there are no days at all, whatever
        // titles were passed.
        var activeDaysValues = Optional.ofNullable(getArguments())
                .map(bundle -> bundle.getIntArray("active_days_values"))
                .orElse(new int[]{});

        activeDays = new ArrayList<>();
        var index = INITIAL_INDEX;
        // Each value is paired with the title at its position, so the title list must be at least
        // as long as the values, or get throws IndexOutOfBoundsException. Example: values {1, 0}
        // and titles [A, B, C] give ActiveDay(0, 1, A) and ActiveDay(1, 0, B); the extra title is
        // ignored.
        for (int activeDayValue : activeDaysValues) {
            activeDays.add(new ActiveDay(index, activeDayValue, activeDaysTitles.get(index)));
            index++;
        }
        // The listener is attached before the items, so any all-days callback the adapter raises
        // while taking the list already reaches this fragment.
        adapter.listener = this;
        adapter.setItems(activeDays);
    }

    /**
     * Selects every day.
     */
    @Override
    public void onSelectAllClicked() {
        // Changes the existing ActiveDay objects rather than building new ones, then passes the
        // same list back so the adapter redraws it. If the view was never created, the adapter is
        // null and only the values change.
        for (var day : activeDays) {
            day.setValue(1);
        }
        if (adapter != null) {
            adapter.setItems(activeDays);
        }
    }

    /**
     * Passes the day values back to the activity.
     */
    @Override
    public void onBackClicked() {
        // Values are copied in list order, so values[i] belongs to the day at index i, the same
        // order as the values read from the arguments.
        var values = new int[activeDays.size()];
        var index = 0;
        for (var activeDay : activeDays) {
            values[index++] = activeDay.getValue();
        }
        var activity = (SwitchingTimesActivity) this.activity;
        // Without an attached activity, nothing is written back and the back stack is not popped.
        if (activity != null) {
            activity.activeDaysWidget.setArrayValue(values);
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Select-all is disabled when every day is already active, and its colour follows the current brand.
     * Brands are checked in order, the first match wins, and any other brand uses the last branch.
     * A missing toolbar or text view means nothing happens.
     */
    @Override public void onAllDaysActiveChanged(boolean allInactive) {
        if (toolbar != null) {
            if (toolbar.selectAllText != null) {
                // A true argument disables select-all and, below, picks the first colour of each
                // branch's pair; false enables it and picks the second. Example: in the final else
                // branch, false gives main_accent and true gives color_959BA2.
                toolbar.selectAllText.setEnabled(!allInactive);
            }
            if (Oem.RAYO.isCurrent()) {
                if (toolbar.selectAllText != null) {
                    if (allInactive) {
                        toolbar.selectAllText.setTextColor(toolbar.getContext().getResources()
                                .getColor(R.color.default_color_50));
                    } else {
                        toolbar.selectAllText.setTextColor(toolbar.getContext().getResources()
                                .getColor(R.color.default_color));
                    }
                }
            } else if (Oem.THREE_S.isCurrent()) {
                if (toolbar.selectAllText != null) {
                    if (allInactive) {
                        toolbar.selectAllText.setTextColor(toolbar.getContext().getResources()
                                .getColor(R.color.default_color_50));
                    } else {
                        toolbar.selectAllText.setTextColor(toolbar.getContext().getResources()
                                .getColor(android.R.color.white));
                    }
                }
            } else if (Oem.FEBESOL.isCurrent()) {
                if (toolbar.selectAllText != null) {
                    if (allInactive) {
                        toolbar.selectAllText.setTextColor(toolbar.getContext().getResources()
                                .getColor(R.color.color_959BA2));
                    } else {
                        toolbar.selectAllText.setTextColor(toolbar.getContext().getResources()
                                .getColor(R.color.main_accent));
                    }
                }
            } else if (Oem.RENNERGY.isCurrent() || Oem.ABB.isCurrent()) {
                if (toolbar.selectAllText != null) {
                    if (allInactive) {
                        toolbar.selectAllText.setTextColor(toolbar.getContext().getResources()
                                .getColor(R.color.color_959BA2));
                    } else {
                        toolbar.selectAllText.setTextColor(toolbar.getContext().getResources()
                                .getColor(R.color.base));
                    }
                }
            } else if (Oem.ETAVIS.isCurrent()) {
                if (toolbar.selectAllText != null) {
                    if (allInactive) {
                        toolbar.selectAllText.setTextColor(toolbar.getContext().getResources()
                                .getColor(R.color.base_50));
                    } else {
                        toolbar.selectAllText.setTextColor(toolbar.getContext().getResources()
                                .getColor(R.color.brand_color));
                    }
                }
            } else {
                // Any brand without a branch of its own gets the same colour pair as the third
                // branch.
                if (toolbar.selectAllText != null) {
                    if (allInactive) {
                        toolbar.selectAllText.setTextColor(toolbar.getContext().getResources()
                                .getColor(R.color.color_959BA2));
                    } else {
                        toolbar.selectAllText.setTextColor(toolbar.getContext().getResources()
                                .getColor(R.color.main_accent));
                    }
                }
            }
        }
    }
}
