/*
 * Builds the get-access screen: it inflates the layout, wires the access button to a multi-click
 * listener, and renders a "more info" sentence whose trailing word is bold, accent-coloured and
 * clickable. It also fulfils the view's payment hook by launching a web payment activity for a
 * result. Dependency injection is handled by the base fragment when it attaches, before the view
 * is created.
 */
package app.ui.getaccess;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.PaymentWebActivity;

import dagger.hilt.android.AndroidEntryPoint;

import app.adddevice.MultiClickListener;

@AndroidEntryPoint
public final class GetAccessFragment extends HiltBaseFragment<GetAccessContract> implements GetAccessView {
    public static final int NO_FLAGS = 0;

    @Override
    public final void openPaymentScreen(String url) {
        // The host activity starts the payment screen, not the fragment, so request code 2020 and
        // its result are delivered to the activity's onActivityResult, not to this fragment.
        Intent intent = new Intent(requireActivity(), PaymentWebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("is_activity_result", true);
        requireActivity().startActivityForResult(intent, 2020);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_get_access, container, false);
        Button solarAccessButton = root.findViewById(R.id.fragment_get_access_solar_access_btn);
        solarAccessButton.setOnClickListener(new MultiClickListener(18, this));
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(requireContext().getResources().getString(R.string.more_info_at));
        String hyperLink = requireContext().getResources().getString(R.string.here);
        SpannableString spannableString = new SpannableString(hyperLink);
        // All three spans cover the whole link word, from 0 to its length.
        // SPAN_EXCLUSIVE_EXCLUSIVE stops them spreading onto text inserted at either edge.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(requireContext().getResources().getColor(R.color.main_accent)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SolarWebsiteSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The space is appended before the styled word, so the result reads as the prefix string,
        // one space, then the link word.
        text.append(" ");
        text.append(spannableString);
        TextView moreInfoText = root.findViewById(R.id.fragment_get_access_more_info);
        moreInfoText.setText(text);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
        // the link would do nothing.
        moreInfoText.setMovementMethod(LinkMovementMethod.getInstance());
        return root;
    }
}
