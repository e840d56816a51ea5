/*
 * Shows the forgot-password form. onCreateView inflates the layout and checks that every required
 * view exists. onViewCreated lowercases and error-clears the email field, wires two click handlers
 * and starts observing from the lifecycle scope. The ViewModel comes lazily from this fragment's
 * own store, using the Hilt factory from the base class. The host activity gets callbacks through
 * ForgotPasswordListener only if it implements that interface, and the binding lives only between
 * onCreateView and onDestroyView.
 */
package app.forgotpassword;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.drasadex.ClickActionListener;
import app.ui.adddevice.OnClickDispatcher;
import app.ui.binding.InputFormBinding;
import app.ui.viewmodel.BaseViewModel;
import app.util.AppUtils;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.ForgotPasswordViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

@AndroidEntryPoint
public final class ForgotPasswordFragment extends BaseHiltFragment<ForgotPasswordViewModel> {
    /**
     * Shared constant that LowerCaseInputFilter reads into a local.
     */
    public static final int initialValue = 0;
    /**
     * Resolves the ViewModel on the first getViewModel call rather than at construction, since the
     * fragment's store can only be read once it is attached.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Null outside the view lifecycle: set in onCreateView and cleared in onDestroyView.
     */
    public InputFormBinding binding;
    public String email;
    /**
     * Stays null unless the attaching context implements ForgotPasswordListener.
     */
    public ForgotPasswordListener listener;

    public ForgotPasswordFragment() {
        Function0 fragmentProvider = new Function0() {
            @Override
            public final Object invoke() { return ForgotPasswordFragment.this; }
            };
        // The owner is the fragment itself, so the ViewModel is scoped to this fragment rather
        // than to its activity.
        Lazy ownerLazy = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() { return (ViewModelStoreOwner) fragmentProvider.invoke(); }
            });

        viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ForgotPasswordViewModel.class),
            new Function0() {
                @Override
                public final Object invoke() {
                    ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
                    Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
                    return viewModelStore;
                }
            }, 
            new Function0() {
                @Override
                public final Object invoke() {
                    // Extras come from the owner's defaults when it provides them, with
                    // CreationExtras.Empty as the fallback, so the factory always gets a non-null
                    // value.
                    ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
                    HasDefaultViewModelProviderFactory defaults = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    CreationExtras creationExtras = null;
                    if (defaults != null) {
                        creationExtras = defaults.getDefaultViewModelCreationExtras();
                    }
                    return creationExtras == null ? CreationExtras.Empty.INSTANCE : creationExtras;
                }

            }, new Function0() {
                @Override
                public final Object invoke() {
                    ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
                    HasDefaultViewModelProviderFactory defaults = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    ViewModelProvider.Factory factory;
                    // Falls back to this fragment's own default factory, which the base class
                    // routes through Hilt, when the owner offers none.
                    if (defaults == null || (factory = defaults.getDefaultViewModelProviderFactory()) == null) {
                        factory = ForgotPasswordFragment.this.getDefaultViewModelProviderFactory();
                    }
                    Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
                    return factory;
                }
            });

        // Keeps the field non-null before any email is entered.
        email = "";
    }

    /**
     * The first call creates or fetches the ViewModel; later calls return the cached instance.
     */
    @Override
    public final ForgotPasswordViewModel getViewModel() { return (ForgotPasswordViewModel) viewModelLazy.getValue(); }
    
    // Fragment
    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Hosts that do not implement the listener leave the field unchanged.
        if (context instanceof ForgotPasswordListener) {
            listener = (ForgotPasswordListener) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View fragmentBinding = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        // currentId always holds the ID being looked up, so a failed lookup names that view in the
        // exception. For example, a missing email edit text leaves it at
        // fragment_forgot_password_email_et.
        int currentId = R.id.forgot_password_email_input_layout;
        // Seven views are required. The container layout, the enter-email text view and
        // fragment_forgot_password_tv are only checked for presence and are not kept in the
        // binding.
        TextInputLayout textInputLayout = (TextInputLayout)AppUtils.findViewByIdDeep(fragmentBinding, currentId);
        if (textInputLayout != null) {
            currentId = R.id.fragment_forgot_password_container;
            LinearLayout containerLayout = (LinearLayout)AppUtils.findViewByIdDeep(fragmentBinding, currentId);
            if (containerLayout != null) {
                currentId = R.id.fragment_forgot_password_email_et;
                EditText editText = (EditText)AppUtils.findViewByIdDeep(fragmentBinding, currentId);
                if (editText != null) {
                    currentId = R.id.fragment_forgot_password_enter_email_tv;
                    TextView textView = (TextView)AppUtils.findViewByIdDeep(fragmentBinding, currentId);
                    if (textView != null) {
                        currentId = R.id.fragment_forgot_password_remember_acc_tv;
                        TextView textView2 = (TextView)AppUtils.findViewByIdDeep(fragmentBinding, currentId);
                        if (textView2 != null) {
                            currentId = R.id.fragment_forgot_password_request_btn;
                            Button button = (Button)AppUtils.findViewByIdDeep(fragmentBinding, currentId);
                            if (button != null) {
                                currentId = R.id.fragment_forgot_password_tv;
                                TextView textView3 = (TextView)AppUtils.findViewByIdDeep(fragmentBinding, currentId);
                                if (textView3 != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // must be one or a ClassCastException is thrown.
                                    ConstraintLayout fragmentBinding2 = (ConstraintLayout)fragmentBinding;
                                    binding = new InputFormBinding(fragmentBinding2, 
                                        textInputLayout, editText, textView2, button);
                                    Intrinsics.checkNotNullExpressionValue(fragmentBinding2, "fragmentBinding.root");
                                    return fragmentBinding2;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name of currentId goes into
        // the message.
        String missingId = fragmentBinding.getResources().getResourceName(currentId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment does not hold the destroyed view hierarchy
        // after its view is gone.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        InputFormBinding binding1 = binding;
        // Skips all field and click wiring when no binding exists.
        if (binding1 != null) {
            // Lowercases typed or pasted text before it reaches the email field.
            InputFilter[] filters = {new LowerCaseInputFilter()};
            TextView emailInput = binding1.editText;
            emailInput.setFilters(filters);
            // Each text change clears the layout's error, so an old validation message disappears
            // while the user edits.
            emailInput.addTextChangedListener(new ErrorClearingWatcher(binding1));

            // Both click handlers are built with this fragment as their target.
            ClickActionListener back = new ClickActionListener(6, this);
            binding1.textView.setOnClickListener(back);

            OnClickDispatcher request = new OnClickDispatcher(3, this);
            binding1.button.setOnClickListener(request);
        }

        // Runs initObservers in the fragment's lifecycle scope, which is cancelled when the
        // fragment itself is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, continuation) -> InitObserversCoroutineKt.initObservers(this, continuation));
    }

    // Inner Classes
    public static interface ForgotPasswordListener {
        /**
         * Callbacks for the host activity; onResetRequested carries an email string.
         */
        public void onBackToLogin();
        void onBackToLogin2();
        void onResetRequested(String email);
    }
}
