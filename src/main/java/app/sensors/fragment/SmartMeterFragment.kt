/*
 * Shows the smart-meter sensors in a RecyclerView with an empty-state widget and reacts to taps on
 * rows and their errors. Once the view exists it asks the presenter to load sensors, and
 * showSmartMeters replaces the adapter's list whenever it is called. Tapping a sensor opens
 * EditSensorActivity for a result. Tapping its error opens a dialog built from the ErrorCode. A
 * SensorsScrollListener gets this fragment and the layout manager, and visibilityListener is
 * looked up in the parent fragment's view.
 */
package app.sensors.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.sensor.SensorAdapter
import app.sensors.widget.SensorsWidget
import app.ui.dialogs.ErrorDescriptionDialog
import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorCode
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener
import com.fenlerel.solarmangerenduser.ui.widget.EmptyDevicesWidget
import com.fenlerel.solarmangerenduser.ui.widget.EmptyRecyclerView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class SmartMeterFragment : Hilt_SmartMeterFragment<SensorsView>(), SmartMeterView, SensorAdapter.SensorListener {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRvSmartMeters: EmptyRecyclerView

    var smartMeterAdapter: SensorAdapter? = null
    @JvmField
    var sensorsWidget: SensorsWidget? = null

    var visibilityListener: VisibilityListener? = null
    /**
     * Starts empty; showSmartMeters replaces it rather than appending to it.
     */
    var sensors: List<ISensor> = emptyList()

    /**
     * The raw list is kept in sensors, and the adapter gets a mutable copy of it; notifyDataSetChanged
     * redraws every row.
     */
    override fun showSmartMeters(smartMeters: ArrayList<ISensor>) {
        sensors = smartMeters
        smartMeterAdapter?.sensors = smartMeters.toMutableList()
        smartMeterAdapter?.notifyDataSetChanged()
    }

    override fun onSensorSelected(id: String) {
        // Does nothing when detached. startActivityForResult is called on the activity, so the
        // result with request code 2004 returns to the activity, not to this fragment.
        if (activity != null) {
            val intent = Intent(activity, EditSensorActivity::class.java)
            intent.putExtra("edit_sensor_id", id)
            activity?.startActivityForResult(intent, 2004)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_smart_meter, container, false)


        mRvSmartMeters =
            view.findViewById(R.id.fragment_smart_meter_rv)

        val emptyDevicesWidget: EmptyDevicesWidget =
            view.findViewById(R.id.empty_view_widget)

        view.findViewById<View>(R.id.fragment_smart_meter_error_tv).setOnClickListener {
        }

        view.findViewById<View>(R.id.fragment_smart_meter_error_info_iv).setOnClickListener {
        }

        val layoutManager = LinearLayoutManager(context)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        mRvSmartMeters.layoutManager = layoutManager
        mRvSmartMeters.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
        smartMeterAdapter = SensorAdapter(this)
        mRvSmartMeters.setEmptyView(emptyDevicesWidget)
        mRvSmartMeters.adapter = smartMeterAdapter

        mRvSmartMeters.addOnScrollListener(SensorsScrollListener(this, layoutManager))

        // Looked up only when nothing set it beforehand. A null parent, a missing view or a view
        // that is not a VisibilityListener makes the cast throw; the catch swallows that and
        // leaves the field null.
        if (visibilityListener == null) {
            try {
                visibilityListener =
                    parentFragment?.view?.findViewById<View>(R.id.fragment_settings_sensors_widget) as VisibilityListener
            } catch (e: Exception) {
            }
        }

        return view
    }

    override fun onDestroy() {
        // Only the widget reference is cleared here; the adapter and listeners stay set.
        sensorsWidget = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the adapter already exists when loading starts.
        presenter?.loadSensors()
    }

    override fun onSensorErrorSelected(sensorName: String, errorCode: ErrorCode) {
        // Fills in missing text on the ErrorCode itself, so the caller's object keeps these
        // values. With no label and no description it gets the unknown-error label and an empty
        // description. With a label but no description it keeps the label and gets an empty
        // description.
        if (errorCode.errorLabel == null && errorCode.errorDescription == null) {
            errorCode.errorLabel = getString(R.string.unknown_error_code)
            errorCode.errorDescription = ""
        } else if (errorCode.errorDescription == null) {
            errorCode.errorDescription = ""
        }

        val errorDescriptionDialog = ErrorDescriptionDialog()
        // For sensor "Meter 1" with label "E12" the title reads "Meter 1: E12".
        errorDescriptionDialog.title =
            "$sensorName: ${errorCode.errorLabel}"
        errorDescriptionDialog.description = errorCode.errorDescription

        // Shown through the child fragment manager, so the dialog is tied to this fragment's
        // lifecycle.
        errorDescriptionDialog.show(childFragmentManager, "error_dialog")
    }

    companion object {
        const val ZERO = 0
    }
}
