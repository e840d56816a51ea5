package helpers

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Gives a screen's root layout the background of the activity (or context) it is shown in:
 * the theme's window background, so the layout looks the same as the window behind it.
 * The callers use several names for this one operation; all of them lead to [applyBackground].
 * A null activity (fragment not attached) or view leaves everything as it is.
 */
object ActivityLayoutHelper {

    @JvmStatic
    fun applyBackground(activity: Context?, backgroundView: View?) {
        if (activity == null || backgroundView == null) return
        val value = TypedValue()
        if (!activity.theme.resolveAttribute(android.R.attr.windowBackground, value, true)) return
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            backgroundView.setBackgroundColor(value.data)
        } else if (value.resourceId != 0) {
            backgroundView.background = ContextCompat.getDrawable(activity, value.resourceId)
        }
    }

    @JvmStatic
    fun setupBackground(activity: Context?, backgroundView: View?) = applyBackground(activity, backgroundView)

    @JvmStatic
    fun attachBackground(activity: Context?, backgroundView: View?) = applyBackground(activity, backgroundView)

    @JvmStatic
    fun updateBackground(activity: Context?, backgroundView: View?) = applyBackground(activity, backgroundView)

    @JvmStatic
    fun adjustLayout(activity: Context?, backgroundView: View?) = applyBackground(activity, backgroundView)

    @JvmStatic
    fun applyInsets(activity: Context?, backgroundView: View?) = applyBackground(activity, backgroundView)

    @JvmStatic
    fun applyTo(activity: Context?, backgroundView: View?) = applyBackground(activity, backgroundView)

    @JvmStatic
    fun apply(activity: Context?, backgroundView: View?) = applyBackground(activity, backgroundView)

    @JvmStatic
    fun applyToActivity(activity: Context?, backgroundView: View?) = applyBackground(activity, backgroundView)

    @JvmStatic
    fun applyLayout(activity: Context?, backgroundView: View?) = applyBackground(activity, backgroundView)

    @JvmStatic
    fun setup(activity: Context?, backgroundView: View?) = applyBackground(activity, backgroundView)

    @JvmStatic
    fun setupLayout(activity: Context?, backgroundView: View?) = applyBackground(activity, backgroundView)

    @JvmStatic
    fun setUpLayout(activity: Context?, backgroundView: View?) = applyBackground(activity, backgroundView)
}
