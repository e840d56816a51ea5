/*
 * Edits a two-price tariff: a low and a high price field, a winter switch, and six
 * TariffSettingsWidget schedules (Monday–Friday, Saturday and Sunday, each in a normal and a
 * winter set), each with its own add button. onCreateView binds every view, asks the presenter to
 * load settings and wires the listeners. The presenter then fills the screen through the show… and
 * set… callbacks, which prefer a TariffUiModel stored in the arguments bundle over the presenter's
 * data. When a widget reports an item through onItemChanged, the edit dialog opens and
 * activeWidget and activeAddIv are recorded. Later dialog results and coverage callbacks act on
 * that recorded pair, and onBack collects every field and list and hands them to
 * presenter.saveSettings.
 */
package landavo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.widget.TariffSettingsWidget;

import dagger.hilt.android.AndroidEntryPoint;

import app.addcar.ActionClickListener;
import app.addcar.ClickHandler;
import app.addcar.DispatchClickListener;
import app.adddevice.MultiClickListener;
import app.ui.adddevice.OnClickDispatcher;
import app.drasadex.ClickActionListener;
import kotlin.collections.CollectionsKt;
import app.dalmebex.CompoundCheckedListener;
import app.ui.dialog2.ClickDispatcher;
import app.ui.dialogs.ErrorDescriptionDialog;
import app.filters.DecimalCommaFilter;
import app.filters.DecimalDotFilter;
import kotlin.jvm.internal.Intrinsics;
import app.tariff.DayType;
import app.tariffs.TariffSettingsAdapter;
import app.tariff.model.TariffUiModel;
import app.settings.tariff.TariffSettingsFragment;
import kotlin.text.StringsKt;
import app.timeblock.EditTimeBlockDialog;
import app.timeblock.NewTimeBlockDialog;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the presenter's view, as the parent TariffSettingsFragment's activity callback, as
 * listener for both time-block dialogs, and as listener for each widget once its show… method has
 * run. Every view field is assigned only in onCreateView, and reading one earlier throws the
 * Kotlin uninitialized-property exception. Any callback that touches a view must therefore arrive
 * after onCreateView has bound it.
 */
@AndroidEntryPoint
public final class LandaVoFragment extends BaseTariffSettingsFragment<TariffSettingsPresenter> implements TariffSettingsView, TariffSettingsFragment.ActivityCallback, NewTimeBlockDialog.NewTimeBlockListener, TariffSettingsWidget.TariffSettingsListener, EditTimeBlockDialog.EditTimeBlockListener {
   public static final int DEFAULT_POSITION = 0;
   /**
    * Add button paired with activeWidget. onAllDaysCovered and onPartialDays toggle it and do
    * nothing while it is null.
    */
   public ImageView activeAddIv;
   /**
    * Widget that dialog results are written into, recorded by onItemChanged together with
    * activeAddIv. While it is null, onNewTimeBlockSaved, onTimeBlockChanged and onTimeBlockDeleted
    * return without changing anything.
    */
   public TariffSettingsWidget activeWidget;
   /**
    * High price as typed. It may hold a comma as the decimal mark; the parsers replace commas with
    * dots before converting.
    */
   public TextInputEditText highTariffEt;
   /**
    * Low price as typed, handled the same way as highTariffEt. Only the low-tariff branch of the
    * block callbacks reads it.
    */
   public TextInputEditText lowTariffEt;
   public ImageView mondayFridayAddIv;
   public TariffSettingsWidget mondayFridayWidget;
   public ImageView saturdayAddIv;
   public TariffSettingsWidget saturdayWidget;
   public ImageView sundayAddIv;
   public TariffSettingsWidget sundayWidget;
   /**
    * Shows the price text formatted by showPriceText.
    */
   public TextView tariffPriceTv;
   public ConstraintLayout winterSeasonLayout;
   /**
    * Checked state is saved by onSaveInstanceState and onBack, and set by setWinterTimeEnabled.
    */
   public SwitchMaterial winterTariffSwitcher;
   /**
    * Appended to in onCreateView in this order: summer Monday–Friday, Saturday, Sunday, then
    * winter Monday–Friday, Saturday, Sunday.
    */
   public final ArrayList<TariffSettingsWidget> widgetList = new ArrayList<>();
   public ImageView mondayFridayWinterAddIv;
   public TariffSettingsWidget mondayFridayWinterTimeWidget;
   public ImageView saturdayWinterAddIv;
   public TariffSettingsWidget saturdayWinterTimeWidget;
   public ImageView sundayWinterAddIv;
   public TariffSettingsWidget sundayWinterTimeWidget;

   // Hides the add button once all seven days are covered
   public static void updateAddButtonVisibility(List items, ImageView fab) {
      // Only a size of exactly 7 hides the button.
      fab.setVisibility(items.size() == 7 ? View.GONE : View.VISIBLE);
   }

   /**
    * Hides whatever add button onItemChanged last recorded, whichever widget makes the call.
    * onTimeBlockDeleted calls it through the active widget's listener when seven items remain.
    */
   @Override
   public final void onAllDaysCovered() {
      ImageView addIv = this.activeAddIv;
      if (addIv != null) {
         addIv.setVisibility(View.GONE);
      }

   }

