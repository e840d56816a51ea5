/*
 * Screen showing the installed and latest software versions, with an update button whose look
 * depends on the current Oem. onViewCreated binds the views, wires the click dispatcher and
 * swipe-to-refresh, asks the presenter to check permission and load the available version, and
 * enables the update button three seconds later. The VersionsView methods are called by the
 * presenter and by VersionsErrorHandler. showUpdateProgress starts an endlessly rotating icon, and
 * resetUpdateButton stops it. The view fields are only assigned in onViewCreated and are used
 * without checks, so a VersionsView call made before that throws NullPointerException.
 */
package app.versions;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adddevice.OnClickDispatcher;
import app.ui.dialog.SoftwareUpdateDialogFragment;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment that shows the installed and the latest software version. This fragment implements
 * the methods from {@link VersionsView} and uses the one from {@link VersionsPresenter}.
 */
@AndroidEntryPoint
public final class VersionsFragment extends VersionsBaseFragment<VersionsPresenter> implements VersionsView {

    /**
     * Starting level of the rotation animation.
     */
    public static final int INITIAL_VALUE = 0;

    public SwipeRefreshLayout refreshLayout;

    public ProgressBar loader;

    public MaterialButton updateButton;

    public LinearLayout contentContainer;

    public TextView installedVersionTv;

    public TextView latestVersionTv;

    /**
     * Non-null only from showUpdateProgress, when the icon is a RotateDrawable, until
     * resetUpdateButton clears it.
     */
    public ObjectAnimator rotationAnimator;

    /**
     * {@inheritDoc}
     *
     * @see VersionsView#showInstalledVersion(String)
     */
    @Override
    public void showInstalledVersion(String version) {
        installedVersionTv.setText(version);
    }

    /**
     * {@inheritDoc}
     *
     * @see VersionsView#resetUpdateButton()
     */
    @Override
    public void resetUpdateButton() {
        // Cancels the animation before dropping the reference, since an INFINITE animator would
        // otherwise keep running on the removed icon.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        rotationAnimator = null;
        updateButton.setIcon(null);

        // getActivity is null when detached, and then the icon is cleared but the button text is
        // left as it was.
        Context context = getActivity();
        if (context != null) {
            updateButton.setText(context.getText(R.string.start_software_update));
        }
    }

    @Override
    public void showVersionsDialog() {
        SoftwareUpdateDialogFragment dialog = new SoftwareUpdateDialogFragment();
        // The tag identifies this dialog in the child fragment manager.
        dialog.show(getChildFragmentManager(), "versions_se_dialog");
    }

    @Override
    public void enableUpdateButton() {
        updateButton.setEnabled(true);
        // The text colour defaults to base, with main_accent or base_white for two specific Oem
        // values.
        int color = R.color.base;

        if (Oem.CKW.isCurrent()) {
            color = R.color.main_accent;
        } else if (Oem.ETAVIS.isCurrent()) {
            color = R.color.base_white;
        }

        // This starting value is overwritten in every branch below, so the stroke colour depends
        // only on the Oem checks that follow. One Oem gets base, another gets brand_color, and all
        // others get main_accent.
        var colorText = color;

        if (Oem.FEBESOL.isCurrent()) {
            colorText = R.color.base;
        } else if (Oem.ETAVIS.isCurrent()) {
            colorText = R.color.brand_color;
        } else {
            colorText = R.color.main_accent;
        }

        Context context = getActivity();
        if (context != null) {
            // The colours are applied only while attached; the enabled flag above is set either
            // way.
            updateButton.setStrokeColor(ColorStateList.valueOf(context.getColor(colorText)));
            updateButton.setTextColor(context.getColor(color));
        }
    }

    @Override
    public void disableUpdateButton() {
        // The disabled state uses the single inactive colour for both the stroke and the text.
        updateButton.setEnabled(false);
        Context context = getActivity();
        if (context != null) {
            updateButton.setStrokeColor(ColorStateList.valueOf(context.getColor(R.color.software_update_btn_inactive)));
            updateButton.setTextColor(context.getColor(R.color.software_update_btn_inactive));
        }

    }

