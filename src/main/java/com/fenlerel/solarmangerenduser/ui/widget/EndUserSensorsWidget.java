/*
 * Hosts a TabLayout over a PagerView with four fragment pages, devices, inverters, smart meter and
 * sensors, and tracks for each page whether its fragment reports being ready. setFragmentManager
 * must run first: it creates pagerAdapter, builds and styles the tabs, adds a SensorsPageListener
 * and marks every page ready. Fragments then call updateTabState, which stores their state under
 * their page index and passes the current page's state to the TabStateListener. refreshFragments
 * reaches each fragment the adapter still holds through weak references, points it back at this
 * widget, empties its list and asks its presenter to reload.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import android.content.Context;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import android.util.AttributeSet;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import android.view.View;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import android.view.ViewGroup;

import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import androidx.annotation.NonNull;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import androidx.collection.SparseArrayCompat;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import androidx.fragment.app.Fragment;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import androidx.fragment.app.FragmentManager;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import androidx.viewpager.widget.ViewPager;

import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import app.devices.DevicesFragment;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import app.devices.DevicesPresenter;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import app.fragmentpager.ItemPagerAdapter;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import app.fragmentpager.PagerItem;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import app.fragmentpager.PagerItemList;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import app.inverters.InvertersFragment;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import app.inverters.InvertersView;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import app.sensors.SensorsFragment;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import app.sensors.SensorsPresenter;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import app.sensors.fragment.SensorsView;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import app.sensors.fragment.SmartMeterFragment;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import app.base.BaseFragment;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import app.widget.view.SensorsPageListener;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import app.ui.pager.PagerView;

import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import com.google.android.material.tabs.TabLayout;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import com.fenlerel.solarmangerenduser.helion.R;

import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import java.lang.ref.WeakReference;
import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import java.util.HashMap;

import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import app.sensors.widget.SensorsWidget;

import com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener.VisibilityListener;
import callbacks.TabStateCallback;

public class EndUserSensorsWidget extends ConstraintLayout implements TabStateCallback, SensorsWidget, VisibilityListener {
    public static final int INITIAL_TAB_INDEX = 0;
    public TabLayout tabLayout;
    public PagerView viewPager;
    public ItemPagerAdapter pagerAdapter;

    /**
     * Stays null until setListener is called; until then notifyCurrentTabState reports nothing.
     */
    public TabStateListener listener = null;
    public ButtonVisibilityListener buttonVisibilityListener = null;

    /**
     * Keys are page indexes 0 to 3, in the order setFragmentManager adds pages; a page with no
     * entry counts as ready.
     */
    public final HashMap<Integer, Boolean> tabEnabledStates = new HashMap<>();

    public EndUserSensorsWidget(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(getContext(), R.layout.widget_end_user_sensors, this);
        tabLayout = view.findViewById(R.id.widget_end_user_sensors_tablayout);
        viewPager = view.findViewById(R.id.widget_end_user_sensors_viewpager);

    }

    /**
     * Returns -1 when no tab is selected, for example before setFragmentManager has built the
     * tabs.
     */
    public int getTabLayoutPosition() {
        return tabLayout.getSelectedTabPosition();
    }


    public void setListener(TabStateListener listener) {
        this.listener = listener;
    }

    public void setButtonVisibilityListener(ButtonVisibilityListener listener) {
        this.buttonVisibilityListener = listener;
    }

    public interface TabStateListener {
        void onTabStateChanged(boolean areTabsReady);
    }

    public interface ButtonVisibilityListener {
        void onButtonVisibilityChanged(boolean isVisible);
    }

    /**
     * Fragment types map onto the page order built in setFragmentManager; any other fragment
     * returns without touching the map or notifying. For example, a SmartMeterFragment reporting
     * false stores 2 → false, and the listener receives false only while page 2 is current.
     */
    public final void updateTabState(@NonNull BaseFragment fragment, boolean isReady) {
        int index = -1;

        if (fragment instanceof DevicesFragment) {
            index = 0;
        } else if (fragment instanceof InvertersFragment) {
            index = 1;
        } else if (fragment instanceof SmartMeterFragment) {
            index = 2;
        } else if (fragment instanceof SensorsFragment) {
            index = 3;
        } else {
            return;
        }

        tabEnabledStates.put(index, isReady);
        notifyCurrentTabState();
    }

    /**
     * Only page 2 gets a real check; every other index returns true, and so does page 2 while
     * pagerAdapter is still null. With an adapter, page 2 is ready only when its fragment is still
     * held, has no sensors and has a presenter that is not busy; a cleared or absent reference
     * gives false.
     */
    public final boolean isTabReady(int tabIndex) {
        if (tabIndex == 2 && pagerAdapter != null) {
            WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentHolder.get(tabIndex, null);

            // The cast relies on slot 2 holding the smart meter page, as setFragmentManager
            // arranges.
            SmartMeterFragment smartMeterFragment = (SmartMeterFragment) (fragmentRef != null ? fragmentRef.get() : null);
            if (smartMeterFragment != null) {
                boolean adapterEmpty = smartMeterFragment.getSensors().isEmpty();
                boolean presenterIdle = smartMeterFragment.presenter != null && !smartMeterFragment.presenter.isBusy();
                return adapterEmpty && presenterIdle;
            }
            return false;
        }
        return true;
    }


    public final void notifyCurrentTabState() {
        // Reads the pager's current page, not the selected tab; a page with no stored entry is
        // reported as ready.
        Boolean isReady = tabEnabledStates.get(viewPager.getCurrentItem());
        if (listener != null) {
            listener.onTabStateChanged(isReady != null ? isReady : true);
        }
    }

    /**
     * pagerAdapter is used without a null check, so setFragmentManager must have run first. Only
     * fragments the adapter still holds are refreshed; pages not yet created or already collected
     * are skipped.
     */
    public final void refreshFragments() {
        int fragmentCount = pagerAdapter.getCount();
        for (int i = 0; i < fragmentCount; i++) {
            SparseArrayCompat<WeakReference<Fragment>> fragments = pagerAdapter.fragmentHolder;
            WeakReference<Fragment> fragmentRef = fragments.get(i, null);
            Fragment fragment = fragmentRef != null ? fragmentRef.get() : null;
            if (fragment == null) continue;

            if (fragment instanceof DevicesFragment) {
                DevicesFragment devicesFragment = (DevicesFragment) fragment;

                devicesFragment.devicesWidget = this;

                // The list is emptied and redrawn before the reload starts, so old rows are not
                // shown while new data loads.
                if (devicesFragment.adapter != null) {
                    devicesFragment.adapter.devices.clear();
                    devicesFragment.adapter.notifyDataSetChanged();
                }

                DevicesPresenter presenter = devicesFragment.presenter;
                if (presenter != null) {
                    presenter.loadDevices();
                }

            } else if (fragment instanceof InvertersFragment) {
                InvertersFragment invertersFragment = (InvertersFragment) fragment;

                invertersFragment.sensorsWidget = this;

                if (invertersFragment.inverterAdapter != null) {
                    invertersFragment.inverterAdapter.sensors.clear();
                    invertersFragment.inverterAdapter.notifyDataSetChanged();
                }
                InvertersView invertersView = invertersFragment.presenter;
                if (invertersView != null) {
                    invertersView.loadInverters();
                }

            } else if (fragment instanceof SmartMeterFragment) {
                SmartMeterFragment smartMeterFragment = (SmartMeterFragment) fragment;

                smartMeterFragment.sensorsWidget = this;
                // Only the smart meter page also gets this widget as its VisibilityListener.
                smartMeterFragment.setVisibilityListener(this);

                if (smartMeterFragment.getSmartMeterAdapter() != null) {
                    smartMeterFragment.getSmartMeterAdapter().sensors.clear();
                    smartMeterFragment.getSmartMeterAdapter().notifyDataSetChanged();
                }
                SensorsView sensorsView = smartMeterFragment.presenter;
                if (sensorsView != null) {
                    sensorsView.loadSensors();
                }

            } else if (fragment instanceof SensorsFragment) {
                SensorsFragment sensorsFragment = (SensorsFragment) fragment;

                sensorsFragment.sensorsWidget = this;

                // This page has no list cleared here; it is only reloaded through its presenter.
                SensorsPresenter sensorsPresenter = sensorsFragment.presenter;
                if (sensorsPresenter != null) {
                    sensorsPresenter.loadSensors();
                }
            }
        }
    }

    /**
     * The page order here fixes the indexes used by updateTabState, isTabReady and
     * tabEnabledStates, so reordering pages means changing those numbers as well.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        PagerItemList pagerItems = new PagerItemList(getContext());

        pagerItems.add(PagerItem.create(getResources().getString(R.string.devices), DevicesFragment.class));
        pagerItems.add(PagerItem.create(getResources().getString(R.string.inverters), InvertersFragment.class));
        pagerItems.add(PagerItem.create(getResources().getString(R.string.smart_meter), SmartMeterFragment.class));
        pagerItems.add(PagerItem.create(getResources().getString(R.string.end_user_sensors_cars), SensorsFragment.class));


        pagerAdapter = new ItemPagerAdapter(fragmentManager, pagerItems);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        // setupWithViewPager creates one tab per adapter page, so the tab views looked up below
        // exist only after this call.
        tabLayout.setupWithViewPager(viewPager);

        // The first child of TabLayout is the strip holding the tab views in page order; with
        // fewer than four pages, getChildAt would return null for the missing ones.
        View devicesTab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0);
        View invertersTab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1);
        View smartMeterTab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(2);
        View endUserSensorTab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(3);

        devicesTab.setBackground(getContext().getDrawable(R.drawable.bg_tab));
        invertersTab.setBackground(getContext().getDrawable(R.drawable.bg_tab));
        smartMeterTab.setBackground(getContext().getDrawable(R.drawable.bg_tab));
        endUserSensorTab.setBackground(getContext().getDrawable(R.drawable.bg_tab));

        SensorsPageListener sensorsPageListener = new SensorsPageListener(this);
        viewPager.addOnPageChangeListener(sensorsPageListener);
        // All four pages start ready, so notifyCurrentTabState reports true until a fragment calls
        // updateTabState with false.
        tabEnabledStates.put(0, true);
        tabEnabledStates.put(1, true);
        tabEnabledStates.put(2, true);
        tabEnabledStates.put(3, true);
    }



}
