/*
 * Presents a centered, scrollable list of countries and reports the one that is tapped.
 * onCreateDialog supplies a CountryDialogWindow, and onCreateView caches the title and list views.
 * onStart styles the window and builds a fresh CountryAdapter over Country.Companion.toList(). A
 * tap runs CountryPickListener, which passes the country to the listener field when one is set and
 * then dismisses this dialog. Any configuration change closes the dialog instead of keeping it on
 * screen.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.local.Country;
import com.fenlerel.solarmangerenduser.helion.R;

import app.country.picker.CountryAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CountryDialog extends DialogFragment {

    public TextView titleView;

    public RecyclerView recyclerView;

    public CountryAdapter adapter;

    /**
     * The caller sets this before a pick; when it is null, a tap only dismisses the dialog.
     */
    public CountrySelectionListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // getTheme() carries the fragment's style into the custom window, whose back press simply
        // dismisses it.
        final Dialog dialog = new CountryDialogWindow(requireActivity(), getTheme());

        return dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // Dismissing here means that a rotation or similar change closes the picker, so the caller
        // must show it again if it is still needed.
        dismiss();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.dialog_choose_country, container, false);
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.bottom_recycler_dialog_dialog_wrapper);
        this.titleView = (TextView) inflate.findViewById(R.id.bottom_recycler_dialog_title_tv);
        // Both views are cached for onStart, which null-checks them because findViewById returns
        // null when the layout lacks these ids.
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.bottom_recycler_dialog_recycler);
        return inflate;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {

            Window dialogWindow;

                dialogWindow = dialog.getWindow();

                if (dialogWindow != null) {
                    // 17 is Gravity.CENTER, so the window sits in the middle of the screen.
                    dialogWindow.setGravity(17);

                    Oem[] oems = new Oem[]{
                            Oem.SOLAR,
                            Oem.EZEE,
                            Oem.RAYO,
                            Oem.VOLPRO,
                            Oem.THREE_S,
                            Oem.RENNERGY
                    };

                    // The transparent background is applied only when one of these six Oem
                    // constants reports isCurrent(). For any other Oem, the theme's window
                    // background stays.
                    if (oems[0].isCurrent()
                            || oems[1].isCurrent()
                            || oems[2].isCurrent()
                            || oems[3].isCurrent()
                            || oems[4].isCurrent()
                            || oems[5].isCurrent()) {
                        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                    }
                }
        }


        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(R.string.choose_country);
        }


        getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL, which gives a top-to-bottom list.
        linearLayoutManager.setOrientation(1);


        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(linearLayoutManager);
        }

        // onStart runs every time the dialog becomes visible, so each run replaces the old adapter
        // and pick listener with new ones.
        CountryAdapter countryAdapter = new CountryAdapter(new CountryPickListener(this));

        this.adapter = countryAdapter;

        List<Country> relatedCountries = Country.Companion.toList();

        Intrinsics.checkNotNullParameter(relatedCountries, "items");
        // The adapter's list field is assigned directly, so notifyDataSetChanged is needed for the
        // rows to redraw.
        countryAdapter.countries = relatedCountries;

        countryAdapter.notifyDataSetChanged();


        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(this.adapter);
        }


        if (this.recyclerView != null) {
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }


    /**
     * Callers implement this to receive the chosen country before the dialog closes.
     */
    public interface CountrySelectionListener {
        void onCountrySelected(Country country);
    }
}
