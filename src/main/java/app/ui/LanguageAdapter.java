/*
 * Shows display languages in a RecyclerView, each row with a name and a flag text. The list starts
 * empty and is replaced by assigning the public languages field. Each bind records the row's
 * language on its holder, and the click listener attached when the holder is created works through
 * that holder and the adapter.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.data.model.local.DisplayLanguage;
import com.fenlerel.solarmangerenduser.helion.R;

import app.ixrotia.InverterClickHandler;
import app.ui.dialogs.LanguagePickListener;
import views.ViewInflater;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    public final Function1<DisplayLanguage, Unit> onLanguageClick;
    public List<? extends DisplayLanguage> languages;

    public LanguageAdapter(LanguagePickListener context) {
        super();
        this.onLanguageClick = context;
        // Until a list is assigned, getItemCount is zero and no rows are bound.
        this.languages = EmptyList.INSTANCE;
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        DisplayLanguage language = this.languages.get(i);
        // The language is stored on the holder first because the holder's click listener is made
        // only once, while the holder is reused for other positions.
        viewHolder.language = language;
        // A null entry clears both texts instead of failing.
        viewHolder.nameView.setText(language != null ? language.getName() : null);
        DisplayLanguage current = viewHolder.language;
        viewHolder.flagView.setText(current != null ? current.getFlagIconRes() : null);
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = ViewInflater.inflate(viewGroup, "viewGroup", R.layout.item_choose_language, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new LanguageViewHolder(inflate);
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public DisplayLanguage language;
        public final TextView nameView;
        public final TextView flagView;


        public LanguageViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.item_choose_language_name_tv);
            this.flagView = (TextView) view.findViewById(R.id.item_choose_language_flag_tv);
            // Created once per holder, so a recycled holder keeps this listener; it receives the
            // holder and the adapter rather than a fixed language.
            view.setOnClickListener(new InverterClickHandler(8, LanguageViewHolder.this, LanguageAdapter.this));
        }
    }
}
