/*
 * Renders the installer dashboard by inflating one layout, binding its widgets and then acting as
 * the passive view for DashboardPresenter, which pushes strings and maps into the header, end-user
 * and circle widgets through the overridden MaintenanceView methods. Control starts in
 * onViewCreated, which asks the presenter to load the FCM token and refresh, and swipe-to-refresh
 * and onFragmentHidden trigger the same refresh later. Three methods switch between visibility
 * states: showRetry hides all content and disables swiping, hideLoading3 shows only the header and
 * end users, and hideContent shows everything. The views are lateinit, so no view method may run
 * before onCreateView has bound them.
 */
package installer.dashboard

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.util.Log
import com.fenlerel.solarmangerenduser.data.model.AppUserRole
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.main.MainActivity
import com.fenlerel.solarmangerenduser.ui.main.dashboard.BaseDashboardFragment
import com.fenlerel.solarmangerenduser.ui.widget.EmptyEndUsersWidget
import com.fenlerel.solarmangerenduser.ui.widget.viewer.CircleWidget
import com.fenlerel.solarmangerenduser.ui.widget.viewer.InstallerEndUserWidget
import com.fenlerel.solarmangerenduser.ui.widget.viewer.InstallerHeaderWidget
import com.fenlerel.solarmangerenduser.ui.widget.viewer.ViewerCirclesWidget
import dagger.hilt.android.AndroidEntryPoint
import app.ui.devices.DeviceTypeAdapter
import app.ui.devices.DeviceTypeItem
import app.ui.dialogs.SystemStatusDialog
import helpers.ActivityLayoutHelper
import helpers.ViewUtils
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.roundToInt

/**
 * Hilt injects this fragment, which requires the hosting activity to be a Hilt entry point as
 * well.
 */
@AndroidEntryPoint
class InstallerDashboardFragment : HiltBaseFragment<DashboardPresenter>(), MaintenanceView{
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var mainHeaderWidget: InstallerHeaderWidget
    lateinit var endUsersWidget: InstallerEndUserWidget
    lateinit var cvCompanyLogo: LinearLayout
    lateinit var ivCompanyLogo: ImageView
    lateinit var monitoringWidget: CircleWidget
    lateinit var statusWidget: CircleWidget
    lateinit var obnofenWidget: ViewerCirclesWidget
    lateinit var consumptionWidget: ViewerCirclesWidget
    private lateinit var deviceWidgetRv: RecyclerView
    private lateinit var emptyEndUsersWidget: EmptyEndUsersWidget
    lateinit var backgroundCl: ConstraintLayout
    private var role: AppUserRole? = null
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Set in onAttach from the hosting activity; the end-users click handler dereferences it with
     * !!, so it must be non-null by the time the user taps.
     */
    var host: DashboardCallbacks? = null

    /**
     * Hosting activities must implement this, because onAttach casts the activity to it;
     * onDashboardAction fires when the end-user list is requested.
     */
    interface DashboardCallbacks : BaseDashboardFragment.DashboardHost {
        fun onDashboardAction()
    }

