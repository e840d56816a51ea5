/*
 * Builds a static energy-status info screen. onCreateView inflates the layout, colours three
 * status circles, wires the toolbar back button and, only for ENVISION, paints a gradient
 * background. The fragment keeps no state beyond the three circle references and never calls its
 * presenter.
 */
package app.energyinfo

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.base.BasePresenterContract
import com.fenlerel.solarmangerenduser.data.model.Oem
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.toolbar.SimpleToolbar
import com.fenlerel.solarmangerenduser.ui.widget.CircleView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class EnergyInfoSubUserFragment :
    HiltBaseFragment<BasePresenterContract>() {

    /**
     * Nullable because they are set only in onCreateView; every use goes through ?., so a missing
     * view id just skips that circle's colour.
     */
    private var excessEnergyCircle: CircleView? = null
    private var partlyEnergyCircle: CircleView? = null
    private var noEnergyCircle: CircleView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_info_energy_sub_user, container, false)

        excessEnergyCircle = inflate.findViewById(R.id.excess_energy_availableCv)
        partlyEnergyCircle = inflate.findViewById(R.id.partly_energy_availableCv)
        noEnergyCircle = inflate.findViewById(R.id.no_energy_availableCv)

        // Back taps go through the activity's OnBackPressedDispatcher, so registered back
        // callbacks run before the default handling.
        inflate.findViewById<SimpleToolbar>(R.id.fragment_notification_settings_toolbar)
            ?.setOnBackClickListener(View.OnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            })

        excessEnergyCircle?.setColor(resources.getColor(R.color.lime_green))
        // The no-energy colour depends on the OEM: EZEE gets main_red, any other OEM gets the
        // energy-info red.
        noEnergyCircle?.setColor(
            if (Oem.EZEE.isCurrent()) resources.getColor(R.color.main_red)
            else resources.getColor(R.color.color_status_energy_info_red))
        partlyEnergyCircle?.setColor(resources.getColor(R.color.color_status_energy_info_yelow))

        val activity = activity

        // background_cl must exist and be a LinearLayoutCompat, or this cast throws.
        val tv = inflate.findViewById<View>(R.id.background_cl) as LinearLayoutCompat

        if (Oem.ENVISION.isCurrent()) {
            // Four colours are spread evenly from top to bottom; activity!! expects the fragment
            // to be attached while its view is created.
            tv.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,

                intArrayOf(
                    ContextCompat.getColor(activity!!, R.color.color1),
                    ContextCompat.getColor(activity, R.color.color2),
                    ContextCompat.getColor(activity, R.color.color3),
                    ContextCompat.getColor(activity, R.color.color4)
                )
            )
        }

        return inflate
    }

    companion object {
        const val ZERO = 0
    }
}
