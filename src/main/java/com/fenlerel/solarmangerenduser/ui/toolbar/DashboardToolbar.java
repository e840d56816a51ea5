/*
 * Header bar of the dashboard, implementing NavigationHeaderView. Both constructors call
 * initViews, which inflates the layout, caches the views and wires the clicks. The logo reaches
 * Listener.onLogoClicked through a one-second debounce, while the settings, logout, bell and
 * support icons use dispatcher objects built with this toolbar. The access and errors setters show
 * their label when there is content and hide it otherwise, and setUserEmail and setUserName have
 * empty bodies.
 */
package com.fenlerel.solarmangerenduser.ui.toolbar;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlerel.solarmangerenduser.helion.R;

import app.addcar.DispatchClickListener;
import app.adddevice.MultiClickListener;
import app.dashboard.NavigationHeaderView;
import app.selectcar.ClickDispatcher;
import app.selectcar.ClickDispatcher2;
import toolbar.UserDetailToolbarContract;

public final class DashboardToolbar extends AppBarLayout implements NavigationHeaderView {
    public static final int DEFAULT_STYLE_RES = 0;
    public TextView errorsText;
    public TextView accessText;
    public ImageView logoImage;
    public ImageView notificationBadge;
    public ImageView logoutIcon;
    /**
     * Set through setListener. While it is null, logo clicks are dropped.
     */
    public Listener listener;

    public DashboardToolbar(Context context) {
        super(context, null);
        initViews();
    }

    public DashboardToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public final void initViews() {
        View view = View.inflate(getContext(), R.layout.toolbar_dashboard, this);
        this.errorsText = (TextView) view.findViewById(R.id.toolbar_dashboard_errors_tv);
        this.logoImage = (ImageView) view.findViewById(R.id.toolbar_dashboard_logo_iv);
        this.notificationBadge = (ImageView) view.findViewById(R.id.toolbar_notifications_count_iv);
        this.logoutIcon = (ImageView) view.findViewById(R.id.toolbar_dashboard_logout_icon_iv);
        this.accessText = (TextView) view.findViewById(R.id.toolbar_dashboard_access_tv);
        if (this.logoImage != null) {
            this.logoImage.setOnClickListener(new View.OnClickListener() {
                // Starts at 0, so the first click passes.
                public long lastClickTime;

                // Ignores clicks that follow the previous one within a second
                @Override
                public final void onClick(View view) {
                    // Example: a click at 5000 ms passes, and one at 5800 ms is ignored because
                    // 800 < 1000. Ignored clicks do not update lastClickTime, so a click at 6100
                    // ms passes.
                    if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000L) {
                        return;
                    }
                    this.lastClickTime = SystemClock.elapsedRealtime();
                    Listener listener = DashboardToolbar.this.listener;
                    if (listener != null) {
                        listener.onLogoClicked();
                    }
                }
            });
        }
        // The settings, bell and support icons are looked up without null checks, so the layout
        // must contain them.
        findViewById(R.id.toolbar_dashboard_settings_iv).setOnClickListener(new MultiClickListener(28, this));
        if (this.logoutIcon != null) {
            this.logoutIcon.setOnClickListener(new DispatchClickListener(29, this));
        }
        findViewById(R.id.toolbar_dashboard_bell_icon_iv).setOnClickListener(new ClickDispatcher(24, this));
        findViewById(R.id.toolbar_dashboard_support_iv).setOnClickListener(new ClickDispatcher2(24, this));
    }

    @Override
    public void setLogo(int imageResource) {
        if (this.logoImage != null) {
            this.logoImage.setImageResource(imageResource);
        }
    }

    @Override
    public void setUserEmail(String userEmail) {
    }

    @Override
    public void setUserName(String userName) {
    }

    @Override
    public void setAccess(String accessString) {
        // An empty string hides the label. The argument must be non-null.
        if (accessString.length() > 0) {
            if (this.accessText != null) {
                this.accessText.setVisibility(View.VISIBLE);
            }
            if (this.accessText != null) {
                this.accessText.setText(accessString);
            }
        } else if (this.accessText != null) {
            this.accessText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setErrorsCount(int errorsCount) {
        // Zero or negative counts hide the label. For example, 3 shows the text "3".
        if (errorsCount > 0) {
            if (this.errorsText != null) {
                this.errorsText.setVisibility(View.VISIBLE);
            }
            if (this.errorsText != null) {
                this.errorsText.setText(String.valueOf(errorsCount));
            }
        } else if (this.errorsText != null) {
            this.errorsText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNotificationBadge(boolean showBadge) {
        if (showBadge) {
            if (this.notificationBadge != null) {
                this.notificationBadge.setVisibility(View.VISIBLE);
            }
        } else if (this.notificationBadge != null) {
            this.notificationBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void hideHeader() {
        findViewById(R.id.toolbar_dashboard_bell_icon_iv).setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener(Object listenerObj) {
        // Throws ClassCastException if the object does not implement Listener.
        this.listener = (Listener) listenerObj;
    }

    /**
     * Adds five click callbacks to UserDetailToolbarContract. This class calls onLogoClicked from
     * the debounced logo listener.
     */
    public interface Listener extends UserDetailToolbarContract {
        void onSettingsClicked();

        void onLogoClicked();

        void onLogoutClicked();

        void onSupportClicked();

        void onBellClicked();
    }
}
