/*
 * Hosts screens inside a shared wrapper layout that adds a progress bar, and gives subclasses and
 * fragments helpers for fragment navigation, error dialogs, the keyboard and snackbars.
 * setContentView must run with a layout resource before the progress bar is used, since only that
 * overload assigns it. BaseFragment.showLoading and hideLoading write the isLoading flag and
 * dispatchTouchEvent reads it, so while it is true the whole screen ignores touches.
 */
package app.ui.viewmodel

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.error.ErrorDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.fenlerel.solarmangerenduser.helion.R
import navigation.FragmentNavigator
import status.ServiceStatus
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity() {

    /**
     * This is field-injected, so injection must happen before addFragment or replaceFragment, or
     * reading the lateinit property throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var fragmentUtils: FragmentNavigator

    var isLoading: Boolean = false

    lateinit var progressBar: ProgressBar

    fun addFragment(@IdRes container: Int, fragment: Fragment?, addToBackStack: Boolean) {
        // Transactions are skipped once the activity is finishing or destroyed, so a late call
        // does nothing.
        if (!isFinishing && !isDestroyed) {
            fragmentUtils.addFragment(supportFragmentManager, fragment, container, addToBackStack)
        }
    }

    fun replaceFragment(@IdRes container: Int, fragment: Fragment?, addToBackStack: Boolean) {
        if (!isFinishing && !isDestroyed) {
            fragmentUtils.replaceFragment(supportFragmentManager, fragment, container, addToBackStack)
        }
    }

    fun showErrorDialog(type: ServiceStatus?, listener: ErrorDialogFragment.Listener?) {
        val errorDialogFragment = ErrorDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("type_key", type)
            }
            // Not cancelable, so a back press or an outside tap cannot dismiss it; the listener is
            // set on the instance rather than stored in the arguments bundle.
            isCancelable = false
            this.listener = listener
        }
        errorDialogFragment.show(supportFragmentManager, ErrorDialogFragment::class.java.simpleName)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false without calling super keeps the event from reaching any view in the
        // window.
        return if (isLoading) {
            // Block all touches when loading!
            false
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Devices whose isTablet resource is true follow the user's rotation setting; all others
        // are locked to portrait.
        requestedOrientation = if (resources.getBoolean(R.bool.isTablet)) {
            ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun setContentView(layoutResID: Int) {
        val view = View.inflate(this, R.layout.activity_base, null)
        super.setContentView(view)

        val layout = view.findViewById<FrameLayout>(R.id.activity_base_layout)
        // The subclass layout is inflated as a child of the wrapper frame, so it sits in the same
        // hierarchy as the wrapper's progress bar.
        layoutInflater.inflate(layoutResID, layout)

        progressBar = findViewById(R.id.activity_base_progress)
    }

    fun showKeyboard(view: View?) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showSnackBar(message: String) {

        //region Style Snack bar
        val snack = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT)
        val snackBackgroundColor: Int = getColor(R.color.background1)
        val snackTextColor: Int = getColor(R.color.base)
        // The cast of child 0 to SnackbarContentLayout reaches the message text view; a snackbar
        // with a different internal layout would throw ClassCastException here.
        snack.view.run {
            setBackgroundColor(snackBackgroundColor)
            ((this as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(snackTextColor)
        }
        //endregion

        snack.show()
    }
}
