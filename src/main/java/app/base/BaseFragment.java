/*
 * Base for screen fragments that share the BaseView contract with their host activity. The
 * presenter is attached in onAttach if it is already injected. It is detached in both onDestroy
 * and onDetach, and the field is nulled after onDetach. Loading, snackbar and dialog calls go to
 * the host BaseActivity and do nothing while the fragment has no activity. Subclasses override the
 * empty hooks, and BackStackListener calls onBackStackReturned on the fragment that is on top.
 */
package app.base;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.dialog.LimitReachedDialogFragment;
import app.ui.dialog.PremiumFeatureDialogFragment;
import app.ui.error.ErrorDialogFragment;
import android.util.Log;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.PaymentWebActivity;

import javax.inject.Inject;

import status.ServiceStatus;

/**
 * T - presentable object
 */
public abstract class BaseFragment<T extends BasePresenterContract>
        extends Fragment implements BaseView {

    /**
     * It holds the runtime subclass's simple name, not BaseFragment's, and is used as the log tag.
     */
    public final String tag2;

    @Inject
    public T presenter;

    public BaseFragment() {
        tag2 = getClass().getSimpleName();
    }

    /**
     * The presenter is attached only if injection has already set it; otherwise this fragment
     * stays without a presenter view.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onViewDetached();
            presenter.onViewDestroyed();
        }
        super.onDestroy();
        Log.d(tag2, "onDestroy -------> onDestroy");
    }

    /**
     * Nulling the presenter here means a later re-attach gets no presenter unless injection sets
     * it again.
     */
    @Override
    public void onDetach() {
        if (presenter != null) {
            Log.d(tag2, "mActions not null");
            presenter.onViewDetached();
        }
        presenter = null;
        super.onDetach();
        Log.d(tag2, "onDetach -------> onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The host must be a BaseActivity, or the cast throws; this same cast is in every
        // delegating method below.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.hideKeyboard();
        }
    }

    /**
     * Called by BackStackListener after a back-stack change, but only while this fragment is
     * current and is not a NoToolbarFragment.
     */
    public void onBackStackReturned() {
        // override this method in child fragments!
    }

    public final boolean isLandscape() {
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: {
                return true;
            }
            case Configuration.ORIENTATION_PORTRAIT: {
                return false;
            }
            // Undefined and any other orientation value count as not landscape.
            case Configuration.ORIENTATION_UNDEFINED:
            default:
                return false;
        }
    }

    /**
     * This is the same resource flag BaseActivity uses to choose between free rotation and locked
     * portrait.
     */
    public final boolean isTablet() {
        return getResources().getBoolean(R.bool.isTablet);
    }

    @Override
    public void hideLoading() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.hideLoading();
        }
    }

    @Override
    public void showLoading() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.showLoading();
        }
    }

    @Override
    public final void showSnackBar(String message) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.showSnackBar(message);
        }
    }

    @Override
    public final void showSnackBar(int message, Object... args) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.showSnackBar(message, args);
        }
    }

    @Override
    public final void showRatingDialog(ServiceStatus serviceStatus, ErrorDialogFragment.Listener listener) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.showRatingDialog(serviceStatus, listener);
        }
    }

    public void onFragmentHidden() {
        // empty by default
    }

    public void onFragmentVisible() {
        // empty by default
    }

    public void onFragmentReady() {
        // empty by default
    }

    @Override
    public void openPaymentScreen(String url) {
        // requireContext throws if the fragment is not attached, unlike the null-guarded methods
        // around it.
        PaymentWebActivity.UrlLauncher.start(requireContext(), url);
    }

    @Override
    public final void showLimitReachedDialog() {
        if (getActivity() != null) {
            LimitReachedDialogFragment dialog = new LimitReachedDialogFragment();
            dialog.show(getActivity().getSupportFragmentManager(), "upgrade_subscription_dialog");
        }
    }

    @Override
    public final void showPremiumFeatureDialog() {
        if (getActivity() != null) {
            PremiumFeatureDialogFragment dialog = new PremiumFeatureDialogFragment();
            // This uses the same tag as showLimitReachedDialog, though the activity's version uses
            // a separate tag.
            dialog.show(getActivity().getSupportFragmentManager(), "upgrade_subscription_dialog");
        }
    }
}
