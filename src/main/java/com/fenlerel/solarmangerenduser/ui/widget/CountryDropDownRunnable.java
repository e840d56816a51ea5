/*
 * Opens the country list of the given CountryWidget when run; CountryWidget posts it after its
 * input is emptied.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

public final class CountryDropDownRunnable implements Runnable {
   public final CountryWidget widget;

   @Override
   public final void run() {

      this.widget.countryInput.showDropDown();

   }

   public CountryDropDownRunnable(CountryWidget widget) {
      this.widget = widget;
   }
}