    override fun onAttach(context: Context) {
        if (activity != null) {
            // The cast throws ClassCastException if the activity does not implement
            // DashboardCallbacks.
            host = requireActivity() as DashboardCallbacks
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // When arguments exist they must hold an AppUserRole under arg_role, since casting a
            // missing value to the non-null type throws; with no arguments role stays null and the
            // menu click falls back to VIEWER.
            role = requireArguments().getSerializable("arg_role") as AppUserRole
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_dashboard_viewer, container, false)
        swipeRefreshLayout = view.findViewById(R.id.fragment_main_refresh)
        mainHeaderWidget = view.findViewById(R.id.fragment_main_header)
        endUsersWidget = view.findViewById(R.id.fragment_main_end_users)
        cvCompanyLogo = view.findViewById(R.id.fragment_main_company_logo_cv)
        ivCompanyLogo = view.findViewById(R.id.fragment_main_company_logo_iv)
        monitoringWidget = view.findViewById(R.id.monitoring_circle_widget)
        statusWidget = view.findViewById(R.id.status_circle_widget)
        obnofenWidget = view.findViewById(R.id.obnofen_circles_widget)
        consumptionWidget = view.findViewById(R.id.consumption_circles_widget)
        deviceWidgetRv = view.findViewById(R.id.device_widget_rv)
        emptyEndUsersWidget = view.findViewById(R.id.empty_end_users_widget)
        backgroundCl = view.findViewById(R.id.fragment_dashboard_cl)
        emptyEndUsersWidget.setBackground(activity)
        ActivityLayoutHelper.applyBackground(activity, backgroundCl)
        // Pull-to-refresh goes straight to the presenter, which must be injected by now because
        // the listener uses !!.
        swipeRefreshLayout.setOnRefreshListener { presenter!!.refresh() }
        swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.main_accent))
        endUsersWidget.setOnShowEndUsersClick(View.OnClickListener { view1: View? ->
            host!!.onDashboardAction()
        })
        mainHeaderWidget.setOnMenuClick(View.OnClickListener { v: View? ->
            val activity = activity as MainActivity?
            activity?.applyUserRole(role ?: AppUserRole.VIEWER, 0, 0, false, false)
        })
        // Starts in the hidden state with swiping disabled until the presenter switches to
        // hideLoading3 or hideContent.
        showRetry()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls are skipped silently if the presenter is null.
        presenter?.loadFcmToken()
        presenter?.refresh()
    }

    /**
     * Shows the header's empty state and the empty end-users widget without changing swipe
     * enablement or hiding the circle widgets.
     */
    override fun showMaintenance() {
        mainHeaderWidget.setVisibility(View.VISIBLE)
        mainHeaderWidget.emptyStateView.setVisibility(View.VISIBLE)
        emptyEndUsersWidget.setVisibility(View.VISIBLE)
    }

    override fun getRefreshLayout(): SwipeRefreshLayout = swipeRefreshLayout

    override fun showRetry() {
        swipeRefreshLayout.setEnabled(false)
        endUsersWidget.setVisibility(View.GONE)
        mainHeaderWidget.setVisibility(View.GONE)
        consumptionWidget.setVisibility(View.GONE)
        obnofenWidget.setVisibility(View.GONE)
        statusWidget.setVisibility(View.GONE)
        monitoringWidget.setVisibility(View.GONE)
    }

    override fun stopRefreshing() {
        Log.d(
            InstallerDashboardFragment::class.java.simpleName,
            "refresh -----> hiding"
        )
        // Only stops the spinner; whether swiping is enabled is decided by showRetry, hideLoading3
        // and hideContent.
        swipeRefreshLayout.setRefreshing(false)
    }

    /**
     * Partial state: header and end-user widgets visible, the four circle widgets hidden, swiping
     * enabled.
     */
    override fun hideLoading3() {
        consumptionWidget.setVisibility(View.GONE)
        obnofenWidget.setVisibility(View.GONE)
        statusWidget.setVisibility(View.GONE)
        monitoringWidget.setVisibility(View.GONE)
        swipeRefreshLayout.setEnabled(true)
        endUsersWidget.setVisibility(View.VISIBLE)
        mainHeaderWidget.setVisibility(View.VISIBLE)
    }

    /**
     * Full state: every widget that showRetry hides is shown again and swiping is enabled.
     */
    override fun hideContent() {
        swipeRefreshLayout.setEnabled(true)
        endUsersWidget.setVisibility(View.VISIBLE)
        mainHeaderWidget.setVisibility(View.VISIBLE)
        consumptionWidget.setVisibility(View.VISIBLE)
        obnofenWidget.setVisibility(View.VISIBLE)
        statusWidget.setVisibility(View.VISIBLE)
        monitoringWidget.setVisibility(View.VISIBLE)
    }

    override fun showEmpty() {
        // Only one status dialog at a time
        if (childFragmentManager.findFragmentByTag(SystemStatusDialog::class.java.simpleName) != null) {
            return
        }
        // The dialog is shown under the class simple name, the same tag the check above looks up,
        // so repeated calls while it is open are ignored.
        val systemStatusDialog = SystemStatusDialog()
        systemStatusDialog.listener = object : SystemStatusDialog.SystemStatusListener {
            override fun onShowClicked() {
                // The listener can fire after the fragment is detached, so a null activity ends
                // the callback.
                if (activity == null) return
                val mainActivity = activity as MainActivity?
                mainActivity?.showBillingInfo()
            }

            override fun onCloseClicked() {
                // Closing the dialog asks the presenter to persist createdAt.
                presenter?.persistCreatedAt()
            }
        }
        systemStatusDialog.show(
            childFragmentManager,
            SystemStatusDialog::class.java.simpleName
        )
    }

    override fun hideEmpty() {
        showSnackBar(R.string.error_end_user_account_deactivated)
        // Handler() takes the looper of the calling thread, so this needs a looper thread such as
        // the main thread; after 2000 ms it runs MainActivityLauncher with this fragment, leaving
        // the snackbar time to show.
        Handler().postDelayed(MainActivityLauncher(this), 2000)
    }

    /**
     * Each of the following string methods forwards its argument unchanged to one setter on the
     * header or end-user widget; the parameter name and the setter show which value is displayed.
     */
    override fun showTitle(title: String) {
        mainHeaderWidget.setUserName(title)
    }

    override fun showTime(daysCount: String) {
        mainHeaderWidget.setLastDaysCount(daysCount)
    }

    override fun showUnit(lastDaysProduction: String) {
        mainHeaderWidget.setLastDaysProduction(lastDaysProduction)
    }

    override fun showWarning(todayProduction: String) {
        mainHeaderWidget.setTodayProduction(todayProduction)
    }

    override fun showSubtitle(allEndUsers: String) {
        endUsersWidget.setAllEndUsers(allEndUsers)
    }

    override fun showStatus(newLast7DaysUsers: String) {
        endUsersWidget.setNewLast7DaysUsers(newLast7DaysUsers)
    }

    override fun showValue(pendingUsers: String) {
        endUsersWidget.setPendingUsers(pendingUsers)
    }

    override fun showLabel(text: String) {
        // Runs a search in MainActivity with the given text and a true flag; a null activity does
        // nothing, while a host that is not a MainActivity makes the cast throw.
        val activity = activity as MainActivity?
        activity?.search(text, true)
    }

    override fun showDate(imageUrl: String) {
        // The logo card is shown only for a non-empty URL while attached; otherwise its visibility
        // is left unchanged, so a card shown earlier stays visible.
        if (context != null && !imageUrl.isEmpty()) {
            cvCompanyLogo.setVisibility(View.VISIBLE)
            cvCompanyLogo.setBackground(
                ViewUtils.shadowBackground(
                    cvCompanyLogo,
                    R.dimen.company_logo_background_with_shadow_corner_radius,
                    R.dimen.company_logo_background_with_shadow_elevation
                )
            )

            // fitCenter scales the image to fit the view, and DiskCacheStrategy.RESOURCE caches
            // the decoded, transformed result rather than the original download.
            val options = RequestOptions().fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) as RequestOptions
            val context = requireContext()
            Glide
                .with(context)
                .load(imageUrl)
                .apply(options)
                .into(ivCompanyLogo)
        }
    }

    override fun showEnergyData(data: HashMap<String, Any?>) {
        // Each map method titles one circle widget and hands the whole map to it: monitoring uses
        // the four-item setter, status the three-item setter, and the two ViewerCirclesWidgets use
        // setData.
        monitoringWidget.setTitle(R.string.dashboard_widget_monitoring)
        monitoringWidget.setDataFourItems(data)
    }

    override fun showDetails(data: HashMap<String, Any?>) {
        statusWidget.setTitle(R.string.dashboard_widget_status)
        statusWidget.setDataThreeItems(data)
    }

    override fun showSummary(data: HashMap<String, Any?>) {
        consumptionWidget.setTitle(R.string.dashboard_widget_overall_self_consumption)
        consumptionWidget.setData(data)
    }

    override fun showStatistics(data: HashMap<String, Any?>) {
        obnofenWidget.setTitle(R.string.dashboard_widget_overall_obnofen)
        obnofenWidget.setData(data)
    }

    override fun showChartData(chartData: HashMap<String, HashMap<String, Any?>>) {
        // A fresh adapter and layout manager replace the previous ones on every call, so old
        // device rows never survive a new chartData.
        val adapter = DeviceTypeAdapter()
        val context = context
        val layoutManager = LinearLayoutManager(context)
        // Drop the spacing decoration of a previous call before adding a new one
        this.itemDecoration?.let { deviceWidgetRv.removeItemDecoration(it) }
        deviceWidgetRv.setLayoutManager(layoutManager)
        deviceWidgetRv.setAdapter(adapter)
        deviceWidgetRv.setItemAnimator(DefaultItemAnimator())
        deviceWidgetRv.setNestedScrollingEnabled(false)
        val items: MutableList<DeviceTypeItem> = ArrayList()
        for (type in chartData.keys) {
            val typeData = chartData[type]
            // The value under total must be a Double or null, since an Integer would make this
            // cast throw; a missing or null total yields 0, and 12.5 rounds to 13 because ties go
            // up.
            val fTotal = typeData?.get("total") as Double?
            var total = 0
            if (fTotal != null) {
                total = fTotal.roundToInt()
            }
            // Keys become device types one to one, in HashMap iteration order, which is not fixed.
            items.add(DeviceTypeItem(type, total))
        }
        // The adapter sorts the widgets before storing them
        adapter.setDevices(items)
        adapter.notifyDataSetChanged()
        val itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds a top gap to every row except the first, and a view reporting NO_POSITION
                // (-1) also gets none; at density 2.0 the gap is 6 × 2.0 = 12 px.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = (6 * resources.displayMetrics.density).toInt()
                }
            }
        }
        // Kept so the next call can remove it; without that each refresh would stack another 6 dp
        // gap.
        this.itemDecoration = itemDecoration
        deviceWidgetRv.addItemDecoration(itemDecoration)
    }

    /**
     * Like the string methods above, this and showInfoMessage forward counts to the end-user
     * widget.
     */
    override fun showErrorMessage(activeUsers: String) {
        endUsersWidget.setActiveUsers(activeUsers)
    }

    override fun showInfoMessage(deactivatedUsers: String) {
        endUsersWidget.setDeactivatedUsers(deactivatedUsers)
    }

    override fun onFragmentHidden() {
        // Refreshes each time this callback runs, the same path as pull-to-refresh.
        presenter?.refresh()
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
