/*
 * Shows a production chart and a consumption chart whose period is picked by a three-tab strip of
 * month, quarter and year. onCreateView binds the views, wires the toolbar and full-screen clicks,
 * builds the tabs and asks the presenter for a period. showComparisonCharts, the view method this
 * fragment implements, fills both charts using the period derived from the selected tab and keeps
 * the lists in public fields. The selected tab position goes into the saved state and is read back
 * on recreation, where the matching period is requested again before the tab listener is attached.
 */
package app.comparison

import androidx.core.content.ContextCompat
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.main.comparison.chart.ConsumptionComparisonChart
import com.fenlerel.solarmangerenduser.ui.main.comparison.chart.ProductionComparisonChart
import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarInfo
import dagger.hilt.android.AndroidEntryPoint
import helpers.ActivityLayoutHelper
import app.drasadex.ClickActionListener
import app.drasadex.OnClickDispatcher
import app.selectcar.ClickDispatcher
import java.util.Calendar

@AndroidEntryPoint
class ComparisonFragment : HiltComparisonFragment<ComparisonPresenter>(), ComparisonView {
    /**
     * Set only in onAttach and only when the host activity implements ComparisonListener;
     * otherwise it stays null, so callers must handle null.
     */
    @kotlin.jvm.JvmField
    var listener: ComparisonListener? = null
    private lateinit var chart: ProductionComparisonChart
    private lateinit var comparisonChart: ConsumptionComparisonChart

    /**
     * These three hold the lists from the latest showComparisonCharts call and stay empty until
     * that first call.
     */
    @JvmField
    var productionValues: List<EnergyValue> = emptyList()
    @JvmField
    var consumptionValues: List<EnergyValue> = emptyList()
    @JvmField
    var comparisonValues: List<EnergyValue> = emptyList()

    private lateinit var mComparisonTabLayout: TabLayout

    private lateinit var toolbar: ToolbarInfo

    private lateinit var productionChartFullScreenIv: ImageView
    private lateinit var consumptionChartFullScreenIv: ImageView

    private lateinit var consumptionTitleTv: TextView
    private lateinit var productionChartLabelTv: TextView
    private lateinit var consumptionChartLabelTv: TextView

