/*
 * Shows the paged list of end users, wiring a RecyclerView, pull-to-refresh, a search toolbar and
 * an error dialog to an EndUsersPresenter. The presenter is read from the presenter field and
 * null-checked on each use. It loads pages and calls back through the EndUsersView methods, such
 * as showItems, clearItems, showMessage and stopRefreshSpinner. The adapter asks for more pages
 * through onLastItemBound, and the toolbar reports search changes through EndUsersToolbarListener.
 * Views are looked up only in onCreateView, so the view callbacks assume it has run. showItems
 * relies on the adapter being emptied before any reload at offset 0, so search changes clear it
 * first.
 */
package com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorCode;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.EmptyRecyclerView;

import dagger.hilt.android.AndroidEntryPoint;



import java.util.ArrayList;
import java.util.List;

import app.ui.endusers.EndUserItem;
import app.ui.endusers.EndUsersView;
import app.ui.endusers.HiltPresenterFragment;
import app.ui.endusers.ToolbarTintListener;

import app.ui.adddevice.OnClickDispatcher;
import app.ui.dialog2.ClickDispatcher;
import app.task.TaskDispatcher;
import app.ui.dialogs.ErrorDescriptionDialog;
import app.util.AppUtils;
import helpers.ActivityLayoutHelper;

