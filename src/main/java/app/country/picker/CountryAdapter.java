/*
 * Shows countries in a RecyclerView, one row per entry with a flag emoji and a localized name.
 * onCreateViewHolder inflates the row, and CountryViewHolder finds both text views and registers
 * one click listener. onBindViewHolder copies the entry onto the holder and fills the views.
 * getItemCount and onBindViewHolder read the countries field directly, so whatever list it holds
 * decides the rows.
 */
package app.country.picker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.widgets.WidgetActionClickListener;
import app.ui.dialogs.CountryPickListener;

import com.fenlerel.solarmangerenduser.data.model.local.Country;
import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.collections.EmptyList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import views.ViewInflater;

/**
 * Lists countries as a flag emoji next to a localized name; countries starts as the empty list until
 * replaced.
 */
public final class CountryAdapter extends RecyclerView.Adapter {
  public List<? extends Country> countries;
  /**
   * Receives the chosen country; the constructor fills it with the CountryPickListener it is
   * given.
   */
  public final Function1<Country, Unit> onCountrySelected;
  public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public final TextView flagView;
    public final TextView nameView;
    /**
     * Rewritten on every bind, so a recycled holder refers to the entry it now shows; null until
     * the first bind.
     */
    public Country country;
    public static final int VIEW_TYPE = 0;

    public CountryViewHolder(View itemView) {
      super(itemView);
      View foundView = itemView.findViewById(R.id.item_choose_country_name_tv);
      this.nameView = (TextView) foundView;
      foundView = itemView.findViewById(R.id.item_choose_country_flag_iv);
      this.flagView = (TextView) foundView;
      // Registered once when the holder is built, not on each bind; the listener gets the code 3,
      // this holder and the enclosing adapter.
      itemView.setOnClickListener(new WidgetActionClickListener(3, this, CountryAdapter.this));
    }
  }

  @Override
  public int getItemCount() {
    return this.countries.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
    Country country = this.countries.get(position);
    countryViewHolder.country = country;
    Country localCountry = countryViewHolder.country;
    // A null entry skips both the name and the flag, leaving the views as they were.
    if (localCountry != null) {
      // The name is a string resource id, resolved through the row's own resources.
      int countryRes = localCountry.getNameRes();
      String countryName = countryViewHolder.itemView.getResources().getString(countryRes);
      countryViewHolder.nameView.setText(countryName);
    }
    localCountry = countryViewHolder.country;
    if (localCountry != null) {
      String locale = localCountry.getCode();
      if (locale != null) {
        // Only reached for a non-null code; the emoji text comes from Country's companion.
        String localeEmojiRes = Country.Companion.localeToEmoji(locale);
        countryViewHolder.flagView.setText(localeEmojiRes);
      }
    }

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup
                                         parent, int viewType) {
    View view = ViewInflater.inflate(parent, "viewGroup", R.layout.item_choose_country, parent, false);
    return new CountryViewHolder(view);
  }

  /**
   * The pick listener is stored as the Function1 callback.
   */
  public CountryAdapter(CountryPickListener onCountrySelected){
    super();
    this.onCountrySelected = onCountrySelected;
    this.countries = EmptyList.INSTANCE;
  }
}
