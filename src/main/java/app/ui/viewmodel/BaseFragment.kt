/*
 * Provides a fragment base tied to a view model of type VM that turns the view model's LiveData
 * streams into UI effects. When the view is created it subscribes to four streams: data errors,
 * maintenance errors, loading state and snackbar messages. Each effect (dialog, snackbar,
 * keyboard, progress) is routed to the host activity, which is either this package's BaseActivity
 * or app.base.BaseActivity. For the former the helpers act on its fields directly, and for the
 * latter they call its own methods. Loading state is shared through the host's isLoading flag and
 * progress bar.
 */
package app.ui.viewmodel

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.ui.dialog.LimitReachedDialogFragment
import app.ui.dialog.PremiumFeatureDialogFragment
import app.ui.error.ErrorDialogFragment
import android.util.Log
import com.fenlerel.solarmangerenduser.ui.main.PaymentWebActivity
import status.ServiceStatus

abstract class BaseFragment<VM : BaseViewModel> : Fragment() {

    /**
     * Each subscribe helper calls this once, so it runs four times per view creation; returning
     * one shared instance keeps all observers on the same view model.
     */
    abstract fun getViewModel(): VM

    override fun onPause() {
        super.onPause()

        // Hiding here closes any open soft keyboard when the fragment leaves the foreground.
        hideKeyboard()
    }

    open fun onInternetConnectionRenewed() { /* Do nothing */ }

