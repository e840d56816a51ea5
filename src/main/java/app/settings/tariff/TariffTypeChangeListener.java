/*
 * Keeps the settings pager in step with the tariff type radio group. Each radio id maps to a fixed
 * pager index: single to 0, double to 1 and dynamic to 2. These indices match the page order in
 * TariffPagerAdapter. The pager scrolls smoothly to that index only when it is not already there.
 * Any other id is ignored.
 */
package app.settings.tariff;

import android.widget.RadioGroup;

import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.jvm.internal.Intrinsics;

import app.ui.pager.PagerView;

public final class TariffTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
   public final TariffSettingsFragment fragment;

   public TariffTypeChangeListener(TariffSettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      int defaultType = TariffSettingsFragment.DEFAULT_TYPE;
      TariffSettingsFragment fragment = this.fragment;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // The pager field is re-read and null-checked in each case, so a check change before
      // onCreateView has bound the pager throws instead of paging.
      switch(checkedId) {
      case R.id.tariff_double_rb: {
         PagerView pager = fragment.viewPager;
         if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tariffSettingsViewPager");
            throw null;
         }

         // Skips redundant paging, for example when the check was set while the pager already
         // shows that page.
         if (pager.getCurrentItem() != 1) {
            PagerView tmp = fragment.viewPager;
            if (tmp == null) {
               Intrinsics.throwUninitializedPropertyAccessException("tariffSettingsViewPager");
               throw null;
            }

            tmp.setCurrentItem(1, true);
         }

         return;
      }
      case R.id.tariff_dynamic_rb: {
         PagerView pager = fragment.viewPager;
         if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tariffSettingsViewPager");
            throw null;
         }

         if (pager.getCurrentItem() != 2) {
            PagerView tmp = fragment.viewPager;
            if (tmp == null) {
               Intrinsics.throwUninitializedPropertyAccessException("tariffSettingsViewPager");
               throw null;
            }

            tmp.setCurrentItem(2, true);
         }

         return;
      }
      case R.id.tariff_single_rb: {
         PagerView pager = fragment.viewPager;
         if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tariffSettingsViewPager");
            throw null;
         }

         if (pager.getCurrentItem() != 0) {
            PagerView tmp = fragment.viewPager;
            if (tmp == null) {
               Intrinsics.throwUninitializedPropertyAccessException("tariffSettingsViewPager");
               throw null;
            }

            tmp.setCurrentItem(0, true);
         }

         return;
      }
      // Unknown ids, including -1 when the group is cleared, leave the pager unchanged.
      default:
         break;
      }
   }
}
