/*
 * Abstract end-user settings screen. It inflates one layout, finds a details widget, a sensors
 * widget, a pull-to-refresh layout, a logo and an add button, and places in the toolbar container
 * a toolbar that each subclass builds through createToolBar. After the view exists, onViewCreated
 * asks the presenter for data and the logo, and the SettingsView setters in this class fill the
 * details widget, mostly by switching which of its binding views are visible. Clicks from the two
 * widgets are either handled here (add-button visibility, refresh gating) or forwarded to the host
 * activity through SettingsHostListener, which onAttach takes from the activity. Whether the
 * presenter reports the user as authorized or as a demo user decides which icons, banners and
 * buttons are shown.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import toolbar.UserDetailToolbarContract
import helpers.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel
import com.fenlerel.solarmangerenduser.data.model.local.User
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IEnergyRecommendationsSettings
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.addsensor.AddDeviceActivity
import com.fenlerel.solarmangerenduser.ui.widget.EndUserDetailsInfoWidget
import com.fenlerel.solarmangerenduser.ui.widget.EndUserSensorsWidget
import java.util.Locale
import java.util.regex.Pattern

/**
 * Subclasses supply only the toolbar. The ToolBar type must also be a View, because onCreateView
 * casts it to View before adding it to toolBarcontainer, and that cast throws otherwise.
 */
