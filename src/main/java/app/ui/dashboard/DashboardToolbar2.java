/*
 * Shows the end user's name, email and access level, plus a notification badge, in an app bar, and
 * sends taps on its back, settings and bell icons to click handlers. The constructor needs every
 * one of its child views and throws, naming the first one it cannot find. The setters from
 * NavigationHeaderView all write through getBinding, so a detached toolbar cannot be updated until
 * it is attached again.
 */
package app.ui.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.addcar.DispatchClickListener;
import app.adddevice.MultiClickListener;
import app.dashboard.NavigationHeaderView;
import app.selectcar.ClickDispatcher;
import toolbar.UserDetailToolbarContract;
import app.ui.binding.ToolbarEndUserDashboardBinding;
import app.util.AppUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * End-user dashboard toolbar. It binds its child views while attached and forwards clicks through the
 * listeners set up in the constructor.
 */
public final class DashboardToolbar2 extends AppBarLayout implements NavigationHeaderView {
    public static final int DEFAULT_FLAGS;
    /**
     * Set through setListener; it is null when the object passed there is not a ToolbarListener.
     */
    public ToolbarListener listener;
    public ToolbarEndUserDashboardBinding binding;

    public DashboardToolbar2(Context context) {
        super(context, null, 0);

        // Inflated without attaching and then added by hand, so the inflated AppBarLayout becomes
        // this toolbar's child and the lookups below search inside it.
        AppBarLayout appBarLayout = 
                (AppBarLayout) LayoutInflater.from(context).inflate(R.layout.toolbar_end_user_dasboard, this, false);
        addView(appBarLayout);
        // i always holds the id of the view being looked up, so when a lookup returns null the
        // exception below names that view.
        int i = R.id.toolbar_end_user_bell_icon_iv;
        ImageView imageView = (ImageView) AppUtils.findViewByIdDeep(appBarLayout, R.id.toolbar_end_user_bell_icon_iv);
        if (imageView != null) {
            i = R.id.toolbar_end_user_detail_access_tv;
            TextView textView = (TextView) AppUtils.findViewByIdDeep(appBarLayout, R.id.toolbar_end_user_detail_access_tv);
            if (textView != null) {
                i = R.id.toolbar_end_user_detail_back_iv;
                ImageView imageView2 = (ImageView) AppUtils.findViewByIdDeep(appBarLayout, R.id.toolbar_end_user_detail_back_iv);
                if (imageView2 != null) {
                    i = R.id.toolbar_end_user_detail_email_tv;
                    TextView textView2 = (TextView) AppUtils.findViewByIdDeep(appBarLayout, R.id.toolbar_end_user_detail_email_tv);
                    if (textView2 != null) {
                        i = R.id.toolbar_end_user_detail_info_container;
                        LinearLayout linearLayout = (LinearLayout) AppUtils.findViewByIdDeep(appBarLayout, R.id.toolbar_end_user_detail_info_container);
                        if (linearLayout != null) {
                            i = R.id.toolbar_end_user_detail_name_tv;
                            TextView textView3 = (TextView) AppUtils.findViewByIdDeep(appBarLayout, R.id.toolbar_end_user_detail_name_tv);
                            if (textView3 != null) {
                                i = R.id.toolbar_end_user_setting_iv;
                                ImageView imageView3 = (ImageView) AppUtils.findViewByIdDeep(appBarLayout, R.id.toolbar_end_user_setting_iv);
                                if (imageView3 != null) {
                                    i = R.id.toolbar_enduser_notifications_count_iv;
                                    ImageView imageView4 = (ImageView) AppUtils.findViewByIdDeep(appBarLayout, R.id.toolbar_enduser_notifications_count_iv);
                                    if (imageView4 != null) {
                                        // Reached only when all eight lookups found their view.
                                        ToolbarEndUserDashboardBinding toolbarEndUserDashboardBinding = new ToolbarEndUserDashboardBinding(imageView, textView, imageView2, textView2, textView3, imageView3, imageView4);

                                        this.binding = toolbarEndUserDashboardBinding;
                                        // Each click handler gets a fixed code and this toolbar.
                                        // The views keep these handlers as long as they exist,
                                        // including across detach and reattach.
                                        getBinding().toolbarEndUserDetailBackIv.setOnClickListener(new MultiClickListener(13, this));
                                        getBinding().toolbarEndUserSettingIv.setOnClickListener(new DispatchClickListener(9, this));
                                        getBinding().toolbarEndUserBellIconIv.setOnClickListener(new ClickDispatcher(11, this));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the settings icon is missing, i holds its id and the message ends with that
        // id's full resource name.
        String resourceName = appBarLayout.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The binding is set in the constructor and on reattach, and cleared on detach. View updates
     * must happen while it is set.
     */
    private ToolbarEndUserDashboardBinding getBinding() {
        ToolbarEndUserDashboardBinding toolbarEndUserDashboardBinding = this.binding;
        Intrinsics.checkNotNull(toolbarEndUserDashboardBinding);
        return toolbarEndUserDashboardBinding;
    }

    @Override
    public final void hideHeader() {
        // Only the bell icon is hidden; the name, the email and the other icons stay.
        getBinding().toolbarEndUserBellIconIv.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach the binding is null, so it is rebuilt from the child views still inside
        // this toolbar. The click handlers are not set again because those same views still carry
        // them.
        if (this.binding == null) {
            this.binding = new ToolbarEndUserDashboardBinding(
                    (ImageView) AppUtils.findViewByIdDeep(this, R.id.toolbar_end_user_bell_icon_iv),
                    (TextView) AppUtils.findViewByIdDeep(this, R.id.toolbar_end_user_detail_access_tv),
                    (ImageView) AppUtils.findViewByIdDeep(this, R.id.toolbar_end_user_detail_back_iv),
                    (TextView) AppUtils.findViewByIdDeep(this, R.id.toolbar_end_user_detail_email_tv),
                    (TextView) AppUtils.findViewByIdDeep(this, R.id.toolbar_end_user_detail_name_tv),
                    (ImageView) AppUtils.findViewByIdDeep(this, R.id.toolbar_end_user_setting_iv),
                    (ImageView) AppUtils.findViewByIdDeep(this, R.id.toolbar_enduser_notifications_count_iv));
        }
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // From here until the next attach, any setter throws from the null check in getBinding.
        this.binding = null;
    }

    @Override
    public void setAccess(String access) {
        Intrinsics.checkNotNullParameter(access, "access");
        // An empty access string shows "R/W"; any other value is shown as given, so "Read" stays
        // "Read".
        getBinding().toolbarEndUserDetailAccessTv.setText((access.length() == 0 ? 1 : 0) != 0 ? "R/W" : access);
    }

    @Override
    public void setErrorsCount(int errorsCount) {
    }

    @Override
    public void setListener(Object listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // An object that is not a ToolbarListener clears the current listener instead of being
        // rejected.
        this.listener = listener instanceof ToolbarListener ? (ToolbarListener) listener : null;
    }

    @Override
    public void setLogo(int resId) {
    }

    @Override
    public void setNotificationBadge(boolean enabled) {
        // 0 is View.VISIBLE and 4 is View.INVISIBLE; an invisible badge keeps its space, so the
        // layout around it keeps its size.
        getBinding().toolbarEnduserNotificationsCountIv.setVisibility((enabled) ? 0 : 4);
    }

    @Override
    public void setUserEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        if ((email.length() == 0 ? 1 : 0) != 0) {
            // GONE, not INVISIBLE, so an empty email takes no space instead of showing blank text.
            getBinding().toolbarEndUserDetailEmailTv.setVisibility(View.GONE);
        } else {
            // Made visible again because an earlier empty email may have set it to GONE.
            getBinding().toolbarEndUserDetailEmailTv.setVisibility(View.VISIBLE);
            getBinding().toolbarEndUserDetailEmailTv.setText(email);
        }
    }

    @Override
    public void setUserName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        getBinding().toolbarEndUserDetailNameTv.setText(name);
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Callbacks for the three tappable icons, on top of whatever UserDetailToolbarContract
     * requires.
     */
    public interface ToolbarListener extends UserDetailToolbarContract {
        void onBackClicked();

        void onBellClicked();

        void onSettingsClicked();
    }
}