    /**
     * {@inheritDoc}
     *
     * @see VersionsView#showUpdateProgress()
     */
    @Override
    public void showUpdateProgress() {
        Context context = getActivity();
        if (context != null) {
            // The icon is set first so that getIcon below returns the rotate drawable. When
            // detached, whatever icon is already there is inspected instead.
            updateButton.setIcon(ContextCompat.getDrawable(context, R.drawable.rotate_loading));
            updateButton.setText(context.getText(R.string.updating));
        }

        RotateDrawable drawable = null;

        Drawable icon = updateButton.getIcon();

        // Any other drawable type, or a null icon, skips the animation. resetUpdateButton still
        // works in that case because it null-checks the animator.
        if (icon instanceof RotateDrawable) {
            drawable = (RotateDrawable) icon;
        }

        if (drawable != null) {
            // Drawable levels run from 0 to 10000, so each one-second cycle sweeps the
            // RotateDrawable through its full configured rotation, repeating until cancelled.
            rotationAnimator =
                    ObjectAnimator.ofInt(drawable, "level", INITIAL_VALUE, 10000);
            rotationAnimator.setDuration(1000);
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimator.start();
        }
    }

    /**
     * {@inheritDoc}
     *
     * @see VersionsView#hideRefreshing()
     */
    @Override
    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showUpdateButton() {
        updateButton.setVisibility(View.VISIBLE);
    }

    /**
     * {@inheritDoc}
     *
     * @see VersionsView#showContent()
     */
    @Override
    public void showContent() {
        // Swaps the loader out for the content container.
        loader.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * {@inheritDoc}
     *
     * @see VersionsView#showLatestVersion(String)
     */
    @Override
    public void showLatestVersion(String version) {
        latestVersionTv.setText(version);
    }

    /**
     * {@inheritDoc}
     * <br>
     * Inflates the view of this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_versions, container, false);
    }

    /**
     * {@inheritDoc}
     * <br>
     * The essential implementations immediately after creating the view. In this case, we initialize
     * the views, set listeners and load the data from the presenter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Each lookup throws a NullPointerException naming the id if the layout lacks that view.
        View v0 = view.findViewById(R.id.fragment_versions_refresh);
        Intrinsics.checkNotNullExpressionValue(v0, "view.findViewById(R.id.fragment_versions_refresh)");
        refreshLayout = (SwipeRefreshLayout) v0;

        View v1 = view.findViewById(R.id.fragment_versions_loader);
        Intrinsics.checkNotNullExpressionValue(v1, "view.findViewById(R.id.fragment_versions_loader)");
        loader = (ProgressBar) v1;

        View v2 = view.findViewById(R.id.fragment_versions_update_btn);
        Intrinsics.checkNotNullExpressionValue(v2, "view.findViewById(R.id.f…ment_versions_update_btn)");
        updateButton = (MaterialButton) v2;

        View v3 = view.findViewById(R.id.fragment_versions_content_container);
        Intrinsics.checkNotNullExpressionValue(v3, "view.findViewById(R.id.f…rsions_content_container)");
        contentContainer = (LinearLayout) v3;

        View v4 = view.findViewById(R.id.fragment_versions_installed_version_code_tv);
        Intrinsics.checkNotNullExpressionValue(v4, "view.findViewById(R.id.f…nstalled_version_code_tv)");
        installedVersionTv = (TextView) v4;

        View v5 = view.findViewById(R.id.fragment_versions_latest_version_code_tv);
        Intrinsics.checkNotNullExpressionValue(v5, "view.findViewById(R.id.f…s_latest_version_code_tv)");
        latestVersionTv = (TextView) v5;

        updateButton.setOnClickListener(
                new OnClickDispatcher(18, this)
        );
        // A pull-to-refresh reloads the available version; the presenter clears the spinner
        // through hideRefreshing.
        refreshLayout.setOnRefreshListener(() -> {
            if (presenter != null) {
                presenter.loadAvailableVersion();
            }
        });

        // The permission check runs before loading, so the button's visibility is settled before
        // any version data arrives.
        if (presenter != null) {
            presenter.checkPermission();
        }
        if (presenter != null) {
            presenter.loadAvailableVersion();
        }

        // Handler() binds to the calling thread's looper, which is the main thread here. Three
        // seconds later it enables the button no matter what the load has done by then.
        new Handler().postDelayed((Runnable) (new Runnable() {

            @Override
            public void run() {
                VersionsFragment.this.enableUpdateButton();
            }
        }), 3000L);
    }
}