abstract class EndUserSettingsFragment<ToolBar : UserDetailToolbarContract> : BaseFragment<SettingsActions>(),
    SettingsView,
    EndUserDetailsInfoWidget.OnDetailsActionListener,
    EndUserSensorsWidget.TabStateListener,
    EndUserSensorsWidget.ButtonVisibilityListener {

    /**
     * All lateinit views are assigned in onCreateView. Any setter or callback that runs before
     * then throws UninitializedPropertyAccessException instead of being ignored.
     */
    lateinit var mEndUserDetailsInfoWidget: EndUserDetailsInfoWidget

    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var mEndUserSensorsWidget: EndUserSensorsWidget

    lateinit var mIvCompanyLogo: ImageView

    lateinit var toolBarcontainer: FrameLayout
    lateinit var mAppBarLayout: AppBarLayout
    lateinit var addDeviceBtn: FloatingActionButton

    lateinit var toolBar: ToolBar
    /**
     * Stays null until onAttach finds an activity. Every forwarding method calls it with ?., so
     * clicks made while it is null are silently dropped.
     */
    var hostListener: SettingsHostListener? = null

    /**
     * The swipe layout is enabled only when this flag and the latest tab state passed to
     * onTabStateChanged are both true.
     */
    var refreshEnabled: Boolean = true
    var pullToRefreshAllowed: Boolean = true

    /**
     * DEFAULT_FLAGS is 0, which navigateToAddDeviceActivity maps to the "device" type.
     */
    override fun showAddDeviceButton() {
        navigateToAddDeviceActivity(DEFAULT_FLAGS)
    }

    override fun setUserFullName(name: String) {
        /*Do nothing*/
    }

    override fun setGatewayConnected(connected: Boolean) {
        mEndUserDetailsInfoWidget.setSignal(connected)
    }

    override fun setNotificationEnabled(enabled: Boolean) {
        mEndUserDetailsInfoWidget.setNotificationState(enabled)
    }

    abstract fun createToolBar(): ToolBar

    /**
     * Forwards to the host's onLogout.
     */
    override fun onOffsetEditClick() {
        hostListener?.onLogout()
    }

    override fun showDeviceLimitReached() {
        showLimitReachedDialog()
    }

    override fun setLoadManagementEnabled(enabled: Boolean) {
        mEndUserDetailsInfoWidget.setLoadManagement(enabled)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return mSwipeRefreshLayout
    }

    override fun setTariffType(tariffType: String) {
        // Only the exact string "double" selects the first branch and only "dynamic" the second.
        // Any other value, including an empty string, gets the single-tariff layout.
        val isLandaVo = tariffType == "double"

        // Each branch sets visibility and then yields the localized type name, which the let below
        // capitalizes. standardLabelText holds the provider from setProvider and offpeakLabelText
        // holds the price from setSingleTariffPrice. Dynamic therefore shows only the provider
        // row, single shows the price and rate rows, and double shows the three day widgets with
        // the rate.
        when {
            isLandaVo -> {
                with(mEndUserDetailsInfoWidget.binding) {
                    peakWidget.visibility = View.VISIBLE
                    rateUnitText.visibility = View.VISIBLE
                    offpeakWidget.visibility = View.VISIBLE
                    feedInLabelText.visibility = View.VISIBLE
                    feedInWidget.visibility = View.VISIBLE
                    offpeakValueText.visibility = View.VISIBLE
                    standardLabelText.visibility = View.GONE
                    offpeakLabelText.visibility = View.GONE
                    rateText.visibility = View.VISIBLE
                }
                mEndUserDetailsInfoWidget.resources.getString(R.string.double_type)
            }
            tariffType == "dynamic" -> {
                with(mEndUserDetailsInfoWidget.binding) {
                    rateText.visibility = View.GONE
                    peakWidget.visibility = View.GONE
                    rateUnitText.visibility = View.GONE
                    offpeakWidget.visibility = View.GONE
                    feedInLabelText.visibility = View.GONE
                    feedInWidget.visibility = View.GONE
                    offpeakValueText.visibility = View.GONE
                    standardLabelText.visibility = View.VISIBLE
                    offpeakLabelText.visibility = View.GONE
                }
                mEndUserDetailsInfoWidget.resources.getString(R.string.dynamic_type)
            }

            else -> {
                with(mEndUserDetailsInfoWidget.binding) {
                    peakWidget.visibility = View.GONE
                    rateUnitText.visibility = View.GONE
                    offpeakWidget.visibility = View.GONE
                    feedInLabelText.visibility = View.GONE
                    feedInWidget.visibility = View.GONE
                    offpeakValueText.visibility = View.GONE
                    standardLabelText.visibility = View.GONE
                    offpeakLabelText.visibility = View.VISIBLE
                    rateText.visibility = View.VISIBLE
                }
                mEndUserDetailsInfoWidget.resources.getString(R.string.single_type)
            }
        }.let { typeName ->
            // capitalize the first letter of the localized tariff type name
            val capValue = typeName.substring(0, 1).uppercase(Locale.ROOT)

            // The first character is compiled as a pattern and its first match is removed. For
            // "double" that match is the leading "d", which leaves "ouble", so newName is
            // "Double".
            val newName = Pattern.compile(typeName.substring(0, 1)).matcher(typeName).replaceFirst("")
                .let { replacedString ->
                    "$capValue$replacedString"
                }
            // The capitalized name is written into feedInValueText under the tariff-type label.
            mEndUserDetailsInfoWidget.setWattSetting(
                mEndUserDetailsInfoWidget.binding.feedInValueText,
                mEndUserDetailsInfoWidget.getStringRes(R.string.tariff_settings_type),
                newName,
                R.string.tariff_type
            )
        }
    }

    /**
     * Both views are nullable in the binding, so either one is skipped when it is null.
     */
    override fun hideEditControls() {
        with(mEndUserDetailsInfoWidget.binding) {
            dividerView?.visibility = View.VISIBLE
            separatorView?.visibility = View.VISIBLE
        }
    }

    /**
     * Monday–Friday items go to peakWidget, Saturday items to offpeakWidget (setSaturdayTariffs)
     * and Sunday items to feedInWidget (setSundayTariffs). With no presenter, the German-locale
     * flag is false.
     */
    override fun setMondayFridayTariffs(tariffs: List<TariffSettingsItemModel>) {
        mEndUserDetailsInfoWidget.binding.peakWidget.updateItems(
            tariffs,
            32f,
            presenter?.isGermanLocale() ?: false
        )
    }

    /**
     * A null currency leaves rateText as it was. The same null rule holds for setProvider and
     * setSingleTariffPrice.
     */
    override fun setCurrency(currency: String?) {
        currency?.let {
            mEndUserDetailsInfoWidget.setTimeSetting(
                mEndUserDetailsInfoWidget.binding.rateText,
                mEndUserDetailsInfoWidget.getStringRes(R.string.tariff_settings_unit),
                it
            )
        }
    }

    override fun onTariffSettingsEditClick() {
        hostListener?.onOpenTariffs()
    }


    override fun setSaturdayTariffs(tariffs: List<TariffSettingsItemModel>) {
        mEndUserDetailsInfoWidget.binding.offpeakWidget.updateItems(
            tariffs, 32f, presenter?.isGermanLocale() ?: false
        )
    }

    override fun setSundayTariffs(tariffs: List<TariffSettingsItemModel>) {
        mEndUserDetailsInfoWidget.binding.feedInWidget.updateItems(
            tariffs, 32f, presenter?.isGermanLocale() ?: false
        )
    }

    override fun setProvider(provider: String?) {
        provider?.let {
            mEndUserDetailsInfoWidget.setTimeSetting(
                mEndUserDetailsInfoWidget.binding.standardLabelText,
                mEndUserDetailsInfoWidget.getStringRes(R.string.provider),
                provider
            )
        }
    }

    override fun setSingleTariffPrice(price: String?) {
        price?.let {
            mEndUserDetailsInfoWidget.setTimeSetting(
                mEndUserDetailsInfoWidget.binding.offpeakLabelText,
                mEndUserDetailsInfoWidget.getStringRes(R.string.dynamic_price),
                price
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement SettingsHostListener, because this unchecked cast
        // throws ClassCastException otherwise.
        if (activity != null) {
            hostListener = activity as SettingsHostListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is inflated with attachToRoot false, so the fragment system attaches the
        // returned view itself.
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        mEndUserDetailsInfoWidget =
            view.findViewById(R.id.fragment_settings_info_widget)
        mSwipeRefreshLayout = view.findViewById(R.id.fragment_settings_details_refresh)
        mEndUserSensorsWidget = view.findViewById(R.id.fragment_settings_sensors_widget)
        mIvCompanyLogo = view.findViewById(R.id.fragment_settings_company_logo_iv)
        toolBarcontainer = view.findViewById(R.id.toolbar_container)

        val detailsContainer =
            view.findViewById<CoordinatorLayout>(R.id.fragment_settings_cl)
        mAppBarLayout = view.findViewById(R.id.fragment_settings_app_bar_layout)
        val scrollView =
            view.findViewById<NestedScrollView>(R.id.fragment_settings_nested_scroll_view)

        addDeviceBtn =
            view.findViewById(R.id.fragment_end_user_devices_add_device_btn)
        // Tapping the floating button adds to the open tab: devices within the device limit, cars
        // within the plan's restrictions, inverters and smart meters directly.
        view.findViewById<View>(R.id.fragment_end_user_devices_add_device_btn)
            .setOnClickListener(app.addcar.ClickHandler(16, this))

        // Passing childFragmentManager nests the sensors widget's pages inside this fragment's
        // lifecycle.
        mEndUserSensorsWidget.setFragmentManager(childFragmentManager)

        // set margin for details
        toolBar = createToolBar()
        toolBarcontainer.addView(toolBar as View)
        val typedValue = TypedValue()
        val theme = requireActivity().theme
        // Worked example: if actionBarSize resolves to 56dp on a density-2 screen, toolBarSize is
        // 112 px. If dpToPx(63f) gives 126 px, the details widget gets minimumHeight 238 px and a
        // top margin of 112 px, so it starts below the toolbar. When the attribute does not
        // resolve, neither the height nor the margin is changed.
        if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            val toolBarSize = TypedValue.complexToDimensionPixelSize(
                typedValue.data, resources.displayMetrics
            )
            val height = ViewUtils.dpToPx(63f, context).toInt() + toolBarSize
            mEndUserDetailsInfoWidget.minimumHeight = height
            (mEndUserDetailsInfoWidget.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(
                    marginStart, toolBarSize, marginEnd, 0
                )
            }
        }

        mSwipeRefreshLayout.setColorSchemeColors(
            resources.getColor(
                R.color.color_ffb822,
                null
            )
        )
        // A pull asks the presenter to reload. showLoadingError is where this class stops the
        // spinner again.
        mSwipeRefreshLayout.setOnRefreshListener {
            presenter?.refreshData()
        }
        // Nested scrolling is turned off on the swipe layout, so it does not take part in nested
        // scrolling with the scroll view and app bar it contains.
        mSwipeRefreshLayout.isNestedScrollingEnabled = false
        mEndUserDetailsInfoWidget.setListener(this)
        mEndUserSensorsWidget.setListener(this)
        mEndUserSensorsWidget.setButtonVisibilityListener(this)

        // The offset listener receives this fragment, so it can reach the fragment's swipe layout
        // and refresh flags as the app bar moves.
        mAppBarLayout.addOnOffsetChangedListener(SwipeRefreshOffsetListener(this as EndUserSettingsFragment<*>))
        // A null presenter counts as not authorized. In that case the icon, lock, arrow and check
        // images are shown, and the add button keeps the visibility it had after inflation.
        if (presenter?.isAuthorized() == true) {
            with(mEndUserDetailsInfoWidget.binding) {
                iconImage.visibility = View.GONE
                lockImage.visibility = View.GONE
                arrowImage.visibility = View.GONE
                checkImage.visibility = View.GONE
            }
            addDeviceBtn.visibility = View.GONE
        } else {
            with(mEndUserDetailsInfoWidget.binding) {
                iconImage.visibility = View.VISIBLE
                lockImage.visibility = View.VISIBLE
                arrowImage.visibility = View.VISIBLE
                checkImage.visibility = View.VISIBLE
            }
        }
        // The summary and banner are hidden for demo or authorized users. For everyone else they
        // keep their inflated visibility.
        if (presenter?.isDemoUser() == true || presenter?.isAuthorized() == true) {
            with(mEndUserDetailsInfoWidget.binding) {
                summaryLayout.visibility = View.GONE
                bannerView.visibility = View.GONE
            }
        }
        return view
    }

    /**
     * Called by the sensors widget when the tab state changes. The stored flag records that state,
     * and the layout enables itself only when refreshEnabled is also true.
     */
    override fun onTabStateChanged(enabled: Boolean) {
        pullToRefreshAllowed = enabled
        mSwipeRefreshLayout.isEnabled = enabled && refreshEnabled
    }

    override fun onButtonVisibilityChanged(visible: Boolean) {
        // The button appears only when the presenter does not report the user as authorized and
        // the caller asks for it. Every other combination hides it, so authorized users never see
        // it.
        if (presenter?.isAuthorized() != true && visible) {
            addDeviceBtn.visibility = View.VISIBLE
        } else {
            addDeviceBtn.visibility = View.GONE
        }
    }

    /**
     * Flags 0 to 3 map to "device", "inverter", "smart-meter" and "car", and any other value sends
     * an empty device_type. The activity, not this fragment, starts the screen with request code
     * 2001. Nothing happens while the fragment has no activity.
     */
    fun navigateToAddDeviceActivity(flag: Int) {
        if (activity != null) {
            val intent = Intent(activity, AddDeviceActivity::class.java)
            intent.putExtra("device_type", when (flag) {
                0 -> "device"
                1 -> "inverter"
                2 -> "smart-meter"
                3 -> "car"
                else -> ""
            })
            activity?.startActivityForResult(
                intent, 2001
            )
        }
    }

    /**
     * All three arguments are ignored. After any result, the add button is asked to show, which
     * still succeeds only for users not reported as authorized.
     */
    override fun onActivityResult(resultCode: Int, resultCodeResult: Int, data: Intent?) {
        super.onActivityResult(resultCode, resultCodeResult, data)
        mEndUserSensorsWidget.buttonVisibilityListener.onButtonVisibilityChanged(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first data and logo load happen once the view exists. The results arrive through the
        // setters and showCompanyLogo.
        presenter?.refreshData()
        presenter?.loadCompanyLogo()
    }

    override fun onBackStackReturned() {
        // Returning from the back stack reloads the sensor pages without a full presenter refresh.
        mEndUserSensorsWidget.refreshFragments()
    }

    override fun setEmail(email: String) {
        /*Do nothing*/
    }

    override fun setUserStatus(status: User.EndUserStatuses) {
        mEndUserDetailsInfoWidget.setStatus(status)
    }

    override fun setNotificationSendAfter(minutes: String) {
        mEndUserDetailsInfoWidget.setNotificationTime(minutes)
    }

    override fun onResume() {
        super.onResume()
        // The pages are refreshed first, and then the button visibility is recomputed from whether
        // the current pager page is ready.
        mEndUserSensorsWidget.refreshFragments()
        val isTabVisibleNow = mEndUserSensorsWidget.isTabReady(mEndUserSensorsWidget.viewPager.currentItem)
        mEndUserSensorsWidget.buttonVisibilityListener.onButtonVisibilityChanged(isTabVisibleNow)
    }

    override fun showSessionExpired() {
        hostListener?.onAddDevice()
    }

    override fun showUpgradeDialog() {
        mEndUserSensorsWidget.refreshFragments()
    }

    override fun showLoadingError() {
        // Only the spinner is stopped on error. The views keep their last values.
        mSwipeRefreshLayout.isRefreshing = false
    }

    /**
     * Reveals the bottom row and its divider. Nothing in this class hides them again.
     */
    override fun showOemSubscriptionBanner() {
        with(mEndUserDetailsInfoWidget.binding) {
            bottomRowLayout.visibility = View.VISIBLE
            dividerView.visibility = View.VISIBLE
        }
    }

    override fun showCompanyLogo(imageUrl: String) {
        // The image is fitted to the center and its decoded resource is cached on disk. The
        // listener reveals the logo only once a drawable is ready. Both callbacks return false, so
        // Glide keeps its normal handling, and on failure the view keeps the visibility it was
        // inflated with.
        Glide.with(this).load(imageUrl).apply(RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    mIvCompanyLogo.visibility = View.VISIBLE
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            }).into(mIvCompanyLogo)
    }

    override fun setConsumption2(value: String) {
        mEndUserDetailsInfoWidget.setConsumption(value)
    }

    override fun setProduction2(value: String) {
        mEndUserDetailsInfoWidget.setProduction(value)
    }

    override fun setHouseFuse2(value: String) {
        mEndUserDetailsInfoWidget.setHouseFuse(value)
    }

    override fun setOffsetWatt(value: String) {
        mEndUserDetailsInfoWidget.setOffsetControl(value)
    }

    override fun setKwp(value: String) {
        mEndUserDetailsInfoWidget.setKWP(value)
    }

    override fun onNotificationEditClick() {
        hostListener?.onSettingsChanged()
    }

    override fun setEnergyRecommendations(energyRecommendationsSettings: IEnergyRecommendationsSettings?) {
        // A null settings object leaves all six rows unchanged. Otherwise, each row gets one flag
        // and its label: the first from the isMoostNotificationsEnabled property, the rest from
        // status functions.
        energyRecommendationsSettings?.apply {
            with(mEndUserDetailsInfoWidget) {
                setChargingSetting(
                    isMoostNotificationsEnabled,
                    binding.statusText,
                    getStringRes(R.string.moost_notifications)
                )
                setChargingSetting(
                    anomalyDetectionStatus(),
                    binding.titleText,
                    getStringRes(R.string.anomaly_detection)
                )
                setChargingSetting(
                    failureMessagesStatus(),
                    binding.statusDetailText,
                    getStringRes(R.string.failure_messages)
                )
                setChargingSetting(
                    optimizationSuggestionsStatus(),
                    binding.captionText,
                    getStringRes(R.string.optimization_suggestions)
                )
                setChargingSetting(
                    progressAndComparisonsStatus(),
                    binding.summaryText,
                    getStringRes(R.string.progress_and_comparisons)
                )
                setChargingSetting(
                    periodicEnergyReportStatus(),
                    binding.captionDetailText,
                    getStringRes(R.string.periodic_energy_reports)
                )
            }
        }
    }

    override fun onEnergyRecommendationsEditClick() {
        hostListener?.onRefresh()
    }

    override fun onEnergyRecommendationsInfoClick() {
        hostListener?.onClose()
    }

    override fun onPersonalizationClick() {
        hostListener?.onDeviceAdded()
    }

    override fun onVersionsClick() {
        hostListener?.onBack()
    }

    companion object {
        /**
         * Value 0, which navigateToAddDeviceActivity turns into the "device" type.
         */
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Implemented by the host activity and taken from it in onAttach. The click and callback
     * overrides in this class forward to these methods, each to a single fixed one.
     */
    interface SettingsHostListener {
        fun onLogout()
        fun onRefresh()
        fun onSettingsChanged()
        fun onOpenTariffs()
        fun onAddDevice()
        fun onBack()
        fun onDeviceAdded()
        fun onClose()
    }
}
