/*
 * Shows the dashboard widgets passed in the "widgets" argument as a list the user can drag into a
 * new order. On a tablet held in landscape, the widgets are split across two RecyclerViews, each
 * with its own adapter and drag helper; otherwise one list holds them all. Adapters are created
 * before the presenter is asked to load widgets and settings, because showWidgets and
 * showAllWidgets write into the main adapter.
 */
package app.widgets.reorder

import android.os.Bundle
import android.os.Parcelable
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.addcar.ActionClickListener
import app.dashboard.widgets.ActionCallback
import app.dashboard.widgets.ItemSpacingDecoration
import app.dashboard.widgets.WidgetDataView
import app.dashboard.widgets.WidgetsAdapter
import app.dashboard.widgets.WidgetsAdapter2
import helpers.ActivityLayoutHelper
import app.reorder.ItemMoveTouchCallback
import app.reorder.OnItemMovedListener
import app.settings2.WidgetModel
import com.fenlerel.solarmangerenduser.data.model.Oem
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarWithButtons
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReorderWidgetsFragment : BaseWidgetFragment<WidgetConfigView>(), WidgetListView, ActionCallback {

    private val widgets = arrayListOf<WidgetModel>()
    var widgetsLandscapeRv: RecyclerView? = null
    /**
     * Main list adapter. It holds every widget, or only the even-indexed ones when two lists are
     * shown, and stays null if onCreateView returns early.
     */
    var adapter: RecyclerView.Adapter<*>? = null
    /**
     * Adapter for the second list. It is set only when usesLandscapeLayout() is true.
     */
    var landscapeAdapter: RecyclerView.Adapter<*>? = null

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mControllingToolbar: ToolbarWithButtons
    lateinit var mRvReorderWidgets: RecyclerView

    lateinit var backgroundCl: ConstraintLayout

    /**
     * Views and toolbar actions are bound first, so they work even on an early return. Only when
     * arguments and a context exist are layout managers, adapters, spacing and drag-to-reorder
     * wired up and data loading started.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_widget_reorder, container, false)
        mControllingToolbar = view.findViewById(R.id.widget_reorder_toolbar)
        mRvReorderWidgets = view.findViewById(R.id.reorder_widgets_rv)
        backgroundCl = view.findViewById(R.id.widget_reorder_cl)

        // Save sends the order and visibility shown in the lists through the presenter.
        mControllingToolbar.setOnSaveClickListener(ActionClickListener(7, this))
        mControllingToolbar.setOnBackClickListener {
            requireActivity().onBackPressed()
        }
        ActivityLayoutHelper.applyTo(activity, backgroundCl)

        widgetsLandscapeRv = view.findViewById(R.id.reorder_widgets_landscape_rv)

        // Without arguments, neither RecyclerView gets a layout manager or adapter.
        if (arguments == null)
            return view

        // A missing "widgets" entry gives an empty list instead of null.
        val widgets = arguments?.getParcelableArrayList<WidgetModel>(
                "widgets"
        ) ?: ArrayList<WidgetModel>()

        if (context == null)
            return view

        val layoutManager = LinearLayoutManager(context)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        mRvReorderWidgets.layoutManager = layoutManager
        mRvReorderWidgets.itemAnimator = DefaultItemAnimator()

        // 10dp is converted to pixels for the screen density and truncated by toInt; at density
        // 2.75 this gives 27.5, so 27 px. One decoration instance is shared by both lists.
        val itemSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f,
                resources.displayMetrics).toInt()
        val dividerDecoration = ItemSpacingDecoration(itemSpacing, itemSpacing, itemSpacing)

        // usesLandscapeLayout() is called again further down; both branches rely on it giving the
        // same answer during this call.
        if (usesLandscapeLayout()) {
            val landscapeLayoutManager = LinearLayoutManager(context)
            landscapeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
            widgetsLandscapeRv?.layoutManager = landscapeLayoutManager
            widgetsLandscapeRv?.itemAnimator = DefaultItemAnimator()

            // The adapter type depends on the OEM. Both types must implement WidgetDataView and
            // OnItemMovedListener for the casts below.
            landscapeAdapter = if (Oem.ENVISION.isCurrent())
                // A null presenter makes the adapter treat the user as not authorized and, below,
                // as not using a German locale.
                WidgetsAdapter(presenter?.isAuthorized() ?: false)
            else
                WidgetsAdapter2(true, presenter?.isAuthorized() ?: false, false, presenter?.isGermanLocale() ?: false)
            widgetsLandscapeRv?.adapter = landscapeAdapter
            widgetsLandscapeRv?.addItemDecoration(dividerDecoration)
        }
        adapter = if (Oem.ENVISION.isCurrent())
            WidgetsAdapter(presenter?.isAuthorized() ?: false)
        else
            WidgetsAdapter2(true, presenter?.isAuthorized() ?: false, false, presenter?.isGermanLocale() ?: false)
        mRvReorderWidgets.adapter = adapter

        if (usesLandscapeLayout()) {
            val secondPairLeft: ArrayList<WidgetModel> = ArrayList()
            val secondPairRight: ArrayList<WidgetModel> = ArrayList()
            val sources = widgets
            // Widgets are dealt out by index parity: for [A, B, C, D, E] the main list gets A, C,
            // E and the second list gets B, D.
            sources.forEachIndexed { index, it ->
                if (index % 2 == 0) {
                    secondPairLeft.add(it)
                } else {
                    secondPairRight.add(it)
                }
            }

            (adapter as WidgetDataView?)?.updateItems(secondPairLeft, usesLandscapeLayout())
            (landscapeAdapter as WidgetDataView?)?.updateItems(secondPairRight, usesLandscapeLayout())
            (landscapeAdapter as WidgetDataView?)?.onSelected(this)
            // ItemTouchHelper works within a single RecyclerView, so items in the second list can
            // only be reordered among themselves.
            val itemMoveCallback = ItemMoveTouchCallback(landscapeAdapter as OnItemMovedListener)
            ItemTouchHelper(itemMoveCallback).attachToRecyclerView(widgetsLandscapeRv)
        } else {
            (adapter as WidgetDataView?)?.updateItems(widgets, usesLandscapeLayout())
        }
        mRvReorderWidgets.addItemDecoration(dividerDecoration)
        (adapter as WidgetDataView?)?.onSelected(this)
        // Loading starts only after the adapters exist, since the results are pushed into adapter.
        presenter?.loadWidgets()
        presenter?.loadSettings()

        val itemMoveCallback = ItemMoveTouchCallback(adapter as OnItemMovedListener)
        val itemTouchHelper = ItemTouchHelper(itemMoveCallback)
        itemTouchHelper.attachToRecyclerView(mRvReorderWidgets)

        return view
    }

    /**
     * Only the main adapter receives these groups. The generic casts are unchecked because of
     * erasure, so a wrong element type shows up only where the adapter reads the items.
     */
    override fun showWidgets(cars: java.util.ArrayList<*>, inverters: java.util.ArrayList<*>) {
        (adapter as WidgetDataView?)?.updateGroups(cars as java.util.ArrayList<BarEntry>, inverters as java.util.ArrayList<BarEntry>)
    }

    /**
     * Like showWidgets, this forwards every group to the main adapter alone, with unchecked casts.
     */
    override fun showAllWidgets(
        socialNetworks: java.util.ArrayList<*>,
        deviceWidgets: java.util.ArrayList<*>,
        systemInfoWidgets: java.util.ArrayList<*>,
        noAuthWidgets: java.util.ArrayList<*>,
        plantWeatherWidgets: java.util.ArrayList<*>
    ) {
        (adapter as WidgetDataView?)?.updateAll(
            socialNetworks as java.util.ArrayList<Entry>,
            deviceWidgets as java.util.ArrayList<Entry>,
            systemInfoWidgets as java.util.ArrayList<Entry>,
            noAuthWidgets as java.util.ArrayList<Entry>,
            plantWeatherWidgets as java.util.ArrayList<Entry>
        )
    }

    /**
     * When there is nothing to reorder, the screen closes through the activity's back handling; if
     * the fragment is detached and activity is null, nothing happens.
     */
    override fun showEmptyState() {
        activity?.onBackPressed()
    }

    /**
     * ActionCallback hook that shows a short toast with the hide-widgets error text.
     */
    override fun onAction() {
        Toast.makeText(activity, R.string.hide_widgets_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * True only on a tablet in landscape. It decides whether the widgets are split across two
     * lists.
     */
    fun usesLandscapeLayout(): Boolean =
        isTablet() && isLandscape()

    companion object {
        const val INITIAL_VALUE = 0
    }
}
