/*
 * Personalization screen that shows its options as a vertical list of next-style buttons. The view
 * is built in onCreateView from the toolbar, the RecyclerView and the background layout. The list
 * gets one entry, the car charging modes label. Tapping an entry sends its title to the host
 * activity, which is captured in onAttach as a ToolbarTitleListener. Injection and the wrapped
 * context come from BaseHiltFragment, so super.onAttach must run before the listener is captured.
 */
package personalization;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenterContract;
import app.drasadex.ClickActionListener;
import app.widget.next.NextButtonAdapter;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.SimpleToolbar;

import helpers.ActivityLayoutHelper;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

@AndroidEntryPoint
public final class PersonalizationFragment extends BaseHiltFragment<BasePresenterContract> implements NextButtonAdapter.ItemClickListener {

    public static final int REQUEST_CODE = 0;
    public NextButtonAdapter adapter;
    public RecyclerView recyclerView;
    public SimpleToolbar toolbar;
    public ConstraintLayout backgroundLayout;
    /**
     * Stays null until attach finds an activity, and until then item clicks are dropped.
     */
    public ToolbarTitleListener listener;

    @Override
    public void onItemClick(String title) {
        // Clicks that arrive before attach, or while detached from an activity, are silently
        // ignored.
        if (listener != null) {
            listener.showInvitations(title);
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (getActivity() != null) {
            // The host activity must implement ToolbarTitleListener, or this cast throws
            // ClassCastException during attach.
            listener = (ToolbarTitleListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personalization, container, false);

        View foundView = view.findViewById(R.id.fragment_personalization_toolbar);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.f…_personalization_toolbar)");
        toolbar = (SimpleToolbar) foundView;

        foundView = view.findViewById(R.id.fragment_personalization_rv);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.f…gment_personalization_rv)");
        recyclerView = (RecyclerView) foundView;
        foundView = view.findViewById(R.id.fragment_personalization_cl);
        Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.f…gment_personalization_cl)");
        backgroundLayout = (ConstraintLayout) foundView;
        // The three views were just assigned from findViewById results checked non-null, so these
        // late-init guards only fail if a lookup returned a view of a different type.
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("personalizationToolbar");
            throw null;
        } else {
            toolbar.setOnBackClickListener(new ClickActionListener(19, this));
            FragmentActivity activity = getActivity();
            if (backgroundLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backgroundCl");
                throw null;
            }
            // Applies the activity-level layout adjustment to the root background layout, which is
            // why the layout must be bound before this call.
            ActivityLayoutHelper.applyToActivity(activity, backgroundLayout);

            getContext();
            // getContext here returns the Hilt-wrapped component context built by the base class.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("personalizationRv");
                throw null;
            } else {
                recyclerView.setLayoutManager(layoutManager);
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("personalizationRv");
                    throw null;
                } else {
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // The adapter is given this fragment as its click listener, so onItemClick
                    // receives each tapped title.
                    NextButtonAdapter buttonAdapter = new NextButtonAdapter(this);
                    adapter = buttonAdapter;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("personalizationRv");
                        throw null;
                    } else {
                        recyclerView.setAdapter(buttonAdapter);
                        ArrayList<String> itemList = new ArrayList();
                        itemList.add(getResources().getString(R.string.car_charging_modes));
                        Intrinsics.checkNotNull(adapter);
                        // The item list is written straight into the adapter's field, so
                        // notifyDataSetChanged is required for the RecyclerView to draw the new
                        // entry.
                        adapter.items = itemList;
                        adapter.notifyDataSetChanged();
                        return view;
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host activity to react to a chosen personalization entry by its title.
     */
    public interface ToolbarTitleListener {
        void showInvitations(String title);
    }
}
