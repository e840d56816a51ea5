/*
 * Supplies the three tariff pages for the settings pager: position 0 is the single tariff page, 1
 * is the LandaVo page and 2 is the dynamic tariff page. These positions must match the indices
 * that TariffTypeChangeListener pages to. When the dynamic page is built, it is linked to the
 * parent fragment in both directions: the parent becomes its web presenter, and the page becomes
 * the parent's authCallback, which OAuthRedirectClient uses to deliver the OAuth token.
 */
package app.settings.tariff;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.base.BaseFragment;
import landavo.LandaVoFragment;
import app.tariff.single.SingleTariffFragment;
import app.ui.dynamictariff.DynamicTariffFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TariffPagerAdapter extends FragmentStatePagerAdapter {
   public final TariffSettingsFragment fragment;

   public TariffPagerAdapter(final FragmentManager fm, final TariffSettingsFragment fragment) {
      // Behavior flag 1 is the AndroidX mode in which only the current page is resumed.
      super(fm, 1);
      Intrinsics.checkNotNullParameter(fragment, "parentFragment");
      this.fragment = fragment;
   }

   @Override
   public final int getCount() {
      // Must match the cases handled in getItem.
      return 3;
   }

   @Override
   public final Fragment getItem(final int position) {
      BaseFragment page;
      switch (position) {
         case 0:
            int singleIndex = SingleTariffFragment.DEFAULT_INDEX;
            page = new SingleTariffFragment();
            break;
         case 1:
            int doublePosition = LandaVoFragment.DEFAULT_POSITION;
            page = new LandaVoFragment();
            break;
         case 2:
            DynamicTariffFragment dynamicFragment = new DynamicTariffFragment();
            page = dynamicFragment;
            TariffSettingsFragment parent = this.fragment;
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Creating this page replaces the parent's authCallback, so the most recently built
            // dynamic page receives tokens.
            dynamicFragment.webPresenter = parent;
            parent.authCallback = dynamicFragment;
            break;
         // An out-of-range position falls back to a single tariff page rather than failing.
         default:
            int defaultIndex = SingleTariffFragment.DEFAULT_INDEX;
            page = new SingleTariffFragment();
      }

      return page;
   }
}