    open fun onInternetConnectionLost() { /* Do nothing */ }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are bound to viewLifecycleOwner, so they are removed with the view and
        // added again for each new view without piling up.
        subscribeToErrorData()
        subscribeToMaintenanceError()
        subscribeToLoadingData()
        subscribeToSnackBarMessage()
    }

    fun openPaymentScreen(url: String?) {
        // The !! throws NullPointerException for a null url, and requireContext throws
        // IllegalStateException when the fragment is detached.
        PaymentWebActivity.UrlLauncher.start(requireContext(), url!!)
    }

    fun showInternetConnectionError(listener: ErrorDialogFragment.Listener?) {

        when (activity) {
            // A null activity matches this first branch, where the safe call makes the call a
            // no-op. A host of app.base.BaseActivity that is not this package's BaseActivity falls
            // to the second branch, and any other host matches neither, so nothing is shown. The
            // same branch shape repeats in the keyboard, snackbar and loading helpers below.
            null, is BaseActivity -> {
                val activity = activity as? BaseActivity
                activity?.showErrorDialog(
                    ServiceStatus.NO_CONNECTION,
                    listener
                )
            }
            null, is app.base.BaseActivity<*> -> {
                val activityEndUser = responsiveBaseActivity
                activityEndUser?.showRatingDialog(
                    ServiceStatus.NO_CONNECTION,
                    listener
                )
            }
        }

    }

    fun showLimitReachedDialog() {
        // With no host activity attached, the dialog is not shown.
        activity?.let { activity ->
            LimitReachedDialogFragment().show(activity.supportFragmentManager, LimitReachedDialogFragment::class.java.simpleName)

        }
    }

    fun showPremiumFeatureDialog() {
        activity?.let { activity ->
            PremiumFeatureDialogFragment().show(activity.supportFragmentManager, PremiumFeatureDialogFragment::class.java.simpleName)

        }
    }

    private val responsiveBaseActivity: app.base.BaseActivity<*>?
        get() {
            // Reads activity again on every access, returning null when the fragment is detached
            // or the host is of another type.
            return if (activity is app.base.BaseActivity<*>)
                (activity as app.base.BaseActivity<*>?)
            else
                null
        }

    private val baseActivity: BaseActivity?
        get() {
            return if (activity is BaseActivity)
                activity as BaseActivity?
            else
                null
        }

    fun showServerMaintenanceError(listener: ErrorDialogFragment.Listener?) {

        when (activity) {
            null, is BaseActivity -> {
                val activity = activity as? BaseActivity
                activity?.showErrorDialog(
                    ServiceStatus.SERVER_MAINTENANCE,
                    listener
                )
            }
            null, is app.base.BaseActivity<*> -> {
                val activityEndUser = responsiveBaseActivity
                activityEndUser?.showRatingDialog(
                    ServiceStatus.SERVER_MAINTENANCE,
                    listener
                )
            }
        }

    }

    fun showKeyboard(view: View?) {
        when (activity) {
            null, is BaseActivity -> {
                baseActivity?.showKeyboard(view)
            }
            null, is app.base.BaseActivity<*> -> {
                responsiveBaseActivity?.showKeyboard(view)
            }
        }
    }

    fun hideKeyboard() {
        when {
            activity == null || activity is BaseActivity -> {
                val baseActivity = baseActivity
                if (baseActivity != null) {
                    val imm: InputMethodManager =
                        baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Passing the decor view's window token lets the keyboard be hidden without
                    // needing the focused view.
                    imm.hideSoftInputFromWindow(baseActivity.window.decorView.windowToken, 0)
                }
            }
            activity == null || activity is app.base.BaseActivity<*> -> {
                val baseActivity = responsiveBaseActivity
                baseActivity?.hideKeyboard()
            }
        }
    }

    /**
     * The format arguments fill the string resource; for example, a resource "%1$d items" with
     * formatArgs 3 yields "3 items".
     */
    fun showSnackBar(@StringRes stringResId: Int, vararg formatArgs: Any) {

        when (activity) {
            null, is BaseActivity -> {
                baseActivity?.showSnackBar(getString(stringResId, *formatArgs))
            }
            null, is app.base.BaseActivity<*> -> {
                responsiveBaseActivity?.showSnackBar(getString(stringResId, *formatArgs))
            }
        }

    }

    fun showSnackBar(message: String?) {

        when (activity) {
            null, is BaseActivity -> {
                // A null message shows nothing, for example a throwable from subscribeToErrorData
                // that has no localized message.
                if (message != null) baseActivity?.showSnackBar(message)
            }
            null, is app.base.BaseActivity<*> -> {
                if (message != null) responsiveBaseActivity?.showSnackBar(message)
            }
        }

    }

    fun showLoading() {

        when (activity) {
            null, is BaseActivity -> {
                baseActivity?.let { baseActivity ->
                    baseActivity.isLoading = true
                    baseActivity.progressBar.visibility = View.VISIBLE
                }
            }
            null, is app.base.BaseActivity<*> -> {
                responsiveBaseActivity?.showLoading()
            }
        }

    }

    fun hideLoading() {

        when (activity) {
            null, is BaseActivity -> {
                baseActivity?.let { baseActivity ->
                    baseActivity.isLoading = false
                    baseActivity.progressBar.visibility = View.GONE
                }

            }
            null, is app.base.BaseActivity<*> -> {
                responsiveBaseActivity?.hideLoading()
            }
        }

    }

    fun isCurrentFragment(): Boolean {
        // A detached fragment returns false before the when is evaluated.
        activity ?: return false

        return when (activity) {
            null, is BaseActivity -> {
                val topFragment =
                    baseActivity?.let { it.fragmentUtils.getCurrentFragment(it.supportFragmentManager) }
                // The check uses identity, so it is true only when this exact instance is the
                // fragment the navigator reports as current.
                this === topFragment
            }
            null, is app.base.BaseActivity<*> -> {
                val topFragment = responsiveBaseActivity?.currentFragment
                this === topFragment
            }
            else -> {
                false
            }
        }
    }

    private fun subscribeToMaintenanceError() {
        // Logs the event and shows the maintenance dialog, passing a MaintenanceRetryListener
        // bound to this fragment.
        getViewModel().maintenanceError.observe(viewLifecycleOwner, EventObserver {
            Log.e(BaseFragment::class.java.simpleName, "Maintenance error occurred!")
            showServerMaintenanceError(MaintenanceRetryListener(this))
        })
    }

    private fun subscribeToErrorData() {
        getViewModel().dataError.observe(viewLifecycleOwner, EventObserver { throwable ->
            Log.e(BaseFragment::class.java.simpleName, "Error occurred: $throwable")
            showSnackBar(throwable.localizedMessage)
        })
    }

    private fun subscribeToSnackBarMessage() {
        getViewModel().snackBarMessage.observe(viewLifecycleOwner, EventObserver { message ->
            showSnackBar(message)
        })
    }

    private fun subscribeToLoadingData() {
        // This uses a plain observer rather than EventObserver; LiveData delivers the latest value
        // to a newly active observer, so the loading state is applied again when the view is
        // recreated.
        getViewModel().dataLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }
}
