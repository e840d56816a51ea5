/*
 * Tariff settings screen in which a radio group and a three-page pager pick the tariff type and
 * are kept in sync. onCreateView binds the views. onViewCreated wires the toolbar, builds the
 * pager adapter on the child fragment manager of the activity's current fragment, restores saved
 * page state, asks the presenter to load settings and then attaches the radio listener. The
 * presenter answers through setTariffType, which checks a radio button; TariffTypeChangeListener
 * then moves the pager. The checked id saved on rotation is copied into savedState so it takes
 * precedence over the type the presenter supplies.
 */
package app.settings.tariff;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.addcar.DispatchClickListener;
import app.base.BaseActivity;
import app.selectcar.ClickDispatcher;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarWithButtons;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.jvm.internal.Intrinsics;

import helpers.ActivityLayoutHelper;
import app.ui.pager.PagerView;

@AndroidEntryPoint
public final class TariffSettingsFragment extends HiltFragmentBase<TariffSettingsPresenter> implements TariffSettingsView {

   public PagerView viewPager;
   public RadioGroup tariffTypeRg;
   public ToolbarWithButtons toolbar;
   public ConstraintLayout backgroundLayout;
   public TariffPagerAdapter pagerAdapter;
   /**
    * Holds the checked radio id restored in onViewCreated. setTariffType consults it before the
    * presenter's value.
    */
   public final Bundle savedState = new Bundle();
   public ActivityCallback activityListener;
   public WebView tariffWebView;
   public PresenterCallback presenter3;
   /**
    * Set by TariffPagerAdapter when the dynamic page is built, and read by OAuthRedirectClient to
    * deliver the token.
    */
   public AuthCallback authCallback;
   public LandaVoListener landaVoListener;
   public DynamicTariffListener dynamicTariffListener;
   public SingleTariffListener singleTariffListener;

   @Override
   public final void setTariffType(String type) {
      Bundle bundle = this.savedState;
      // -1 means no saved type, which is also the id RadioGroup reports when nothing is checked.
      // For example, after rotation with the double button saved, a presenter call with "single"
      // still leaves the double button checked.
      if (bundle != null
              && bundle.getInt("com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettings.tariffsettings_detailed.type", -1) != -1) {
         int savedType = bundle.getInt("com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettings.tariffsettings_detailed.type");
         RadioGroup radioGroup = this.tariffTypeRg;
         if (radioGroup == null) {
            // Throws when the call comes before onCreateView has bound the radio group.
            Intrinsics.throwUninitializedPropertyAccessException("tariffSettingsRg");
            throw null;
         }

         radioGroup.check(savedType);
      } else {
         RadioGroup radioGroup;
         int buttonId;
         // "single" maps to the single button and "double" to the double button. Any other value,
         // including null, checks the dynamic button.
         if (Intrinsics.areEqual(type, "single")) {
            radioGroup = this.tariffTypeRg;
            if (radioGroup == null) {
               Intrinsics.throwUninitializedPropertyAccessException("tariffSettingsRg");
               throw null;
            }

            buttonId = R.id.tariff_single_rb;
         } else if (Intrinsics.areEqual(type, "double")) {
            radioGroup = this.tariffTypeRg;
            if (radioGroup == null) {
               Intrinsics.throwUninitializedPropertyAccessException("tariffSettingsRg");
               throw null;
            }

            buttonId = R.id.tariff_double_rb;
         } else {
            radioGroup = this.tariffTypeRg;
            if (radioGroup == null) {
               Intrinsics.throwUninitializedPropertyAccessException("tariffSettingsRg");
               throw null;
            }

            buttonId = R.id.tariff_dynamic_rb;
         }

         radioGroup.check(buttonId);
      }

   }

