/*
 * Shows support contact details. onCreateView inflates the layout, binds the phone and link text
 * views and wires the back arrow. onViewCreated then asks the presenter for the details.
 * showContactInfo, called back through SupportView, fills both views and makes the phone number
 * clickable. Both view fields must be bound in onCreateView before showContactInfo runs, or it
 * throws.
 */
package app.support2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.helion.R;


import dagger.hilt.android.AndroidEntryPoint;

import kotlin.jvm.internal.Intrinsics;

@AndroidEntryPoint
public class SupportFragment extends SupportHiltFragment<SupportActions> implements SupportView {

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Bound in onCreateView. showContactInfo throws UninitializedPropertyAccessException if this
     * is still null.
     */
    public TextView phoneNumberTv;

    public TextView webLinkTv;

    @Override
    public final void showContactInfo(String phone,
                                      String webLink) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(webLink, "link");
        TextView textView = phoneNumberTv;
        if (textView != null) {
            textView.setText(phone);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("phoneNumber");
            throw null;
        }
        TextView textView2 = webLinkTv;
        if (textView2 != null) {
            textView2.setText(webLink.replace("https://", ""));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("webLink");
            throw null;
        }
        TextView textView3 = phoneNumberTv;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneNumber");
            throw null;
        }
        // The listener holds the phone string as received, not the text view's content.
        textView3.setOnClickListener(new app.dashboard.widgets.ActionClickListener(3, this, phone));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ckw_support, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        View findViewById = view.findViewById(R.id.support_phone_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.support_phone_tv)");
        phoneNumberTv = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.support_web_link_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.support_web_link_tv)");
        webLinkTv = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.toolbar_support_back_iv);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.toolbar_support_back_iv)");
        ((ImageView) findViewById3).setOnClickListener(new app.drasadex.ClickActionListener(12, this));
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // With no presenter, nothing is requested and showContactInfo is never called.
        SupportActions mSupportPresenter = presenter;
        if (mSupportPresenter != null) {
            mSupportPresenter.loadSupportInfo();
        }
    }
}
