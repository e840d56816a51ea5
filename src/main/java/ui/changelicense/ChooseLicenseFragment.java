/*
 * Shows a license-choice screen whose view model is created lazily through this package's function
 * objects, with the fragment itself as the store owner. onCreateView builds the view binding by
 * looking up three required child views. onViewCreated then wires the toolbar's save and back
 * buttons and the radio group to listener objects. It also starts one coroutine in the fragment's
 * lifecycle scope for observers and one in the view model's scope to load licenses. The binding
 * exists only between onCreateView and onDestroyView, so each listener setup checks it for null
 * first.
 */
package ui.changelicense;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import app.addcar.DispatchClickListener;
import app.adddevice.MultiClickListener;
import app.batterysettings.RadioCheckedListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBindings;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.changelicense.ChooseLicenseViewModel;
import com.fenlerel.solarmangerenduser.ui.main.changelicense.InitObserversCoroutineKt;
import com.fenlerel.solarmangerenduser.ui.main.changelicense.LoadLicensesCoroutineKt;
import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarWithButtons;

import dagger.hilt.android.AndroidEntryPoint;

import databinding.ChooseLicenseBinding;

@AndroidEntryPoint
public final class ChooseLicenseFragment extends HiltViewModelFragment<ChooseLicenseViewModel> {
    /**
     * getViewModel reads from this delegate, so the view model is created on first access and then
     * reused from the owner's store.
     */
    public final ViewModelLazy viewModelDelegate;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    public ChooseLicenseBinding binding;

    public static final int DEFAULT_STATE = 0;

    public ChooseLicenseFragment() {
        // The fragment itself is resolved lazily as the view model store owner.
        final Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(new ParentFragmentProvider(this)));
        // The store, extras and factory providers share one owner lazy, so the owner is resolved
        // at most once, when the view model is first requested; LazyThreadSafetyMode.NONE leaves
        // that resolution unsynchronized, so it assumes single-thread access.
        this.viewModelDelegate = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChooseLicenseViewModel.class), new ViewModelStoreProvider(owner), new CreationExtrasProvider(owner), new ViewModelFactoryProvider(this, owner));
    }

    @Override
    public ChooseLicenseViewModel getViewModel() {
        return (ChooseLicenseViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_license, container, false);
        // Each lookup sets id before searching, so if a required view is missing, id still names
        // the one that failed when the exception below is built.
        int id = R.id.choose_license_label;
        final TextView choose_license_label = (TextView) ViewBindings.findChildViewById(view, id);
        if (choose_license_label != null) {
            id = R.id.choose_license_radio_group;
            final RadioGroup choose_license_radio_group = (RadioGroup) ViewBindings.findChildViewById(view, id);
            if (choose_license_radio_group != null) {
                id = R.id.choose_license_toolbar;
                final ToolbarWithButtons choose_license_toolbar = (ToolbarWithButtons) ViewBindings.findChildViewById(view, id);
                if (choose_license_toolbar != null) {
                    // The layout's root must be a ConstraintLayout; any other root type throws
                    // ClassCastException here.
                    ConstraintLayout root = (ConstraintLayout) view;
                    this.binding = new ChooseLicenseBinding(root, choose_license_label, choose_license_radio_group, choose_license_toolbar);
                    return root;
                }
            }
        }
        // Reached only when a lookup returned null; for example, if the toolbar is missing, id
        // equals R.id.choose_license_toolbar and its resource name goes into the message.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the old view hierarchy while the fragment instance itself
        // stays alive, for example on the back stack.
        binding = null;
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (binding != null) {
            ToolbarWithButtons toolbar = (ToolbarWithButtons) binding.toolbar;
            if (toolbar != null) {
                toolbar.setOnSaveClickListener(new MultiClickListener(8, this));
            }
        }
        if (binding != null) {
            ToolbarWithButtons toolbar = (ToolbarWithButtons) binding.toolbar;
            if (toolbar != null) {
                toolbar.setOnBackClickListener(new DispatchClickListener(8, this));
            }
        }
        if (binding != null) {
            ((RadioGroup) binding.radioGroup).setOnCheckedChangeListener(new RadioCheckedListener(this, 1));
        }
        // Runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed; because it is launched from every onViewCreated, it starts again after each
        // view recreation.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> InitObserversCoroutineKt.initObserversCoroutine(this, continuation));
        ChooseLicenseViewModel viewModel = getViewModel();
        // Runs in the view model's scope, so it survives view recreation and is cancelled only
        // when the view model is cleared; each onViewCreated launches another load.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadLicensesCoroutineKt.loadLicensesCoroutine(viewModel, continuation));
    }

}
