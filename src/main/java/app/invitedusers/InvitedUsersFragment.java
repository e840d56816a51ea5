/*
 * Shows the invited-users section: a toolbar with info and back handlers above a tabbed pager with
 * two pages, a viewers tab and an installers tab, each shown by a fragment class of the same
 * simple name from a different package. The pager's fragments are handed the child fragment
 * manager of the activity's current fragment, not this fragment's own.
 */
package app.invitedusers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarInfo;
import com.fenlerel.solarmangerenduser.ui.widget.CustomViewPager;

import dagger.hilt.android.AndroidEntryPoint;

import app.addcar.DispatchClickListener;
import app.selectcar.ClickDispatcher;
import app.fragmentpager.CachedPagerAdapter;
import app.fragmentpager.PagerItem;
import app.fragmentpager.PagerItemList;
import app.base.BaseActivity;
import app.base.BasePresenterContract;

@AndroidEntryPoint
public final class InvitedUsersFragment extends HiltFragment<BasePresenterContract> {
    public static final int INITIAL_TAB_INDEX = 0;

    public ToolbarInfo toolbar;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_invited_user_general_section, container, false);
        View findViewById = v.findViewById(R.id.invited_users_toolbar);
        toolbar = (ToolbarInfo) findViewById;
        toolbar.setOnInfoClickListener(new DispatchClickListener(16, this));
        toolbar.setOnBackClickListener(new ClickDispatcher(16, this));
        Context context = getContext();
        // getContext here returns the Hilt context wrapper from HiltFragment.
        PagerItemList pages = new PagerItemList(context);
        pages.add(PagerItem.create(getResources().getString(R.string.viewers_tab), invitedusers.InvitedUsersFragment.class));
        pages.add(PagerItem.create(getResources().getString(R.string.installers_tab), app.invite.InvitedUsersFragment.class));
        TabLayout tabLayout = (TabLayout) v.findViewById(R.id.invited_users_tl);
        CustomViewPager viewPager = (CustomViewPager) v.findViewById(R.id.invited_users_vp);
        // The cast assumes the host extends BaseActivity; any other host throws
        // ClassCastException.
        BaseActivity activity = (BaseActivity) getActivity();
        // The pages live in the child fragment manager of the activity's current fragment
        FragmentManager fragmentManager = null;
        // The manager stays null when there is no activity or the activity reports no current
        // fragment, and that null is passed to the adapter.
        if (activity != null) {
            Fragment currentFragment = activity.getCurrentFragment();
            if (currentFragment != null) {
                fragmentManager = currentFragment.getChildFragmentManager();
            }
        }

        CachedPagerAdapter adapter = new CachedPagerAdapter(fragmentManager, pages);

        // Find results are null-checked, so a layout without the pager or tabs skips that wiring
        // instead of crashing.
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }

        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(0);
        }

        if (tabLayout != null) {
            // Builds the tabs from the pager's adapter, one per page, in the order added above.
            tabLayout.setupWithViewPager(viewPager);
        }

        return v;
    }
}
