/*
 * Shows a tabbed performance screen with a toolbar and two pages, a standard period page and a
 * custom period page, each a fragment class shown by a ViewPager. The tab layout mirrors the
 * pager, and toolbar info and back taps go to ClickHandler with this fragment.
 */
package app.ui.plant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarInfo;

import dagger.hilt.android.AndroidEntryPoint;

import app.base.BaseActivity;
import app.base.BasePresenterContract;
import app.addcar.ActionClickListener;
import app.addcar.ClickHandler;
import app.fragmentpager.ItemPagerAdapter;
import app.fragmentpager.PagerItem;
import app.fragmentpager.PagerItemList;
import app.performance.CustomPeriodFragment;
import gardetec.GardeTecObveLioFragment;

@AndroidEntryPoint
public final class GardeTecFragment extends BaseHiltFragment<BasePresenterContract> {

    public static final int TAB_INDEX = 0;

    public TabLayout mGardeTecTabLayout;
    public ViewPager mGardeTecViewPager;
    public ToolbarInfo toolbar;

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup container,
            Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_plant_performance,
                container,
                false);
        mGardeTecTabLayout = view.findViewById(R.id.fragment_plant_performance_tab_lt);
        mGardeTecViewPager = view.findViewById(R.id.fragment_plant_performance_viewpager);
        toolbar = view.findViewById(R.id.fragment_plant_performance_toolbar);
        toolbar.setOnInfoClickListener(new ClickHandler(14, this));
        toolbar.setOnBackClickListener(new ClickHandler(15, this));
        // Page titles come from string resources; the order of adding is the tab order, with the
        // standard period first.
        PagerItemList mPagerItems = new PagerItemList(getContext());
        mPagerItems.add(PagerItem.create(getResources().getString(R.string.device_obnofen_standard_period),
                GardeTecObveLioFragment.class));
        mPagerItems.add(PagerItem.create(getResources().getString(R.string.device_obnofen_custom_period), CustomPeriodFragment.class));
        // The pager adapter gets the child fragment manager of the activity's current fragment,
        // not this fragment's own; if the activity or its current fragment is missing, the adapter
        // gets null.
        BaseActivity activity = (BaseActivity) getActivity();
        Fragment fragment = activity != null ? activity.getCurrentFragment() : null;
        ItemPagerAdapter mObnofenViewPagerAdapter = new ItemPagerAdapter(fragment != null ? fragment.getChildFragmentManager() : null, mPagerItems);
        mGardeTecViewPager.setAdapter(mObnofenViewPagerAdapter);
        mGardeTecViewPager.setOffscreenPageLimit(0);
        // Builds one tab per adapter page, using the page titles.
        mGardeTecTabLayout.setupWithViewPager(mGardeTecViewPager);
        return view;
    }

}