@AndroidEntryPoint
public final class EndUsersFragment
extends HiltPresenterFragment<EndUsersPresenter>
implements EndUsersView,
EndUsersAdapter.EndUsersAdapterListener,
EndUsersToolbar.EndUsersToolbarListener {
    /**
     * Created in onCreateView with this fragment as its listener. It is null before that, which
     * the item methods check.
     */
    public EndUsersAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public EmptyRecyclerView rvEndUsers;
    public TextView tvNoEndUser;
    public TextView tvTotalEndUsers;
    public ConstraintLayout backgroundCl;
    public EndUsersToolbar toolbar;
    /**
     * Set in onAttach from the activity. It stays null if no activity was available then, and
     * onEndUserRegistered skips its call in that case.
     */
    public EndUsersFragmentHost host;
    public static final int DEFAULT_FRAGMENT_FLAG = 0;

    @Override
    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        return swipeRefreshLayout;
    }

    @Override
    public final void showItems(List<? extends EndUserItem> list) {
        EndUsersAdapter endUsersAdapter = this.adapter;
        if (endUsersAdapter != null) {
            int firstNewIndex;
            // An empty adapter takes a copy of the list as its new backing list, so appending
            // later pages never changes the caller's list. A first page of 20 gives an inserted
            // range starting at 0 with 20 rows.
            if (endUsersAdapter.getItemCount() == 0) {
                ArrayList arrayList = new ArrayList(list);
                endUsersAdapter.items = arrayList;
                firstNewIndex = 0;
            } else {
                // Later pages are appended to the current items
                if (list.isEmpty() ^ true) {
                    // With 20 items held and 20 more arriving, firstNewIndex is 20 and the
                    // inserted range covers the 20 new rows. An empty later page returns without
                    // notifying.
                    firstNewIndex = endUsersAdapter.items.size();
                    endUsersAdapter.items.addAll(list);
                } else {
                    return;
                }
            }
            // The inserted count is the size after the update minus firstNewIndex.
            endUsersAdapter.notifyItemRangeInserted(firstNewIndex, endUsersAdapter.items.size() - firstNewIndex);
            endUsersAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onEndUserClick(EndUserItem endUser) {
        // Sends the tapped user's id, together with that user's current permission string, to the
        // presenter.
        EndUsersPresenter endUsersPresenter = this.presenter;
        if (endUsersPresenter != null) {
            String string = endUser.id();
            endUsersPresenter.updatePermission(string, endUser.getPermission());
        }
    }

    @Override
    public final void stopRefreshSpinner() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        // Uses the field without a null check, so it relies on onCreateView having run.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void clearItems() {
        EndUsersAdapter endUsersAdapter = this.adapter;
        if (endUsersAdapter != null) {
            endUsersAdapter.clear();
        }
    }

    @Override
    public final void showFilterActive(boolean filterActive) {
        EndUsersToolbar endUsersToolbar = this.toolbar;
        // filterActive chooses the target color, which is resolved without a theme.
        int actionColor = filterActive ? R.color.filter_active_color : R.color.filter_not_active;
        Resources resources = endUsersToolbar.getResources();
        int currentColor = resources.getColor(actionColor, null);
        // A float animation from 0 to 1 over 300 ms drives ToolbarTintListener, which was built
        // with the toolbar and the target color and is notified on each animation update.
        ValueAnimator colorAnimation = ValueAnimator.ofFloat(0.0f, 1.0f);
        ToolbarTintListener toolbarTintListener = new ToolbarTintListener(endUsersToolbar, currentColor);
        colorAnimation.addUpdateListener(toolbarTintListener);
        colorAnimation.setDuration(300L);
        colorAnimation.start();
    }

    @Override
    public final void onErrorClick(String deviceName, ErrorCode errorCode) {
        ErrorCode errorCode2 = errorCode;
        // A missing error code is replaced by a new one built from the device name and the
        // unknown-error string. A given error code is changed in place, so the caller's object
        // keeps the filled-in label or empty description.
        if (errorCode2 == null) {
            errorCode2 = new ErrorCode(deviceName, this.getString(R.string.unknown_error_code), "");
        } else if (errorCode2.getErrorLabel() == null && errorCode2.getErrorDescription() == null) {
            errorCode2.setErrorLabel(this.getString(R.string.unknown_error_code));
            errorCode2.setErrorDescription("");
        } else if (errorCode2.getErrorDescription() == null) {
            errorCode2.setErrorDescription("");
        }
        ErrorDescriptionDialog errorDescriptionDialog = new ErrorDescriptionDialog();
        // A device named Pump with the label E12 gives the title "Pump: E12".
        errorDescriptionDialog.title = deviceName + ": " + errorCode2.getErrorLabel();
        errorDescriptionDialog.description = errorCode2.getErrorDescription();
        errorDescriptionDialog.show(this.getChildFragmentManager(), "error_dialog");
    }

    @Override
    public final void onLastItemBound(int position) {
        EndUsersPresenter endUsersPresenter = this.presenter;
        if (endUsersPresenter != null) {
            // The offset is the count of items shown. If the last row is at position 19 there are
            // 20 items, so the next page starts at offset 20.
            int n = position + 1;
            endUsersPresenter.loadPage(n);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The activity must implement EndUsersFragmentHost, or the cast throws ClassCastException.
        if (this.getActivity() != null) {
            this.host = (EndUsersFragmentHost)this.getActivity();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = R.layout.fragment_end_users;
        View v = inflater.inflate(layoutId, container, false);
        View refreshView = v.findViewById(R.id.fragment_end_users_refresh);
        this.swipeRefreshLayout = (SwipeRefreshLayout)refreshView;
        View listView = v.findViewById(R.id.fragment_end_users_rv);
        this.rvEndUsers = (EmptyRecyclerView)listView;
        View newErrorView = v.findViewById(R.id.fragment_end_users_new_error_tv);
        TextView newErrorTv = (TextView)newErrorView;
        View totalView = v.findViewById(R.id.fragment_end_users_total_tv);
        this.tvTotalEndUsers = (TextView)totalView;
        View toolbarView = v.findViewById(R.id.fragment_end_users_toolbar);
        this.toolbar = (EndUsersToolbar)toolbarView;
        View noEndUserView = v.findViewById(R.id.fragment_end_users_no_end_user_tv);
        this.tvNoEndUser = (TextView)noEndUserView;
        View backgroundView = v.findViewById(R.id.fragment_end_users_cl);
        this.backgroundCl = (ConstraintLayout)backgroundView;
        FragmentActivity activity = this.getActivity();
        ConstraintLayout constraintLayout = this.backgroundCl;
        ActivityLayoutHelper.applyBackground(activity, constraintLayout);
        EndUsersToolbar endUsersToolbar = this.toolbar;
        // Changes to the search text go to a SearchQueryListener built with this fragment.
        endUsersToolbar.getSearch().setOnQueryTextListener(new SearchQueryListener(this));
        EndUsersPresenter endUsersPresenter = this.presenter;
        // The toolbar starts in the presenter's current mode only when both the presenter and the
        // mode exist, because setMode switches on the mode's ordinal and would throw on null.
        if (endUsersPresenter != null) {
            EndUsersPresenter2.Mode mode = endUsersPresenter.getMode();
            if (mode != null) {
                EndUsersToolbar endUsersToolbar2 = this.toolbar;
                endUsersToolbar2.setMode(mode);
            }
        }
        this.toolbar.setOnBackClick(new OnClickDispatcher(10, this));
        this.toolbar.setOnFilterClick(new ClickDispatcher(6, this));
        this.toolbar.setListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        this.rvEndUsers.setLayoutManager(linearLayoutManager);
        this.rvEndUsers.setItemAnimator(new DefaultItemAnimator());
        // A new adapter is created each time the view is created, so previously loaded rows are
        // dropped and onViewCreated loads them again.
        this.adapter = new EndUsersAdapter(this);
        this.rvEndUsers.setAdapter(this.adapter);
        this.rvEndUsers.setEmptyView(this.tvNoEndUser);
        this.swipeRefreshLayout.setColorSchemeColors(this.getResources().getColor(R.color.color_swipe_refresh));
        // Pull-to-refresh goes through a TaskDispatcher that holds this fragment;
        // stopRefreshSpinner ends the spinner.
        this.swipeRefreshLayout.setOnRefreshListener(new TaskDispatcher(10, this));
        return v;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each call re-reads the presenter field and is skipped while it is null. The three loads
        // run in this order: first page, page at offset 0, then the filter state.
        EndUsersPresenter endUsersPresenter = this.presenter;
        if (endUsersPresenter != null) {
            endUsersPresenter.loadFirstPage();
        }
        if ((endUsersPresenter = this.presenter) != null) {
            endUsersPresenter.loadPage(0);
        }
        if ((endUsersPresenter = this.presenter) != null) {
            endUsersPresenter.showFilterState();
        }
    }

    @Override
    public final void onEndUserRegistered(String successMessage) {
        EndUsersFragmentHost endUsersFragmentHost = this.host;
        if (endUsersFragmentHost != null) {
            // Forwards the given string to the host's search with newSearch set to false.
            endUsersFragmentHost.search(successMessage, false);
        }
    }

    @Override
    public final void showMessage(String totalEndUsers) {
        // This plain formatted text is used only for brands outside the list below.
        String numberText = this.getResources().getString(R.string.total_end_users, totalEndUsers);
        // These brands show the total as formatted HTML
        if (Oem.HOME_ENERGY_CONNECT.isCurrent() || Oem.EKZ.isCurrent() || Oem.ENERGY_CONNECT.isCurrent() || Oem.HELION.isCurrent() || Oem.ETAVIS.isCurrent() || Oem.ENVISION.isCurrent() || Oem.EZEE.isCurrent() || Oem.HEIM_AG.isCurrent() || Oem.SOLAREINS.isCurrent()) {
            Resources resources = this.getResources();
            int n = R.string.total_end_users;
            // For the listed brands, the count is first wrapped by AppUtils.valueHtml and the
            // result is parsed as HTML.
            String numberText2 = resources.getString(n, AppUtils.valueHtml(this.getActivity(), totalEndUsers));
            TextView textView = this.tvTotalEndUsers;
            textView.setText(Html.fromHtml(numberText2));
        } else {
            TextView textView = this.tvTotalEndUsers;
            textView.setText(numberText);
        }
    }

    @Override
    public final void onSearchToggled(boolean isSearchActive) {
        EndUsersPresenter endUsersPresenter;
        // Opening search only switches the presenter to SEARCH mode; the current rows stay until
        // results arrive.
        if (isSearchActive) {
            endUsersPresenter = this.presenter;
            if (endUsersPresenter != null) {
                endUsersPresenter.setMode(EndUsersPresenter2.Mode.SEARCH);
            }
        } else {
            endUsersPresenter = this.presenter;
            if (endUsersPresenter != null) {
                endUsersPresenter.setMode(EndUsersPresenter2.Mode.VIEW);
            }
            // Clearing before loadPage(0) matters. showItems replaces the list only when the
            // adapter is empty and appends otherwise, so without the clear the first page would be
            // added after the old rows.
            EndUsersAdapter endUsersAdapter = this.adapter;
            if (endUsersAdapter != null) {
                endUsersAdapter.clear();
            }
            if ((endUsersPresenter = this.presenter) != null) {
                endUsersPresenter.loadPage(0);
            }
        }
    }

    @Override
    public final void onSearchClosed() {
        // Clears the presenter's search, then empties the list and reloads from offset 0, in the
        // same order used when leaving search mode.
        EndUsersPresenter endUsersPresenter = this.presenter;
        if (endUsersPresenter != null) {
            endUsersPresenter.clearSearch();
        }
        EndUsersAdapter endUsersAdapter = this.adapter;
        if (endUsersAdapter != null) {
            endUsersAdapter.clear();
        }
        if ((endUsersPresenter = this.presenter) != null) {
            endUsersPresenter.loadPage(0);
        }
    }

    /**
     * Implemented by the hosting activity, as the cast in onAttach requires.
     */
    public static interface EndUsersFragmentHost {
        public void search(String query, boolean newSearch);

        public void onClearSearch();
    }
}