   /**
    * Opens EditTimeBlockDialog for the chosen model and passes the full list under its own key.
    * Because this fragment is the dialog's listener, edits come back through onTimeBlockChanged
    * and deletions through onTimeBlockDeleted. The active pair is recorded in the same call that
    * shows the dialog, so it is already set when those results arrive.
    */
   @Override
   public final void onItemChanged(TariffSettingsItemModel model, DayType widgetType, ArrayList fullList) {
      EditTimeBlockDialog editTimeBlockDialog = new EditTimeBlockDialog();
      Bundle bundle = new Bundle();
      bundle.putParcelable("tariff_settings_item_model", model);
      bundle.putParcelableArrayList("tariff_settings_item_model_list", fullList);
      editTimeBlockDialog.setArguments(bundle);
      editTimeBlockDialog.listener = this;
      editTimeBlockDialog.show(this.getChildFragmentManager(), "");
      // With a null type the dialog still opens but the previous active pair stays. Its result
      // then goes to whichever widget was active before, or nowhere if none was.
      if (widgetType == null) {
         return;
      }

      ImageView addIv;
      // Each case checks that the widget and its add button are bound, then records the widget
      // immediately. The button is stored after the switch. For example, SATURDAY gives
      // activeWidget = saturdayWidget and, at the end, activeAddIv = saturdayAddIv. Any value
      // without a case returns at default with neither field changed.
      switch (widgetType) {
         case MONDAY_FRIDAY:
            if (this.mondayFridayWidget == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mondayFridayWidget");
               throw null;
            }

            this.activeWidget = this.mondayFridayWidget;
            addIv = this.mondayFridayAddIv;
            if (addIv == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mondayFridayAddIv");
               throw null;
            }
            break;
         case SATURDAY:
            if (this.saturdayWidget == null) {
               Intrinsics.throwUninitializedPropertyAccessException("saturdayWidget");
               throw null;
            }

            this.activeWidget = this.saturdayWidget;
            addIv = this.saturdayAddIv;
            if (addIv == null) {
               Intrinsics.throwUninitializedPropertyAccessException("saturdayAddIv");
               throw null;
            }
            break;
         case SUNDAY:
            if (this.sundayWidget == null) {
               Intrinsics.throwUninitializedPropertyAccessException("sundayWidget");
               throw null;
            }

            this.activeWidget = this.sundayWidget;
            addIv = this.sundayAddIv;
            if (addIv == null) {
               Intrinsics.throwUninitializedPropertyAccessException("sundayAddIv");
               throw null;
            }
            break;
         // The three winter values map to the winter widgets and their winter add buttons,
         // mirroring the summer cases above.
         case MONDAY_FRIDAY_WINTER:
            if (this.mondayFridayWinterTimeWidget == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mondayFridayWinterTimeWidget");
               throw null;
            }

            this.activeWidget = this.mondayFridayWinterTimeWidget;
            addIv = this.mondayFridayWinterAddIv;
            if (addIv == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mondayFridayWinterAddIv");
               throw null;
            }
            break;
         case SATURDAY_WINTER:
            if (this.saturdayWinterTimeWidget == null) {
               Intrinsics.throwUninitializedPropertyAccessException("saturdayWinterTimeWidget");
               throw null;
            }

            this.activeWidget = this.saturdayWinterTimeWidget;
            addIv = this.saturdayWinterAddIv;
            if (addIv == null) {
               Intrinsics.throwUninitializedPropertyAccessException("saturdayWinterAddIv");
               throw null;
            }
            break;
         case SUNDAY_WINTER:
            if (this.sundayWinterTimeWidget == null) {
               Intrinsics.throwUninitializedPropertyAccessException("sundayWinterTimeWidget");
               throw null;
            }

            this.activeWidget = this.sundayWinterTimeWidget;
            addIv = this.sundayWinterAddIv;
            if (addIv == null) {
               Intrinsics.throwUninitializedPropertyAccessException("sundayWinterAddIv");
               throw null;
            }
            break;
         default:
            return;
      }

      this.activeAddIv = addIv;
   }

   /**
    * Fills the winter Sunday widget. When any arguments bundle exists, the presenter's items are
    * ignored and sundayWinterList from the saved TariffUiModel is shown instead. In this method
    * the model must be present, because checkNotNull throws when the bundle lacks it. The other
    * show methods fall back to an empty list in that case.
    */
   @Override
   public final void showWinterSundayTariffs(List<? extends TariffSettingsItemModel> items) {
      if (this.getArguments() != null) {
         Bundle arguments = this.getArguments();
         // The bundle holds a TariffUiModel under this key only when onCreateView copied a
         // savedInstanceState written by onSaveInstanceState. Any other bundle yields null here.
         TariffUiModel savedModel = (TariffUiModel)(arguments != null ? arguments.getSerializable("com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettings.landavo") : null);
         TariffSettingsWidget widget = this.sundayWinterTimeWidget;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sundayWinterTimeWidget");
            throw null;
         }

         Intrinsics.checkNotNull(savedModel);
         TariffSettingsPresenter presenter = this.presenter;
         boolean isGermanLocale;
         // Without a presenter the widget is filled as for a non-German locale.
         if (presenter != null) {
            isGermanLocale = presenter.isGermanLocale();
         } else {
            isGermanLocale = false;
         }

         // The second argument is the slot that onTimeBlockDeleted fills with widget.paddingDp;
         // every show method passes 56.0F here.
         widget.updateItems(savedModel.sundayWinterList, 56.0F, isGermanLocale);
      } else {
         TariffSettingsWidget widget = this.sundayWinterTimeWidget;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sundayWinterTimeWidget");
            throw null;
         }

         TariffSettingsPresenter presenter = this.presenter;
         boolean isGermanLocale;
         if (presenter != null) {
            isGermanLocale = presenter.isGermanLocale();
         } else {
            isGermanLocale = false;
         }

