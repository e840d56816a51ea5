/*
 * Shows the dynamic tariff provider screen: a spinner of providers, a connect button, a metering
 * code field and an info line with a tappable link. The presenter drives it through the
 * DynamicTariffView calls, and the fragment sends spinner choices, auth completion and received
 * tokens back to the presenter. The adapter's tintColor field holds the selected provider index
 * and is shared by the spinner listener, the connect state, the auth callback and state saving.
 * onCreateView must run before showProviders, because it binds the views and copies a saved state
 * bundle into the arguments that showProviders reads the index from.
 */
package app.ui.dynamictariff;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.google.android.material.button.MaterialButton;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.local.DynamicTariffProvider;
import com.fenlerel.solarmangerenduser.data.model.local.ProviderInfo;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarWithButtons;
import com.fenlerel.solarmangerenduser.ui.widget.SpinnerWidget;
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.InputWithHintTypeWidget;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.drasadex.OnClickDispatcher;
import app.settings.tariff.OAuthRedirectClient;
import app.settings.tariff.TariffSettingsFragment;

@AndroidEntryPoint
public final class DynamicTariffFragment
        extends HiltBaseFragment<DynamicTariffPresenter>
        implements DynamicTariffView, TariffSettingsFragment.AuthCallback {

    public static final int TAB_INDEX = 0;

    /**
     * Bundle key under which the selected provider index is saved, and later read back from the
     * arguments.
     */
    private static final String ADAPTER_SELECTED_PROVIDER_ITEM = "com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettings.dynamictariff.adapter.item";

    /**
     * View references bound in onCreateView; the methods that use them without null checks need
     * onCreateView to have run first.
     */
    public SpinnerWidget providersSpinner;
    public ProviderSpinnerAdapter providerAdapter;
    public MaterialButton connectBtn;
    /**
     * Enclosing settings screen that owns the web view and the toolbar; it may be null, and when
     * set at attach time it receives this fragment as its auth callback.
     */
    public TariffSettingsFragment webPresenter;
    public InputWithHintTypeWidget meteringCodeWidget;
    public TextView providerInfoTv;
    public TextView descriptionTv;

    public DynamicTariffFragment() {
        super();
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);

        // Falls back to index 0 when there is no adapter yet or nothing is selected, so an int is
        // always saved.
        int currentSelectedProviderItem = providerAdapter != null && providerAdapter.tintColor != null ? providerAdapter.tintColor : 0;

        bundle.putInt(ADAPTER_SELECTED_PROVIDER_ITEM, currentSelectedProviderItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onScreenResumed();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        if (webPresenter != null) {
            webPresenter.authCallback = this;
        }
        super.onAttach(context);
    }

    @Override
    public void showProviders(final List<DynamicTariffProvider> providersList) {
        // Only titles go to the adapter; a position in this list is the same index later used
        // against presenter.getProviders().
        ArrayList<String> titles = new ArrayList<>(providersList.size());
        for (DynamicTariffProvider provider : providersList) {
            titles.add(provider.getTitle());
        }
        providerAdapter = new ProviderSpinnerAdapter(requireContext(), titles);

        int selectedItemPosition = 0;

        // Arguments are present after a state restore copied the saved bundle in; a missing key
        // reads as 0.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            selectedItemPosition = arguments.getInt(ADAPTER_SELECTED_PROVIDER_ITEM);
        }

        // With no arguments, the start position is the first provider whose value equals the
        // presenter's selected provider value; e.g. values [a, b, c] with b selected gives 1, and
        // no match gives 0.
        if (getArguments() == null) {
            int indexOfSelectedProvider = -1;
            int index = 0;
            for (DynamicTariffProvider provider : providersList) {
                DynamicTariffProvider selectedProvider = presenter.getSelectedProvider();
                if (Objects.equals(provider.getValue(), selectedProvider != null ? selectedProvider.getValue() : null)) {
                    indexOfSelectedProvider = index;
                    break;
                }
                index++;
            }
            selectedItemPosition = indexOfSelectedProvider != -1 ? indexOfSelectedProvider : 0;
        }

        if (providerAdapter != null) {
            // Stores the chosen index before the listener is attached, so the index is set even if
            // the spinner fires no selection event.
            providerAdapter.tintColor = selectedItemPosition;
        }

        providersSpinner.setSpinnerAdapter(providerAdapter);
        providersSpinner.setSelection(selectedItemPosition);
        // The presenter is told the start position directly, because ProviderSelectionListener is
        // only installed on the next line and handles later user choices.
        presenter.onProviderSelected(selectedItemPosition);

        providersSpinner.spinner.setOnItemSelectedListener(new ProviderSelectionListener(this));
    }

    @Override
    public void setConnectState(final boolean active, final boolean isConnected) {
        // active only sets visibility; isConnected decides the label, the icon, the connected info
        // text and whether the button is clickable.
        connectBtn.setVisibility(active ? View.VISIBLE : View.GONE);
        if (isConnected) {
            connectBtn.setText(getResources().getString(R.string.connected));
            connectBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tick, 0, 0, 0);

            // Connected text comes from the provider at the stored index; with no stored index, or
            // a provider without info, the previous info text stays.
            Integer index = providerAdapter != null ? providerAdapter.tintColor : null;
            if (index != null) {
                ProviderInfo info = presenter.getProviders().get(index).getInfo();
                if (info != null) {
                    showInfoWithLink(info.getConnectedText(), info.getConnectedLinkText(), info.getConnectedLinkUrl());
                }
            }
        } else {
            connectBtn.setText(getResources().getString(R.string.connect));
            connectBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Once connected, the button stops reacting to taps.
        connectBtn.setClickable(!isConnected);
    }

    @Override
    public void showProviderInfo(final String text, final String linkText, final String linkUrl, final boolean visible) {
        providerInfoTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The text is refreshed even when the view is hidden, so it is current once shown.
        showInfoWithLink(text, linkText, linkUrl);
    }

    /**
     * Builds "text linkText" with the link part bold, coloured and clickable through
     * ProviderLinkSpan; a null text gives just " linkText", a null linkText gives only the plain
     * text.
     */
    public void showInfoWithLink(final String text, final String linkText, final String linkUrl) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (text != null) {
            sb.append(text);
        }

        if (linkText != null) {
            SpannableString ss = new SpannableString(linkText);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ProviderLinkSpan(linkUrl), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(requireContext().getColor(R.color.dynamic_tariffs_link_color)), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" ").append(ss);
        }

        providerInfoTv.setText(sb);
        // LinkMovementMethod is what lets the ClickableSpan in this TextView react to taps.
        providerInfoTv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void loadWebPage(final String uri) {
        if (webPresenter != null) {
            // The page is shown in the host's web view with JavaScript enabled, and an
            // OAuthRedirectClient built with webPresenter receives its navigation events.
            WebView webView = webPresenter.tariffWebView;
            webView.invalidate();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(uri);
            webView.setVisibility(View.VISIBLE);
            webView.setWebViewClient(new OAuthRedirectClient(webPresenter));
        }
    }

    @Override
    public void showMeteringCode(final String text, final boolean visibility) {
        meteringCodeWidget.setVisibility(visibility ? View.VISIBLE : View.GONE);

        // The value is set even when the widget is hidden.
        meteringCodeWidget.setValue(text);
    }

    @Override
    public void setSaveEnabled(final boolean enabled) {
        if (webPresenter != null) {
            ToolbarWithButtons toolbar = webPresenter.toolbar;
            toolbar.setToolbarSaveBtnActive(enabled);
        }
    }

    @Override
    public void close() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            // Closing is done as a back press on the host activity; when detached, nothing
            // happens.
            activity.onBackPressed();
        }
    }

    @Override
    public void showMeteringCodeError() {
        Context context = getContext();
        Resources resources = context != null ? context.getResources() : null;
        // Without a context, the error is set to null instead of the message.
        meteringCodeWidget.setTextInputError(resources != null ? resources.getString(R.string.dynamic_tariff_metering_code_should_not_be_empty) : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_tariff, container, false);
        providersSpinner = view.findViewById(R.id.fragment_dynamic_tariff_spinner);
        connectBtn = view.findViewById(R.id.fragment_dynamic_tariff_connect);
        meteringCodeWidget = view.findViewById(R.id.fragment_dynamic_tariff_metering_code);
        providerInfoTv = view.findViewById(R.id.fragment_dynamic_tariff_provider_info);
        descriptionTv = view.findViewById(R.id.fragment_dynamic_tariff_description);

        providersSpinner.setTitle(requireContext().getString(R.string.dynamic_tariff_provider));

        // The current OEM decides the layout: for this OEM the spinner gets no hint and the
        // description is hidden.
        if (!Oem.THERMONDO.isCurrent()) {
            Context context = getContext();
            if (context != null) {
                providersSpinner.setHint(context.getString(R.string.dynamic_tariff_infotip));
            }
        }

        meteringCodeWidget.setHint(getResources().getString(R.string.dynamic_tariff_metering_code_hint));
        meteringCodeWidget.setInfoMessage(requireContext().getResources().getString(R.string.dynamic_tariff_metering_code_infotip));
        meteringCodeWidget.editText.setInputType(InputType.TYPE_CLASS_TEXT);

        if (Oem.THERMONDO.isCurrent()) {
            descriptionTv.setVisibility(View.GONE);
        }

        connectBtn.setOnClickListener(new OnClickDispatcher(18, this));
        // Restored state is copied into the arguments so that showProviders, which reads only
        // arguments, picks the saved index instead of the presenter's selection.
        if (savedInstanceState != null) {
            setArguments(savedInstanceState);
        }

        return view;
    }

    @Override
    public void onAuthFinished() {
        // Connecting needs a selected provider; with no stored index the auth result is ignored.
        Integer providerIndex = providerAdapter != null ? providerAdapter.tintColor : null;
        if (providerIndex == null) {
            return;
        }
        DynamicTariffProvider provider = presenter.getProviders().get(providerIndex);

        DynamicTariffPresenter ppresenter = this.presenter;
        if (ppresenter != null) {
            // Sends the selected provider's value and type together with whatever is typed in the
            // metering code field.
            ppresenter.connectProvider(provider.getValue(), provider.getType(), meteringCodeWidget.getText());
        }
    }

    @Override
    public void onTokenReceived(final String accessToken) {
        // The token goes to the presenter unchanged.
        presenter.saveAccessToken(accessToken);
    }
}
