/*
 * Screen that lists personalization modes, where the user can reorder them by dragging and then
 * save. onCreateView finds the toolbar, list and background, builds the adapter, and either
 * attaches drag handling or hides the save button, depending on the presenter's isAuthorized
 * result. onViewCreated then asks the presenter to load the modes. The presenter answers through
 * the PersonalizationView methods: showModes filters and sorts the modes into the adapter, while
 * navigateToLogin and close leave the screen. Drag moves arrive through onItemMoved, and selection
 * changes are passed back to the presenter.
 */
package app.personalization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adddevice.HomeConnectFieldFilter;

import app.base.BasePresenterContract;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.login.LoginActivity;
import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarWithButtons;

import dagger.hilt.android.AndroidEntryPoint;

import app.ui.dialog2.ClickDispatcher;

import helpers.ActivityLayoutHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.ui.personalization.IntKeyFunction;
import app.ui.personalization.PersonalizationModeAdapter;
import app.ui.personalization.PersonalizationOrderKey;

import app.dragdrop.ItemMoveCallback;
import app.dragdrop.ItemTouchHelperCallback;

@AndroidEntryPoint
public final class PersonalizationModesFragment
  extends HiltFragment<PersonalizationPresenter>
  implements PersonalizationView, ItemMoveCallback, PersonalizationModeAdapter.OnModeChangedListener {

  public static final int DEFAULT_VALUE = 0;
  public ToolbarWithButtons toolbar;
  public RecyclerView modesRecycler;
  public ConstraintLayout backgroundLayout;
  /**
   * Created in onCreateView; any callback that reaches it earlier throws an
   * UninitializedPropertyAccessException.
   */
  public PersonalizationModeAdapter adapter;

  /**
   * Forwards to the presenter, which shows a premium prompt when the subscription lacks upload
   * rights. Nothing happens if no presenter is set.
   */
  @Override
  public void onSelectionChanged() {
    PersonalizationPresenter presenter = (PersonalizationPresenter) this.presenter;
    if (presenter != null) {
      presenter.onSelectionChanged();
    }
  }

  @Override
  public void onItemMoved(int fromPosition, int toPosition) {
    PersonalizationModeAdapter adapter = this.adapter;
    if (adapter != null) {
      // Moving down walks the item forward one step at a time using adjacent swaps. For example,
      // moving from 1 to 3 on [A,B,C,D] swaps 1↔2 and then 2↔3, giving [A,C,D,B].
      if (fromPosition < toPosition) {
        int i1 = fromPosition;
        while (true) {
          List workList = adapter.modes;
          int i2 = i1 + 1;
          Collections.swap(workList, i1, i2);
          if (i1 == toPosition - 1) {
            break;
          }
          i1 = i2;
        }
      } else {
        // Moving up walks the item backward. For example, moving from 3 to 1 swaps 3↔2 and then
        // 2↔1, giving [A,D,B,C]. When both positions are equal the guard skips every swap, and
        // only the notify below runs.
        int i3 = toPosition + 1;
        if (i3 <= fromPosition) {
          int i4 = fromPosition;
          while (true) {
            List workList2 = adapter.modes;
            int i5 = i4 - 1;
            Collections.swap(workList2, i4, i5);
            if (i4 == i3) {
              break;
            }
            i4 = i5;
          }
        }
      }
      // A single move notification covers all the swaps, matching the one position change the user
      // made.
      adapter.notifyItemMoved(fromPosition, toPosition);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
  }

  /**
   * Left empty, so priority changes reported by the adapter cause no action on this screen.
   */
  @Override
  public void onPriorityChanged(int position) {
  }

  @Override
  public void disableSwipeRefresh() {
  }

  @Override
  public void navigateToLogin() {
    // Starts LoginActivity and then finishes the host activity, removing this screen from the back
    // stack.
    startActivity(new Intent(this.getActivity(), LoginActivity.class));
    Activity activity = this.getActivity();
    if (activity != null) {
      activity.finish();
    }
  }

  @Override
  public void showModes(List<? extends IPersonalizationMode> modes) {
    PersonalizationModeAdapter adapter = this.adapter;
    if (adapter != null) {
      // Drops the modes the current OEM does not offer
      Object collect = modes.stream().filter(new HomeConnectFieldFilter(2, ThermondoModeFilter.INSTANCE))
        .collect(Collectors.toList());
      Intrinsics.checkNotNullExpressionValue(collect, "modes.stream()\n         \u2026lect(Collectors.toList())");
      List list2 = (List) collect;
      // Kotlin's sortedWith is a stable sort, so modes with equal order keys keep their filtered
      // order. The adapter's list is replaced rather than edited, and notifyDataSetChanged redraws
      // every row.
      Comparator<IPersonalizationMode> compIter = (Comparator) Comparator.comparingInt(
        new IntKeyFunction(PersonalizationOrderKey.INSTANCE));
      Intrinsics.checkNotNullExpressionValue(compIter, "comparingInt { obj: IPer\u2026tionMode -> obj.order() }");
      adapter.modes = CollectionsKt.sortedWith(list2, compIter);
      adapter.notifyDataSetChanged();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
  }

  @Override
  public void close() {
    // Delegates to the host's back handling, the same path the toolbar back button takes.
    ComponentActivity activity = this.getActivity();
    if (activity != null) {
      activity.onBackPressed();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_personalization_modes, container, false);
    View findViewById = view.findViewById(R.id.fragment_personalization_modes_toolbar);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.f\u2026nalization_modes_toolbar)");
    this.toolbar = (ToolbarWithButtons) findViewById;
    findViewById = view.findViewById(R.id.fragment_personalization_modes_rv);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.f\u2026personalization_modes_rv)");
    this.modesRecycler = (RecyclerView) findViewById;
    findViewById = view.findViewById(R.id.fragment_personalization_modes_cl);
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.f\u2026personalization_modes_cl)");
    this.backgroundLayout = (ConstraintLayout) findViewById;
    FragmentActivity activity = this.getActivity();
    ConstraintLayout background = backgroundLayout;
    if (background == null) {
      Intrinsics.throwUninitializedPropertyAccessException("backgroundCl");
      throw null;
    }
    ActivityLayoutHelper.apply(activity, background);
    getContext();
    // 1 is LinearLayoutManager's vertical orientation.
    int direction = 1;
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(direction);
    RecyclerView recyclerView = modesRecycler;
    if (recyclerView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("modesRv");
      throw null;
    }
    recyclerView.setLayoutManager(layoutManager);
    recyclerView = modesRecycler;
    if (recyclerView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("modesRv");
      throw null;
    }
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    // If no presenter is set yet, isAuthorized counts as false when constructing the adapter.
    BasePresenterContract authorized = this.presenter;
    boolean isAuthorized = authorized != null && authorized.isAuthorized();
    PersonalizationModeAdapter mAdapter = new PersonalizationModeAdapter(isAuthorized);
    this.adapter = mAdapter;
    mAdapter.listener = this;
    recyclerView = modesRecycler;
    if (recyclerView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("modesRv");
      throw null;
    }
    recyclerView.setAdapter(mAdapter);
    authorized = this.presenter;
    // Reordering by drag is only enabled when the presenter reports false
    if ((authorized != null && !authorized.isAuthorized() ? 1 : 0) != 0) {
      // The callback receives this fragment, whose onItemMoved performs the list swaps.
      ItemTouchHelperCallback callback =
        new ItemTouchHelperCallback(PersonalizationModesFragment.this);
      ItemTouchHelper helper = new ItemTouchHelper(callback);
      recyclerView = modesRecycler;
      if (recyclerView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("modesRv");
        throw null;
      }
      helper.attachToRecyclerView(recyclerView);
    }
    ToolbarWithButtons mToolbar = this.toolbar;
    if (mToolbar == null) {
      Intrinsics.throwUninitializedPropertyAccessException("toolbar");
      throw null;
    }
    mToolbar.setOnSaveClickListener(new ClickDispatcher(12, this));
    ToolbarWithButtons mToolbar2 = toolbar;
    if (mToolbar2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("toolbar");
      throw null;
    }
    mToolbar2.setOnBackClickListener(v -> {
      if (getActivity() != null) {
        getActivity().onBackPressed();
      }
    });
    // The save button is hidden exactly when an authorized presenter has disabled drag, so an
    // authorized user can neither reorder nor save. With no presenter, drag stays off and save
    // stays visible.
    BasePresenterContract authorized2 = this.presenter;
    if ((authorized2 != null && authorized2.isAuthorized() ? direction : 0) != 0) {
      mToolbar2 = toolbar;
      if (mToolbar2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        throw null;
      }
      mToolbar2.hidePositiveButton();
    }
    return view;
  }

  /**
   * Loading starts only after onCreateView has built the adapter, so showModes has an adapter to
   * fill.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    PersonalizationPresenter presenter = (PersonalizationPresenter) this.presenter;
    if (presenter != null) {
      presenter.loadModes();
    }
  }
}
