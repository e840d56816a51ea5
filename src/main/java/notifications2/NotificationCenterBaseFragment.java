/*
 * Shared screen logic for the notification center. onCreateView builds the layout, installs a
 * toolbar supplied by the subclass, wires pull-to-refresh and creates the list adapter in the
 * presenter's time zone. onViewCreated then asks the presenter to stop refreshing and to reload,
 * and the presenter's callback drives the placeholder, the list and the refresh indicator through
 * the NotificationCenterView methods. The presenter must be set before onCreateView, and the
 * adapter exists only from onCreateView on.
 */
package notifications2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.notifications.ui.NotificationAdapter;
import app.base.BaseFragment;
import app.callbacks2.CallbackDispatcher2;

import com.fenlerel.solarmangerenduser.data.model.local.notifications.Notification;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.EmptyRecyclerView;

import helpers.ActivityLayoutHelper;

import toolbar.UserDetailToolbarContract;

import java.util.List;

public abstract class NotificationCenterBaseFragment<ToolBar extends UserDetailToolbarContract> extends BaseFragment<NotificationCenterPresenterView> implements NotificationCenterView {
    public NotificationAdapter adapter;
    public ToolBar toolBar;

    /**
     * Called from every onCreateView; the result must also be a View, because it is cast and added
     * to the toolbar container.
     */
    public abstract ToolBar createToolBar();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_center, container, false);
        toolBar = createToolBar();

        FrameLayout toolbarContainer = view.findViewById(R.id.fragment_notification_toolbar_container);
        if (toolbarContainer != null) {
            toolbarContainer.addView((View) toolBar);
        }


        ConstraintLayout constraintLayout = view.findViewById(R.id.fragment_notification_center_cl);
        SwipeRefreshLayout swipeRefresh = view.findViewById(R.id.fragment_notification_center_refresh);
        ActivityLayoutHelper.adjustLayout(getActivity(), constraintLayout);
        if (swipeRefresh != null) {
            Resources resources = getResources();
            // getColor with a null theme reads the accent color straight from resources.
            int color = resources.getColor(R.color.main_accent, null);
            swipeRefresh.setColorSchemeColors(color);
        }


        if (swipeRefresh != null) {
            // Pull-to-refresh is routed through CallbackDispatcher2, with this fragment as the
            // target.
            swipeRefresh.setOnRefreshListener(new CallbackDispatcher2(11, this));
        }


        // The adapter formats times in the presenter's zone. The recycler view is not
        // null-checked, so the layout must contain notification_center_rv.
        adapter = new NotificationAdapter(((NotificationCenterPresenterView) presenter).getTimeZone());
        EmptyRecyclerView recyclerView = view.findViewById(R.id.notification_center_rv);
        recyclerView.setAdapter(adapter);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NotificationCenterPresenterView notificationCenterPresenterView = (NotificationCenterPresenterView) presenter;
        if (notificationCenterPresenterView != null) {
            // The refresh-indicator request goes first, then the reload whose callback fills the
            // list; both steps are skipped when no presenter is set.
            notificationCenterPresenterView.stopRefreshing();
        }
        NotificationCenterPresenterView notificationCenterPresenterView2 = (NotificationCenterPresenterView) presenter;
        if (notificationCenterPresenterView2 != null) {
            notificationCenterPresenterView2.refreshNotifications();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        NotificationCenterPresenterView mPresenter = (NotificationCenterPresenterView) presenter;
        // Unlike onViewCreated, there is no null check here, so a presenter must be set when the
        // view is destroyed.
        mPresenter.clearCache();
    }

    @Override
    public final void showNotifications(List<Notification> notifications) {
        // The adapter's differ receives the new list; calling this before onCreateView fails
        // because adapter is still null.
        adapter.differ.submitList(notifications);
    }

    @Override
    public final void hidePlaceholder() {
        View view = getView();

        // When there is no view or no placeholder in it, hidePlaceholder and showPlaceholder do
        // nothing.
        LinearLayout linearLayout = null;
        if (view != null) {
            linearLayout = view.findViewById(R.id.notification_center_placeholder);
        }
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showPlaceholder() {
        View view = getView();
        LinearLayout linearLayout = null;
        if (view != null) {
            linearLayout = view.findViewById(R.id.notification_center_placeholder);
        }
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void stopRefreshing() {
        View view = getView();
        SwipeRefreshLayout swipeRefresh = null;
        if (view != null) {
            swipeRefresh = view.findViewById(R.id.fragment_notification_center_refresh);
        }
        if (swipeRefresh != null) {
            // When the view is gone, a callback after onDestroyView simply returns.
            swipeRefresh.setRefreshing(false);
        }
    }
}