         widget.updateItems(items, 56.0F, isGermanLocale);
      }

      ImageView addIv = this.sundayWinterAddIv;
      if (addIv == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sundayWinterAddIv");
         throw null;
      }

      // Visibility is computed from the items argument in both branches. Seven items hide the add
      // button and any other count shows it.
      updateAddButtonVisibility(items, addIv);
      TariffSettingsWidget widget = this.sundayWinterTimeWidget;
      if (widget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sundayWinterTimeWidget");
         throw null;
      }

      // Registers this fragment for the widget's onItemChanged, onAllDaysCovered and
      // onPartialDays. The tag DayType.SUNDAY_WINTER is the value that onItemChanged's switch maps
      // back to sundayWinterTimeWidget and sundayWinterAddIv.
      widget.listener = this;
      widget.tariffType = DayType.SUNDAY_WINTER;
   }

   /**
    * Fills the Saturday widget by the same steps as the other show methods. The saved saturdayList
    * is used when arguments exist, and the presenter's items otherwise. Add-button visibility and
    * listener registration follow.
    */
   @Override
   public final void showSaturdayTariffs(List<? extends TariffSettingsItemModel> items) {
      if (this.getArguments() != null) {
         Bundle arguments = this.getArguments();
         TariffUiModel savedModel = (TariffUiModel)(arguments != null ? arguments.getSerializable("com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettings.landavo") : null);
         TariffSettingsWidget widget = this.saturdayWidget;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saturdayWidget");
            throw null;
         }

         List savedItems;
         // A missing model and a null list both fall back to an empty list, so a bundle without
         // the saved model empties the widget instead of throwing.
         if (savedModel == null || (savedItems = savedModel.saturdayList) == null) {
            savedItems = CollectionsKt.emptyList();
         }

         TariffSettingsPresenter presenter = this.presenter;
         boolean isGermanLocale;
         if (presenter != null) {
            isGermanLocale = presenter.isGermanLocale();
         } else {
            isGermanLocale = false;
         }

         widget.updateItems(savedItems, 56.0F, isGermanLocale);
      } else {
         TariffSettingsWidget widget = this.saturdayWidget;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saturdayWidget");
            throw null;
         }

         TariffSettingsPresenter presenter = this.presenter;
         boolean isGermanLocale;
         if (presenter != null) {
            isGermanLocale = presenter.isGermanLocale();
         } else {
            isGermanLocale = false;
         }

         widget.updateItems(items, 56.0F, isGermanLocale);
      }

      ImageView addIv = this.saturdayAddIv;
      if (addIv == null) {
         Intrinsics.throwUninitializedPropertyAccessException("saturdayAddIv");
         throw null;
      }

      updateAddButtonVisibility(items, addIv);
      TariffSettingsWidget widget = this.saturdayWidget;
      if (widget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("saturdayWidget");
         throw null;
      }

      widget.listener = this;
      // The SATURDAY tag is matched in onItemChanged to saturdayWidget and saturdayAddIv.
      widget.tariffType = DayType.SATURDAY;
   }

   /**
    * Shows a generic error dialog and paints the field named by isLowTariffError with the error
    * background. It then decides the other field's background, which the single setBackground call
    * at the bottom applies. For example, with isLowTariffError true, the low field turns red and
    * the high field gets the normal detailed-type background whenever its getText() is non-null.
    */
   @Override
   public final void showPriceError(boolean isLowTariffError) {
      ErrorDescriptionDialog errorDialog = new ErrorDescriptionDialog();
      // Title and description come from fixed string resources; isLowTariffError changes only
      // which field is marked.
      errorDialog.title = this.getResources().getString(R.string.error);
      errorDialog.description = this.getResources().getString(R.string.error_should_not_be_empty_title);
      errorDialog.show(this.getChildFragmentManager(), "error_description_dialog");
      TextInputEditText editText;
      Drawable background;
      // The low branch marks lowTariffEt at once. It then holds highTariffEt in editText so the
      // shared call at the bottom sets that field's background.
      if (isLowTariffError) {
         editText = this.lowTariffEt;
         if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lowTariffEt");
            throw null;
         }

         editText.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.rectangle_error, null));
         if (this.highTariffEt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("highTariffEt");
            throw null;
         }

         // The only test is whether getText() returns an object. An empty field still passes it
         // and gets the normal background.
         if (this.highTariffEt.getText() != null) {
            editText = this.highTariffEt;
            if (editText == null) {
               Intrinsics.throwUninitializedPropertyAccessException("highTariffEt");
               throw null;
            }

            background = ResourcesCompat.getDrawable(this.getResources(), R.drawable.bg_tariff_setting_detailed_type, null);
         } else {
            editText = this.highTariffEt;
            if (editText == null) {
               Intrinsics.throwUninitializedPropertyAccessException("highTariffEt");
               throw null;
            }

            background = ResourcesCompat.getDrawable(this.getResources(), R.drawable.rectangle_error, null);
         }
      } else {
         // The high branch mirrors the low one: highTariffEt is marked here, and lowTariffEt
         // receives the background chosen below.
         editText = this.highTariffEt;
         if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("highTariffEt");
            throw null;
         }

         editText.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.rectangle_error, null));
         if (this.lowTariffEt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lowTariffEt");
            throw null;
         }

         if (this.lowTariffEt.getText() != null) {
            editText = this.lowTariffEt;
            if (editText == null) {
               Intrinsics.throwUninitializedPropertyAccessException("lowTariffEt");
               throw null;
            }

            background = ResourcesCompat.getDrawable(this.getResources(), R.drawable.bg_tariff_setting_detailed_type, null);
         } else {
            editText = this.lowTariffEt;
            if (editText == null) {
               Intrinsics.throwUninitializedPropertyAccessException("lowTariffEt");
               throw null;
            }

            background = ResourcesCompat.getDrawable(this.getResources(), R.drawable.rectangle_error, null);
         }
      }

      editText.setBackground(background);
   }

   /**
    * Builds a time block from the dialog's time string and the price now typed in the matching
    * field, then appends it to activeWidget. Nothing is added while activeWidget is null.
    */
   @Override
   public final void onNewTimeBlockSaved(String time, boolean isLowTariff) {
      Intrinsics.checkNotNullParameter(time, "time");
      if (this.highTariffEt == null) {
         Intrinsics.throwUninitializedPropertyAccessException("highTariffEt");
         throw null;
      }

      // The high price is read first and replaced by the low one when isLowTariff is true. The
      // item stores the tariff as the literal string "low" or "high".
      String priceValue = String.valueOf(this.highTariffEt.getText());
      String tariffType;
      if (isLowTariff) {
         if (this.lowTariffEt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lowTariffEt");
            throw null;
         }

         priceValue = String.valueOf(this.lowTariffEt.getText());
         tariffType = "low";
      } else {
         tariffType = "high";
      }

      Float price;
      try {
         // Every comma becomes a dot before parsing; for example, "0,32" becomes "0.32" and then
         // 0.32f. An empty field throws NumberFormatException, which lands in the Exception
         // branch. The block is then added with a null price instead of the save failing.
         price = Float.parseFloat(StringsKt.replace(priceValue, ",", ".", false));
      } catch (Exception e) {
         TariffSettingsWidget widget = this.activeWidget;
         if (widget == null) {
            return;
         }

         // Fallback item: the same time and tariff type, but with no price.
         TariffSettingsItemModel itemModel = new TariffSettingsItemModel(time, tariffType, null);
         TariffSettingsPresenter presenter = this.presenter;
         if (presenter == null) {
            widget.addItem(itemModel, false);
            return;
         }

         widget.addItem(itemModel, presenter.isGermanLocale());
         return;
      } catch (Throwable t) {
         TariffSettingsWidget widget = this.activeWidget;
         if (widget != null) {
            TariffSettingsItemModel itemModel = new TariffSettingsItemModel(time, tariffType, null);
            TariffSettingsPresenter presenter = this.presenter;
            boolean isGermanLocale;
            if (presenter != null) {
               isGermanLocale = presenter.isGermanLocale();
            } else {
               isGermanLocale = false;
            }

            widget.addItem(itemModel, isGermanLocale);
         }

         throw t;
      }

      // On a successful parse, the same addItem call runs with the parsed Float price. With no
      // presenter, the locale flag passed to the widget is false.
      TariffSettingsWidget widget = this.activeWidget;
      if (widget == null) {
         return;
      }

      TariffSettingsItemModel itemModel = new TariffSettingsItemModel(time, tariffType, price);
      TariffSettingsPresenter presenter = this.presenter;
      if (presenter == null) {
         widget.addItem(itemModel, false);
      } else {
         widget.addItem(itemModel, presenter.isGermanLocale());
      }

   }

   /**
    * Sets the winter switch. When arguments exist, the isEnabled parameter is ignored and
    * winterTariff from the saved model is used, or false if the bundle has no model.
    */
   @Override
   public final void setWinterTimeEnabled(boolean isEnabled) {
      SwitchCompat switcher;
      if (this.getArguments() != null) {
         Bundle arguments = this.getArguments();
         TariffUiModel savedModel = (TariffUiModel)(arguments != null ? arguments.getSerializable("com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettings.landavo") : null);
         switcher = this.winterTariffSwitcher;
         if (switcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("winterTariffSwitcher");
            throw null;
         }

         if (savedModel != null) {
            isEnabled = savedModel.winterTariff;
         } else {
            isEnabled = false;
         }
      } else {
         switcher = this.winterTariffSwitcher;
         if (switcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("winterTariffSwitcher");
            throw null;
         }
      }

      // Calling setChecked triggers the checked-change listener installed in onCreateView whenever
      // the state actually changes. The listener is installed after presenter.loadSettings, so a
      // call made during that load runs before any listener exists.
      switcher.setChecked(isEnabled);
   }

   /**
    * Leaves the screen by sending a back press to the hosting activity. With no attached activity
    * this does nothing.
    */
   @Override
   public final void close() {
      ComponentActivity activity = this.getActivity();
      if (activity != null) {
         activity.onBackPressed();
      }

   }

   /**
    * Counterpart of onNewTimeBlockSaved for edits. It builds a new block from the new time, the
    * chosen tariff and the price now in that tariff's field, then asks activeWidget to replace the
    * old model with it.
    */
   @Override
   public final void onTimeBlockChanged(boolean isLowTariff, String time, TariffSettingsItemModel model) {
      Intrinsics.checkNotNullParameter(time, "time");
      Intrinsics.checkNotNullParameter(model, "model");
      if (this.highTariffEt == null) {
         Intrinsics.throwUninitializedPropertyAccessException("highTariffEt");
         throw null;
      }

      // As in onNewTimeBlockSaved, the high price is the default and the low field replaces it
      // only when isLowTariff is true.
      String priceValue = String.valueOf(this.highTariffEt.getText());
      String tariffType;
      if (isLowTariff) {
         if (this.lowTariffEt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lowTariffEt");
            throw null;
         }

         priceValue = String.valueOf(this.lowTariffEt.getText());
         tariffType = "low";
      } else {
         tariffType = "high";
      }

      Float price;
      try {
         // Same comma-to-dot parse; for example, "1,5" becomes 1.5f. Parse failures replace the
         // block with a null-price version rather than leaving the old block in place.
         price = Float.parseFloat(StringsKt.replace(priceValue, ",", ".", false));
      } catch (Exception e) {
         TariffSettingsWidget widget = this.activeWidget;
         if (widget == null) {
            return;
         }

         TariffSettingsItemModel newModel = new TariffSettingsItemModel(time, tariffType, null);
         TariffSettingsPresenter presenter = this.presenter;
         if (presenter == null) {
            widget.replaceItem(newModel, model, false);
            return;
         }

         widget.replaceItem(newModel, model, presenter.isGermanLocale());
         return;
      } catch (Throwable t) {
         TariffSettingsWidget widget = this.activeWidget;
         if (widget != null) {
            TariffSettingsItemModel newModel = new TariffSettingsItemModel(time, tariffType, null);
            TariffSettingsPresenter presenter = this.presenter;
            boolean isGermanLocale;
            if (presenter != null) {
               isGermanLocale = presenter.isGermanLocale();
            } else {
               isGermanLocale = false;
            }

            widget.replaceItem(newModel, model, isGermanLocale);
         }

         throw t;
      }

      // Success path: the parsed price goes into the replacement, and the old model is passed so
      // the widget can locate it.
      TariffSettingsWidget widget = this.activeWidget;
      if (widget == null) {
         return;
      }

      TariffSettingsItemModel newModel = new TariffSettingsItemModel(time, tariffType, price);
      TariffSettingsPresenter presenter = this.presenter;
      if (presenter == null) {
         widget.replaceItem(newModel, model, false);
      } else {
         widget.replaceItem(newModel, model, presenter.isGermanLocale());
      }

   }

   /**
    * Fills the winter Monday–Friday widget. The saved mondayFridayWinterList is used when
    * arguments exist, with an empty fallback when the model or the list is missing; otherwise the
    * presenter's items are used.
    */
   @Override
   public final void showWinterMondayFridayTariffs(List<? extends TariffSettingsItemModel> items) {
      if (this.getArguments() != null) {
         Bundle arguments = this.getArguments();
         TariffUiModel savedModel = (TariffUiModel)(arguments != null ? arguments.getSerializable("com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettings.landavo") : null);
         TariffSettingsWidget widget = this.mondayFridayWinterTimeWidget;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mondayFridayWinterTimeWidget");
            throw null;
         }

         List savedItems;
         if (savedModel == null || (savedItems = savedModel.mondayFridayWinterList) == null) {
            savedItems = CollectionsKt.emptyList();
         }

         TariffSettingsPresenter presenter = this.presenter;
         boolean isGermanLocale;
         if (presenter != null) {
            isGermanLocale = presenter.isGermanLocale();
         } else {
            isGermanLocale = false;
         }

         widget.updateItems(savedItems, 56.0F, isGermanLocale);
      } else {
         TariffSettingsWidget widget = this.mondayFridayWinterTimeWidget;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mondayFridayWinterTimeWidget");
            throw null;
         }

         TariffSettingsPresenter presenter = this.presenter;
         boolean isGermanLocale;
         if (presenter != null) {
            isGermanLocale = presenter.isGermanLocale();
         } else {
            isGermanLocale = false;
         }

         widget.updateItems(items, 56.0F, isGermanLocale);
      }

      ImageView addIv = this.mondayFridayWinterAddIv;
      if (addIv == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mondayFridayWinterAddIv");
         throw null;
      }

      // Seven items in the argument hide the winter Monday–Friday add button.
      updateAddButtonVisibility(items, addIv);
      TariffSettingsWidget widget = this.mondayFridayWinterTimeWidget;
      if (widget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mondayFridayWinterTimeWidget");
         throw null;
      }

      widget.listener = this;
      // The MONDAY_FRIDAY_WINTER tag is matched in onItemChanged to mondayFridayWinterTimeWidget
      // and mondayFridayWinterAddIv.
      widget.tariffType = DayType.MONDAY_FRIDAY_WINTER;
   }

   /**
    * Removes the deleted block from activeWidget by rebuilding its list. It then reports coverage
    * through the widget's own listener so the recorded add button is updated.
    */
   @Override
   public final void onTimeBlockDeleted(TariffSettingsItemModel model) {
      Intrinsics.checkNotNullParameter(model, "model");
      TariffSettingsWidget widget = this.activeWidget;
      if (widget != null) {
         TariffSettingsPresenter presenter = this.presenter;
         // Without a presenter the rebuilt list is rendered with the non-German locale flag.
         boolean isGermanLocale = presenter != null ? presenter.isGermanLocale() : false;
         widget.minWidthCount = 0;
         TariffSettingsAdapter adapter = widget.adapter;
         if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
         }

         // Edits a copy of adapter.items rather than the adapter's list. remove uses equals and
         // drops only the first matching block; a model not in the list leaves the count
         // unchanged.
         ArrayList items = new ArrayList(adapter.items);
         items.remove(model);
         // Passes the widget's own paddingDp rather than the 56.0F used by the show methods, so
         // whatever value the widget holds is kept.
         widget.updateItems(items, widget.paddingDp, isGermanLocale);
         // Worked counts: 8 blocks minus one leaves 7 and calls onAllDaysCovered, which hides
         // activeAddIv. 5 minus one leaves 4 and calls onPartialDays, which shows it. For widgets
         // set up by a show method, the listener is this fragment.
         if (items.size() == 7) {
            TariffSettingsWidget.TariffSettingsListener listener = widget.listener;
            if (listener != null) {
               listener.onAllDaysCovered();
            }
         } else {
            TariffSettingsWidget.TariffSettingsListener listener = widget.listener;
            if (listener != null) {
               listener.onPartialDays();
            }
         }
      }

   }

   /**
    * Fills the summer Monday–Friday widget from the saved mondayFridayList when arguments exist,
    * using an empty list if it is missing, and from the presenter's items otherwise.
    */
   @Override
   public final void showMondayFridayTariffs(List<? extends TariffSettingsItemModel> items) {
      if (this.getArguments() != null) {
         Bundle arguments = this.getArguments();
         TariffUiModel savedModel = (TariffUiModel)(arguments != null ? arguments.getSerializable("com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettings.landavo") : null);
         TariffSettingsWidget widget = this.mondayFridayWidget;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mondayFridayWidget");
            throw null;
         }

         List savedItems;
         if (savedModel == null || (savedItems = savedModel.mondayFridayList) == null) {
            savedItems = CollectionsKt.emptyList();
         }

         TariffSettingsPresenter presenter = this.presenter;
         boolean isGermanLocale;
         if (presenter != null) {
            isGermanLocale = presenter.isGermanLocale();
         } else {
            isGermanLocale = false;
         }

         widget.updateItems(savedItems, 56.0F, isGermanLocale);
      } else {
         TariffSettingsWidget widget = this.mondayFridayWidget;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mondayFridayWidget");
            throw null;
         }

         TariffSettingsPresenter presenter = this.presenter;
         boolean isGermanLocale;
         if (presenter != null) {
            isGermanLocale = presenter.isGermanLocale();
         } else {
            isGermanLocale = false;
         }

         widget.updateItems(items, 56.0F, isGermanLocale);
      }

      ImageView addIv = this.mondayFridayAddIv;
      if (addIv == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mondayFridayAddIv");
         throw null;
      }

      // Seven items in the argument hide the Monday–Friday add button.
      updateAddButtonVisibility(items, addIv);
      TariffSettingsWidget widget = this.mondayFridayWidget;
      if (widget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mondayFridayWidget");
         throw null;
      }

      widget.listener = this;
      // The MONDAY_FRIDAY tag is matched in onItemChanged to mondayFridayWidget and
      // mondayFridayAddIv.
      widget.tariffType = DayType.MONDAY_FRIDAY;
   }

   /**
    * Opens NewTimeBlockDialog with a copy of the given items under its own key. This fragment is
    * the listener, so the result arrives in onNewTimeBlockSaved. The method itself does not change
    * activeWidget; the new block goes to whatever widget is active when the dialog reports back.
    */
   public final void openNewTimeBlockDialog(List<? extends TariffSettingsItemModel> items) {
      NewTimeBlockDialog newTimeBlockDialog = new NewTimeBlockDialog();
      Bundle bundle = new Bundle();
      bundle.putParcelableArrayList("tariff_settings_item_model_list_new_time_block", new ArrayList<>(items));
      newTimeBlockDialog.setArguments(bundle);
      newTimeBlockDialog.listener = this;
      newTimeBlockDialog.show(this.getChildFragmentManager(), "");
   }

   /**
    * Registers this fragment as the parent's activityListener before the superclass attach runs.
    * The cast requires the parent fragment to be a TariffSettingsFragment and throws
    * ClassCastException otherwise. Registration happens only when both an activity and a parent
    * fragment exist.
    */
   @Override
   public final void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      if (this.getActivity() != null && this.getParentFragment() != null) {
         TariffSettingsFragment parentFragment = (TariffSettingsFragment)this.getParentFragment();
         Intrinsics.checkNotNull(parentFragment);
         parentFragment.activityListener = this;
      }

      super.onAttach(context);
   }

   /**
    * Inflates the double-tariff layout, binds all views, triggers loading and installs listeners,
    * input filters, text watchers and text colours. The steps run in this order so that the view
    * fields are assigned before anything can read them.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.fragment_double_tariff, container, false);
      // Replaces the arguments with the saved state. This is what makes every show… and set…
      // callback read the TariffUiModel from onSaveInstanceState instead of the presenter's data.
      // Any non-null arguments bundle switches those callbacks to that branch.
      if (savedInstanceState != null) {
         this.setArguments(savedInstanceState);
      }

      Intrinsics.checkNotNullExpressionValue(view, "view");
      // Each lookup is checked for null before the cast, so a missing id in the layout fails here
      // with a clear message.
      View foundView = view.findViewById(R.id.low_tariff_price_et);
      Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.low_tariff_price_et)");
      this.lowTariffEt = (TextInputEditText)foundView;
      foundView = view.findViewById(R.id.high_tariff_price_et);
      Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.high_tariff_price_et)");
      this.highTariffEt = (TextInputEditText)foundView;
      foundView = view.findViewById(R.id.tariff_price_tv);
      Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.tariff_price_tv)");
      this.tariffPriceTv = (TextView)foundView;
      foundView = view.findViewById(R.id.fragment_double_tariff_monday_friday_w);
      Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.f…e_tariff_monday_friday_w)");
      this.mondayFridayWidget = (TariffSettingsWidget)foundView;
      foundView = view.findViewById(R.id.fragment_double_tariff_saturday_w);
      Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.f…double_tariff_saturday_w)");
      this.saturdayWidget = (TariffSettingsWidget)foundView;
      foundView = view.findViewById(R.id.fragment_double_tariff_sunday_w);
      Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.f…t_double_tariff_sunday_w)");
      this.sundayWidget = (TariffSettingsWidget)foundView;
      foundView = view.findViewById(R.id.fragment_double_tariff_sw);
      Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.fragment_double_tariff_sw)");
      this.winterTariffSwitcher = (SwitchMaterial)foundView;
      foundView = view.findViewById(R.id.fragment_double_tariff_winter_season_cl);
      Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.f…_tariff_winter_season_cl)");
      this.winterSeasonLayout = (ConstraintLayout)foundView;
      foundView = view.findViewById(R.id.winter_fragment_double_tariff_monday_friday_w);
      Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.w…e_tariff_monday_friday_w)");
      this.mondayFridayWinterTimeWidget = (TariffSettingsWidget)foundView;
      foundView = view.findViewById(R.id.winter_fragment_double_tariff_saturday_w);
      Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.w…double_tariff_saturday_w)");
      this.saturdayWinterTimeWidget = (TariffSettingsWidget)foundView;
      foundView = view.findViewById(R.id.winter_fragment_double_tariff_sunday_w);
      Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.w…t_double_tariff_sunday_w)");
      this.sundayWinterTimeWidget = (TariffSettingsWidget)foundView;
      foundView = view.findViewById(R.id.tariff_settings_monday_friday_add_iv);
      Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.t…ngs_monday_friday_add_iv)");
      this.mondayFridayAddIv = (ImageView)foundView;
      foundView = view.findViewById(R.id.tariff_settings_saturday_add_iv);
      Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.t…settings_saturday_add_iv)");
      this.saturdayAddIv = (ImageView)foundView;
      foundView = view.findViewById(R.id.tariff_settings_sunday_add_iv);
      Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.t…f_settings_sunday_add_iv)");
      this.sundayAddIv = (ImageView)foundView;
      foundView = view.findViewById(R.id.winter_tariff_settings_monday_friday_add_iv);
      Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.w…ngs_monday_friday_add_iv)");
      this.mondayFridayWinterAddIv = (ImageView)foundView;
      foundView = view.findViewById(R.id.winter_tariff_settings_saturday_add_iv);
      Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.w…settings_saturday_add_iv)");
      this.saturdayWinterAddIv = (ImageView)foundView;
      foundView = view.findViewById(R.id.winter_tariff_settings_sunday_add_iv);
      Intrinsics.checkNotNullExpressionValue(foundView, "view.findViewById(R.id.w…f_settings_sunday_add_iv)");
      this.sundayWinterAddIv = (ImageView)foundView;
      // The winter-season icon gets a click listener constructed with this fragment; the icon view
      // itself is not kept in a field.
      view.findViewById(R.id.fragment_double_tariff_winter_season_iv).setOnClickListener(new ClickActionListener(21, this));
      // Loading starts only after every widget and field above is bound. A show… callback reached
      // before binding would throw the uninitialized-property exception. Without a presenter
      // nothing is loaded.
      TariffSettingsPresenter presenter = this.presenter;
      if (presenter != null) {
         presenter.loadSettings();
      }

      // The six widgets are collected in fixed summer-then-winter order, each checked for binding
      // first.
      ArrayList widgets = this.widgetList;
      TariffSettingsWidget widget = this.mondayFridayWidget;
      if (widget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mondayFridayWidget");
         throw null;
      }

      widgets.add(widget);
      widget = this.saturdayWidget;
      if (widget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("saturdayWidget");
         throw null;
      }

      widgets.add(widget);
      widget = this.sundayWidget;
      if (widget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sundayWidget");
         throw null;
      }

      widgets.add(widget);
      widget = this.mondayFridayWinterTimeWidget;
      if (widget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mondayFridayWinterTimeWidget");
         throw null;
      }

      widgets.add(widget);
      widget = this.saturdayWinterTimeWidget;
      if (widget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("saturdayWinterTimeWidget");
         throw null;
      }

      widgets.add(widget);
      widget = this.sundayWinterTimeWidget;
      if (widget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sundayWinterTimeWidget");
         throw null;
      }

      widgets.add(widget);
      SwitchMaterial switcher = this.winterTariffSwitcher;
      if (switcher == null) {
         Intrinsics.throwUninitializedPropertyAccessException("winterTariffSwitcher");
         throw null;
      }

      // The switch listener is installed after loadSettings. A synchronous setWinterTimeEnabled
      // during loading therefore reaches no listener.
      switcher.setOnCheckedChangeListener(new CompoundCheckedListener(2, this));
      ImageView addIv = this.mondayFridayAddIv;
      if (addIv == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mondayFridayAddIv");
         throw null;
      }

      // Each of the six add buttons gets its own listener object constructed with this fragment.
      addIv.setOnClickListener(new OnClickDispatcher(17, this));
      addIv = this.saturdayAddIv;
      if (addIv == null) {
         Intrinsics.throwUninitializedPropertyAccessException("saturdayAddIv");
         throw null;
      }

      addIv.setOnClickListener(new ClickDispatcher(14, this));
      addIv = this.sundayAddIv;
      if (addIv == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sundayAddIv");
         throw null;
      }

      addIv.setOnClickListener(new ClickHandler(21, this));
      addIv = this.mondayFridayWinterAddIv;
      if (addIv == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mondayFridayWinterAddIv");
         throw null;
      }

      addIv.setOnClickListener(new ActionClickListener(20, this));
      addIv = this.saturdayWinterAddIv;
      if (addIv == null) {
         Intrinsics.throwUninitializedPropertyAccessException("saturdayWinterAddIv");
         throw null;
      }

      addIv.setOnClickListener(new MultiClickListener(24, this));
      addIv = this.sundayWinterAddIv;
      if (addIv == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sundayWinterAddIv");
         throw null;
      }

      addIv.setOnClickListener(new DispatchClickListener(24, this));
      presenter = this.presenter;
      // The input filter follows the presenter's locale flag. German uses the decimal separator of
      // Locale.GERMANY, a comma; otherwise, including when there is no presenter, it uses
      // Locale.US, a dot. Both price fields share one filter instance.
      if (presenter != null && presenter.isGermanLocale()) {
         char decimalSeparator = new DecimalFormatSymbols(Locale.GERMANY).getDecimalSeparator();
         DecimalCommaFilter commaFilter = new DecimalCommaFilter(decimalSeparator);
         TextInputEditText editText = this.lowTariffEt;
         if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lowTariffEt");
            throw null;
         }

         // setFilters replaces any filters the field already had with this single one.
         editText.setFilters(new InputFilter[]{commaFilter});
         editText = this.highTariffEt;
         if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("highTariffEt");
            throw null;
         }

         editText.setFilters(new InputFilter[]{commaFilter});
      } else {
         char decimalSeparator = new DecimalFormatSymbols(Locale.US).getDecimalSeparator();
         DecimalDotFilter dotFilter = new DecimalDotFilter(decimalSeparator);
         TextInputEditText editText = this.lowTariffEt;
         if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lowTariffEt");
            throw null;
         }

         editText.setFilters(new InputFilter[]{dotFilter});
         editText = this.highTariffEt;
         if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("highTariffEt");
            throw null;
         }

         editText.setFilters(new InputFilter[]{dotFilter});
      }

      TextInputEditText editText = this.lowTariffEt;
      if (editText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("lowTariffEt");
         throw null;
      }

      // Watchers are added after loadSettings, so text set by a synchronous load does not reach
      // them.
      editText.addTextChangedListener(new LowTariffTextWatcher(this));
      editText = this.highTariffEt;
      if (editText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("highTariffEt");
         throw null;
      }

      editText.addTextChangedListener(new HighTariffTextWatcher(this));
      editText = this.lowTariffEt;
      if (editText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("lowTariffEt");
         throw null;
      }

      // Both price fields get the base colour regardless of locale or loaded state.
      editText.setTextColor(this.requireContext().getColor(R.color.base));
      editText = this.highTariffEt;
      if (editText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("highTariffEt");
         throw null;
      }

      editText.setTextColor(this.requireContext().getColor(R.color.base));
      return view;
   }

   /**
    * Writes the screen's state under the same key that the show… methods read after onCreateView
    * copies it into the arguments. The price text is stored as typed, commas included, because
    * showTariffPrices writes it back unchanged.
    */
   @Override
   public final void onSaveInstanceState(Bundle outState) {
      Intrinsics.checkNotNullParameter(outState, "outState");
      super.onSaveInstanceState(outState);
      EditText lowEditText = this.lowTariffEt;
      if (lowEditText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("lowTariffEt");
         throw null;
      }

      String lowPrice = lowEditText.getText().toString();
      EditText highEditText = this.highTariffEt;
      if (highEditText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("highTariffEt");
         throw null;
      }

      String highPrice = highEditText.getText().toString();
      SwitchMaterial switcher = this.winterTariffSwitcher;
      if (switcher == null) {
         Intrinsics.throwUninitializedPropertyAccessException("winterTariffSwitcher");
         throw null;
      }

      // The switch state and all six widget lists go into one TariffUiModel, in the same order as
      // its constructor: low, high, winter flag, the three summer lists, then the three winter
      // lists.
      boolean isWinterTariff = switcher.isChecked();
      TariffSettingsWidget widget = this.mondayFridayWidget;
      if (widget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mondayFridayWidget");
         throw null;
      }

      List<TariffSettingsItemModel> mondayFridayItems = widget.getItems();
      widget = this.saturdayWidget;
      if (widget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("saturdayWidget");
         throw null;
      }

      List<TariffSettingsItemModel> saturdayItems = widget.getItems();
      widget = this.sundayWidget;
      if (widget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sundayWidget");
         throw null;
      }

      List<TariffSettingsItemModel> sundayItems = widget.getItems();
      widget = this.mondayFridayWinterTimeWidget;
      if (widget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mondayFridayWinterTimeWidget");
         throw null;
      }

      List<TariffSettingsItemModel> mondayFridayWinterItems = widget.getItems();
      widget = this.saturdayWinterTimeWidget;
      if (widget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("saturdayWinterTimeWidget");
         throw null;
      }

      List<TariffSettingsItemModel> saturdayWinterItems = widget.getItems();
      widget = this.sundayWinterTimeWidget;
      if (widget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sundayWinterTimeWidget");
         throw null;
      }

      List<TariffSettingsItemModel> sundayWinterItems = widget.getItems();
      outState.putSerializable("com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettings.landavo", new TariffUiModel(lowPrice, highPrice, isWinterTariff, mondayFridayItems, saturdayItems, sundayItems, mondayFridayWinterItems, saturdayWinterItems, sundayWinterItems));
   }

   /**
    * Saves on back: both prices, with every comma turned into a dot, the winter flag and the six
    * widget lists are passed to presenter.saveSettings. With no presenter nothing is read or
    * saved.
    */
   @Override
   public final void onBack() {
      TariffSettingsPresenter presenter = this.presenter;
      if (presenter != null) {
         TextInputEditText lowEditText = this.lowTariffEt;
         if (lowEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lowTariffEt");
            throw null;
         }

         // Only the separator is normalised here; for example, "0,25" is sent as "0.25". The text
         // stays a string, so empty or malformed input goes to the presenter unchanged.
         String lowPrice = StringsKt.replace(String.valueOf(lowEditText.getText()), ",", ".", false);
         TextInputEditText highEditText = this.highTariffEt;
         if (highEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("highTariffEt");
            throw null;
         }

         String highPrice = StringsKt.replace(String.valueOf(highEditText.getText()), ",", ".", false);
         SwitchMaterial switcher = this.winterTariffSwitcher;
         if (switcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("winterTariffSwitcher");
            throw null;
         }

         boolean isWinterTariff = switcher.isChecked();
         TariffSettingsWidget widget = this.mondayFridayWidget;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mondayFridayWidget");
            throw null;
         }

         List<TariffSettingsItemModel> mondayFridayItems = widget.getItems();
         widget = this.saturdayWidget;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saturdayWidget");
            throw null;
         }

         List<TariffSettingsItemModel> saturdayItems = widget.getItems();
         widget = this.sundayWidget;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sundayWidget");
            throw null;
         }

         List<TariffSettingsItemModel> sundayItems = widget.getItems();
         widget = this.mondayFridayWinterTimeWidget;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mondayFridayWinterTimeWidget");
            throw null;
         }

         List<TariffSettingsItemModel> mondayFridayWinterItems = widget.getItems();
         widget = this.saturdayWinterTimeWidget;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saturdayWinterTimeWidget");
            throw null;
         }

         List<TariffSettingsItemModel> saturdayWinterItems = widget.getItems();
         widget = this.sundayWinterTimeWidget;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sundayWinterTimeWidget");
            throw null;
         }

         // The sundayWinterTimeWidget items are read inline as the last argument, keeping the same
         // order as onSaveInstanceState.
         presenter.saveSettings(lowPrice, highPrice, isWinterTariff, mondayFridayItems, saturdayItems, sundayItems, mondayFridayWinterItems, saturdayWinterItems, widget.getItems());
      }

   }

   /**
    * Substitutes value into the tariff_settings_price format resource and shows the result.
    */
   @Override
   public final void showPriceText(String value) {
      TextView priceTv = this.tariffPriceTv;
      if (priceTv == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tariffPriceTv");
         throw null;
      }

      priceTv.setText(this.getResources().getString(R.string.tariff_settings_price, value));
   }

   /**
    * Fills the winter Saturday widget from the saved saturdayWinterList when arguments exist, with
    * an empty fallback, and from the presenter's items otherwise.
    */
   @Override
   public final void showWinterSaturdayTariffs(List<? extends TariffSettingsItemModel> items) {
      if (this.getArguments() != null) {
         Bundle arguments = this.getArguments();
         TariffUiModel savedModel = (TariffUiModel)(arguments != null ? arguments.getSerializable("com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettings.landavo") : null);
         TariffSettingsWidget widget = this.saturdayWinterTimeWidget;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saturdayWinterTimeWidget");
            throw null;
         }

         List savedItems;
         if (savedModel == null || (savedItems = savedModel.saturdayWinterList) == null) {
            savedItems = CollectionsKt.emptyList();
         }

         TariffSettingsPresenter presenter = this.presenter;
         boolean isGermanLocale;
         if (presenter != null) {
            isGermanLocale = presenter.isGermanLocale();
         } else {
            isGermanLocale = false;
         }

         widget.updateItems(savedItems, 56.0F, isGermanLocale);
      } else {
         TariffSettingsWidget widget = this.saturdayWinterTimeWidget;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saturdayWinterTimeWidget");
            throw null;
         }

         TariffSettingsPresenter presenter = this.presenter;
         boolean isGermanLocale;
         if (presenter != null) {
            isGermanLocale = presenter.isGermanLocale();
         } else {
            isGermanLocale = false;
         }

         widget.updateItems(items, 56.0F, isGermanLocale);
      }

      ImageView addIv = this.saturdayWinterAddIv;
      if (addIv == null) {
         Intrinsics.throwUninitializedPropertyAccessException("saturdayWinterAddIv");
         throw null;
      }

      // Seven items in the argument hide the winter Saturday add button.
      updateAddButtonVisibility(items, addIv);
      TariffSettingsWidget widget = this.saturdayWinterTimeWidget;
      if (widget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("saturdayWinterTimeWidget");
         throw null;
      }

      widget.listener = this;
      // The SATURDAY_WINTER tag is matched in onItemChanged to saturdayWinterTimeWidget and
      // saturdayWinterAddIv.
      widget.tariffType = DayType.SATURDAY_WINTER;
   }

   /**
    * Shows the recorded add button again, for example after a deletion leaves fewer than seven
    * blocks. It does nothing while activeAddIv is null.
    */
   @Override
   public final void onPartialDays() {
      ImageView addIv = this.activeAddIv;
      if (addIv != null) {
         addIv.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Fills the summer Sunday widget from the saved sundayList when arguments exist, using an empty
    * list if it is missing, and from the presenter's items otherwise.
    */
   @Override
   public final void showSundayTariffs(List<? extends TariffSettingsItemModel> items) {
      if (this.getArguments() != null) {
         Bundle arguments = this.getArguments();
         TariffUiModel savedModel = (TariffUiModel)(arguments != null ? arguments.getSerializable("com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettings.landavo") : null);
         TariffSettingsWidget widget = this.sundayWidget;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sundayWidget");
            throw null;
         }

         List savedItems;
         if (savedModel == null || (savedItems = savedModel.sundayList) == null) {
            savedItems = CollectionsKt.emptyList();
         }

         TariffSettingsPresenter presenter = this.presenter;
         boolean isGermanLocale;
         if (presenter != null) {
            isGermanLocale = presenter.isGermanLocale();
         } else {
            isGermanLocale = false;
         }

         widget.updateItems(savedItems, 56.0F, isGermanLocale);
      } else {
         TariffSettingsWidget widget = this.sundayWidget;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sundayWidget");
            throw null;
         }

         TariffSettingsPresenter presenter = this.presenter;
         boolean isGermanLocale;
         if (presenter != null) {
            isGermanLocale = presenter.isGermanLocale();
         } else {
            isGermanLocale = false;
         }

         widget.updateItems(items, 56.0F, isGermanLocale);
      }

      ImageView addIv = this.sundayAddIv;
      if (addIv == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sundayAddIv");
         throw null;
      }

      // Seven items in the argument hide the Sunday add button.
      updateAddButtonVisibility(items, addIv);
      TariffSettingsWidget widget = this.sundayWidget;
      if (widget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sundayWidget");
         throw null;
      }

      widget.listener = this;
      // The SUNDAY tag is matched in onItemChanged to sundayWidget and sundayAddIv.
      widget.tariffType = DayType.SUNDAY;
   }

   /**
    * Fills both price fields. When arguments exist, the typed strings saved by onSaveInstanceState
    * are restored exactly and the presenter's floats are ignored; a bundle without the model sets
    * both fields to null text.
    */
   @Override
   public final void showTariffPrices(Float lowPrice, Float highPrice) {
      if (this.getArguments() != null) {
         Bundle arguments = this.getArguments();
         TariffUiModel savedModel = (TariffUiModel)(arguments != null ? arguments.getSerializable("com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettings.landavo") : null);
         TextInputEditText editText = this.lowTariffEt;
         if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lowTariffEt");
            throw null;
         }

         editText.setText(savedModel != null ? savedModel.lowPrice : null);
         editText = this.highTariffEt;
         if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("highTariffEt");
            throw null;
         }

         editText.setText(savedModel != null ? savedModel.highPrice : null);
      } else {
         // Presenter path: each non-null price is written with String.valueOf. For example, 0.25f
         // shows as "0.25" and 1f as "1.0". A null price leaves that field's current text in
         // place.
         if (lowPrice != null) {
            float lowValue = lowPrice.floatValue();
            TextInputEditText editText = this.lowTariffEt;
            if (editText == null) {
               Intrinsics.throwUninitializedPropertyAccessException("lowTariffEt");
               throw null;
            }

            editText.setText(String.valueOf(lowValue));
         }

         if (highPrice != null) {
            float highValue = highPrice.floatValue();
            TextInputEditText editText = this.highTariffEt;
            if (editText == null) {
               Intrinsics.throwUninitializedPropertyAccessException("highTariffEt");
               throw null;
            }

            editText.setText(String.valueOf(highValue));
         }
      }

   }
}