   @Override
   public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      View view = inflater.inflate(R.layout.fragment_tariff_settings, container, false);
      View found = view.findViewById(R.id.tariff_settings_toolbar);
      // Fails right away if the layout lacks an expected id, instead of leaving the field null.
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tariff_settings_toolbar)");
      this.toolbar = (ToolbarWithButtons) found;
      found = view.findViewById(R.id.fragment_tariff_settings_viewpager);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.f\u2026ariff_settings_viewpager)");
      this.viewPager = (PagerView) found;
      found = view.findViewById(R.id.tariff_type_rg);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tariff_type_rg)");
      this.tariffTypeRg = (RadioGroup) found;
      found = view.findViewById(R.id.fragment_tariff_settings_lt);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.f\u2026gment_tariff_settings_lt)");
      this.backgroundLayout = (ConstraintLayout) found;
      found = view.findViewById(R.id.fragment_tariff_settings_web_view);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.f\u2026tariff_settings_web_view)");
      this.tariffWebView = (WebView) found;
      return view;
   }

   @Override
   public final void onSaveInstanceState(final Bundle outState) {
      Intrinsics.checkNotNullParameter(outState, "outState");
      super.onSaveInstanceState(outState);
      TariffPagerAdapter adapter = this.pagerAdapter;
      // Stores the pager's page state, or null when no adapter was built.
      outState.putParcelable("com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettings.tariffsettings_detailed.adapter",
              adapter != null ? adapter.saveState() : null);
      RadioGroup radioGroup = this.tariffTypeRg;
      if (radioGroup == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tariffSettingsRg");
         throw null;
      } else {
         // Saves the checked id, which is -1 when no button is checked.
         outState.putInt("com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettings.tariffsettings_detailed.type",
                 radioGroup.getCheckedRadioButtonId());
      }
   }

   @Override
   public final void onViewCreated(final View view, final Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      ToolbarWithButtons toolbar = this.toolbar;
      if (toolbar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("toolbar");
         throw null;
      }

      toolbar.setOnSaveClickListener(new DispatchClickListener(25, this));
      toolbar = this.toolbar;
      if (toolbar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("toolbar");
         throw null;
      }

      toolbar.setOnBackClickListener(new ClickDispatcher(20, this));
      PagerView pager = this.viewPager;
      if (pager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tariffSettingsViewPager");
         throw null;
      }

      // Lets the pager keep its own view state across recreation.
      pager.setSaveEnabled(true);
      if (savedInstanceState != null) {
         Bundle state = this.savedState;
         // Copies the restored checked id into savedState so the next setTariffType call restores
         // the user's choice.
         if (state != null) {
            state.putInt("com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettings.tariffsettings_detailed.type",
                    savedInstanceState.getInt("com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettings.tariffsettings_detailed.type"));
         }
      }

      BaseActivity activity = (BaseActivity) this.getActivity();
      Fragment currentFragment;
      FragmentManager childFragmentManager;
      TariffPagerAdapter adapter;
      // The adapter needs the activity, its current fragment and that fragment's child manager. If
      // any of them is missing, the adapter is null and the pager gets no pages.
      if (activity != null && (currentFragment = activity.getCurrentFragment()) != null
              && (childFragmentManager = currentFragment.getChildFragmentManager()) != null) {
         adapter = new TariffPagerAdapter(childFragmentManager, this);
      } else {
         adapter = null;
      }

      this.pagerAdapter = adapter;
      if (savedInstanceState != null) {
         Parcelable adapterState = savedInstanceState.getParcelable("com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettings.tariffsettings_detailed.adapter");
         TariffPagerAdapter restoredAdapter = this.pagerAdapter;
         if (restoredAdapter != null) {
            // Passes the activity's class loader so the parcelled page states can be unmarshalled.
            restoredAdapter.restoreState(adapterState, this.requireActivity().getClassLoader());
         }

         pager = this.viewPager;
         if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tariffSettingsViewPager");
            throw null;
         }

         // After a restore the pager always starts again on the first page.
         pager.setCurrentItem(0);
      } else {
         BaseActivity currentActivity = (BaseActivity) this.getActivity();
         Fragment visibleFragment;
         FragmentManager childManager;
         TariffPagerAdapter newAdapter;
         if (currentActivity != null && (visibleFragment = currentActivity.getCurrentFragment()) != null
                 && (childManager = visibleFragment.getChildFragmentManager()) != null) {
            newAdapter = new TariffPagerAdapter(childManager, this);
         } else {
            newAdapter = null;
         }

         // On a fresh start, the adapter is built the same way and replaces the one stored above.
         this.pagerAdapter = newAdapter;
      }

      pager = this.viewPager;
      if (pager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tariffSettingsViewPager");
         throw null;
      }

      pager.setAdapter(this.pagerAdapter);
      pager = this.viewPager;
      if (pager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tariffSettingsViewPager");
         throw null;
      }

      // A limit of 3 covers every page, so none of the three is destroyed while paging.
      pager.setOffscreenPageLimit(3);
      FragmentActivity hostActivity = this.getActivity();
      ConstraintLayout background = this.backgroundLayout;
      if (background == null) {
         Intrinsics.throwUninitializedPropertyAccessException("backgroundCl");
         throw null;
      }

      ActivityLayoutHelper.applyBackground(hostActivity, background);
      TariffSettingsPresenter presenter = this.presenter;
      if (presenter != null) {
         // Skipped when no presenter is set. Otherwise the result reaches setTariffType.
         presenter.loadSettings();
      }

      RadioGroup radioGroup = this.tariffTypeRg;
      if (radioGroup == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tariffSettingsRg");
         throw null;
      }

      // Attached after the adapter is set, so checking a button pages whichever adapter the pager
      // holds.
      radioGroup.setOnCheckedChangeListener(new TariffTypeChangeListener(this));
   }

   public interface ActivityCallback {
      void onBack();
   }

   /**
    * Implemented by DynamicTariffFragment, which TariffPagerAdapter assigns to authCallback.
    */
   public interface AuthCallback {
      void onAuthFinished();

      void onTokenReceived(String token);
   }

   public interface LandaVoListener {
      void onLandaVoSelected();
   }

   public interface DynamicTariffListener {
      void onDynamicTariffSelected();
   }

   public interface SingleTariffListener {
      void onSingleTariffSelected();
   }

   public interface PresenterCallback {
      void onSettingsLoaded();
   }


   public static final int DEFAULT_TYPE = 0;
}
