/*
 * Presents a centered list of display languages and reports the one that is tapped. It uses a
 * custom window whose back press dismisses it, caches its title and list views in onCreateView,
 * and rebuilds its adapter in every onStart. Each tap goes through LanguagePickListener, which
 * needs the listener field to be a CallbackDispatcher aimed at a RegistrationFragment, and then
 * closes the dialog. A configuration change dismisses the dialog.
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
import com.fenlerel.solarmangerenduser.data.model.local.DisplayLanguage;
import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.jvm.internal.Intrinsics;
import app.ui.LanguageAdapter;

import java.util.List;

public final class LanguageDialog extends DialogFragment {

    public TextView titleView;

    public RecyclerView recyclerView;

    public LanguageAdapter adapter;

    /**
     * When this is null, a tap only dismisses the dialog. When it is set, LanguagePickListener
     * casts it to CallbackDispatcher.
     */
    public LanguageSelectionListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new LanguageDialogWindow(requireActivity(), getTheme());
        return dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // A rotation or other configuration change closes the dialog instead of keeping it on
        // screen.
        dismiss();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.dialog_choose_language, container, false);
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.bottom_recycler_dialog_dialog_wrapper);
        this.titleView = (TextView) inflate.findViewById(R.id.bottom_recycler_dialog_title_tv);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.bottom_recycler_dialog_recycler);
        return inflate;
    }

    /**
     * This interface declares no methods; LanguagePickListener delivers the selection through the
     * concrete type it casts the listener to.
     */
    public interface LanguageSelectionListener {
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 17 is Gravity.CENTER, which centers the window on the screen.
                window.setGravity(17);
                Oem oem = Oem.SOLAR;
                // Only these five Oem constants get a transparent window. The set differs from the
                // six that CountryDialog checks.
                if (oem.isCurrent() || Oem.EZEE.isCurrent() || Oem.ENVISION.isCurrent() || Oem.VOLPRO.isCurrent() || Oem.RENNERGY.isCurrent()) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
            }
        }


        if (this.titleView != null) {
            this.titleView.setText(R.string.choose_country);
        }


        getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);

        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(linearLayoutManager);
        }


        // A new pick listener and adapter are created on every onStart, replacing any from an
        // earlier start.
        LanguagePickListener pickListener = new LanguagePickListener(this);

        LanguageAdapter languageAdapter = new LanguageAdapter(pickListener);

        this.adapter = languageAdapter;

        final List<DisplayLanguage> displayLanguages = DisplayLanguage.toCorrespondingList();
        // This throws if toCorrespondingList() returns null, so the adapter never receives a null
        // list.
        Intrinsics.checkNotNullExpressionValue(displayLanguages, "toCorrespondingList()");
        languageAdapter.languages = displayLanguages;
        // The call is needed because the languages field is assigned directly.
        languageAdapter.notifyDataSetChanged();

        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(this.adapter);
        }


        if (this.recyclerView != null) {
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }
}