    private lateinit var backgroundCl: ConstraintLayout

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity != null && activity is ComparisonListener) {
            listener = activity as ComparisonListener?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_comparison, container, false)

        mComparisonTabLayout =
            view.findViewById(R.id.fragment_comparison_tab_lt)

        toolbar = view.findViewById(R.id.fragment_comparison_toolbar)
        chart =
            view.findViewById(R.id.fragment_comparison_chart)
        comparisonChart =
            view.findViewById(R.id.fragment_consumption_comparison_chart)

        productionChartFullScreenIv =
            view.findViewById(R.id.production_chart_full_screen_iv)
        consumptionChartFullScreenIv =
            view.findViewById(R.id.consumption_chart_full_screen_iv)

        consumptionTitleTv =
            view.findViewById(R.id.fragment_comparison_consumption_title_tv)
        productionChartLabelTv =
            view.findViewById(R.id.fragment_production_comparison_label_tv)
        consumptionChartLabelTv =
            view.findViewById(R.id.fragment_consumption_comparison_label_tv)

        backgroundCl = view.findViewById(R.id.fragment_comparison_cl)

        toolbar.setOnInfoClickListener(ClickDispatcher(7, this))

        toolbar.setOnBackClickListener(View.OnClickListener { view1: View? -> activity?.onBackPressed() })


        // A fresh start always requests month. On recreation the request is made further down from
        // the restored tab instead, so it is not sent twice here.
        if (savedInstanceState == null) {
            presenter?.selectPeriod("month")
        }


        ActivityLayoutHelper.applyLayout(activity, backgroundCl)


        // If the calendar year is Y, the title format receives Y-4 and Y, which is a five-year
        // span ending this year.
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        val consumptionTitle =
            resources.getString(R.string.comparison_consumption_title)
        consumptionTitleTv.text = String.format(
            consumptionTitle,
            (currentYear - 4),
            (currentYear)
        )

        // setup tabs
        val tabMonth =
            mComparisonTabLayout.newTab()
        tabMonth.setText(resources.getString(R.string.standard_period_month))
        mComparisonTabLayout.addTab(tabMonth)

        val tabQuartal =
            mComparisonTabLayout.newTab()
        tabQuartal.setText(resources.getString(R.string.comparison_fragment_quartal))
        mComparisonTabLayout.addTab(tabQuartal)

        val tabYear =
            mComparisonTabLayout.newTab()
        tabYear.setText(resources.getString(R.string.standard_period_year))
        mComparisonTabLayout.addTab(tabYear)


        // The first child of the tab layout is cast as the container of the tab views. Its
        // children 0, 1 and 2, the three tabs just added, each get the same background drawable.
        val vgTab0 =
            mComparisonTabLayout.getChildAt(0) as ViewGroup
        val vgTab1 =
            mComparisonTabLayout.getChildAt(0) as ViewGroup
        val vgTab2 =
            mComparisonTabLayout.getChildAt(0) as ViewGroup
        vgTab0.getChildAt(0)
            .setBackground(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_device_obnofen_tab
                )
            )
        vgTab1.getChildAt(1)
            .setBackground(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_device_obnofen_tab
                )
            )
        vgTab2.getChildAt(2)
            .setBackground(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_device_obnofen_tab
                )
            )

        // set selected tab index
        if (savedInstanceState != null) {
            // The position saved in onSaveInstanceState is applied before the tab listener exists,
            // so selecting it here triggers no listener callback.
            mComparisonTabLayout.selectTab(
                mComparisonTabLayout.getTabAt(
                    savedInstanceState.getInt(
                        ARG_SELECTED_TAB
                    )
                )
            )

            // The period is requested by hand for that reason. Positions 0, 1 and 2 map to month,
            // quarter and year, the same order the tabs were added in.
            when (mComparisonTabLayout.selectedTabPosition) {
                DEFAULT_TAB_INDEX -> {
                    presenter?.selectPeriod("month")
                }

                1 -> {
                    presenter?.selectPeriod("quarter")
                }

                2 -> {
                    presenter?.selectPeriod("year")
                }
            }
        }

        // This is registered after the tabs are built and the saved tab restored, so only later
        // user tab changes reach it.
        mComparisonTabLayout.addOnTabSelectedListener(TabSelectListener(this))

        productionChartFullScreenIv.setOnClickListener(
            OnClickDispatcher(
                7,
                this
            )
        )
        consumptionChartFullScreenIv.setOnClickListener(
            ClickActionListener(
                10,
                this
            )
        )

        return view
    }

    override fun showComparisonCharts(
        productionData: List<EnergyValue>,
        consumptionData: List<EnergyValue>,
        comparisonData: List<EnergyValue>
    ) {
        // Each label follows its chart's data. The consumption label stays visible if either the
        // consumption list or the comparison list has entries.
        if (productionData.isEmpty()) {
            productionChartLabelTv.visibility = View.GONE
        } else {
            productionChartLabelTv.visibility = View.VISIBLE
        }
        if (consumptionData.isEmpty() && comparisonData.isEmpty()) {
            consumptionChartLabelTv.visibility = View.GONE
        } else {
            consumptionChartLabelTv.visibility = View.VISIBLE
        }

        // Both charts read the period from the tab selected at this moment, so they always match
        // the visible tab.
        chart.updateChartData(productionData, getSelectedPeriod())
        comparisonChart.updateChart(
            consumptionData,
            comparisonData, getSelectedPeriod()
        )

        this.productionValues = productionData
        this.consumptionValues = consumptionData
        this.comparisonValues = comparisonData
    }



    /**
     * The tab position is stored under ARG_SELECTED_TAB, and onCreateView reads it back to restore
     * both the tab and the period.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_SELECTED_TAB, mComparisonTabLayout.selectedTabPosition)
    }

    /**
     * Maps the tab position to a period. Any other value, such as -1 when no tab is selected,
     * falls back to MONTH.
     */
    fun getSelectedPeriod(): ComparisonData {
        return when (mComparisonTabLayout.selectedTabPosition) {
            DEFAULT_TAB_INDEX -> ComparisonData.MONTH
            1 -> ComparisonData.QUARTER
            2 -> ComparisonData.YEAR
            else -> ComparisonData.MONTH
        }
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0

        private const val ARG_SELECTED_TAB = "comparison_time"
    }
}
