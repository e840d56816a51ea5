/*
 * Gathers the views of a tariff settings screen into one object: three tariff widgets with their
 * labels and value texts, toggle, lock and info icons, and several constraint-layout rows and
 * panels. The constructor takes the views by position and copies them into final public fields, so
 * screen code reads them here instead of looking them up. Several fields take arguments whose
 * names differ from the field names. When changing either side, follow the assignments rather than
 * matching names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.widget.TariffSettingsWidget;

public final class TariffSettingsBinding {

  public final View bannerView;

  public final View dividerView;

  public final View separatorView;

  public final TextView titleText;

  public final ImageView iconImage;

  public final ImageView arrowImage;

  public final TextView subtitleText;

  public final TextView priceText;

  public final TextView unitText;

  public final TextView infoText;

  public final ConstraintLayout cardLayout;

  public final TextView valueText;

  public final ImageView badgeImage;

  public final TextView labelText;

  public final TextView amountText;

  public final TextView noteText;

  public final ConstraintLayout panelLayout;

  public final TextView rateText;

  public final TextView rateUnitText;

  public final TariffSettingsWidget peakWidget;

  public final TextView offpeakLabelText;

  public final TextView standardLabelText;

  public final TextView feedInLabelText;

  public final TariffSettingsWidget offpeakWidget;

  public final TextView offpeakValueText;

  public final TariffSettingsWidget feedInWidget;

  public final TextView feedInValueText;

  public final ImageView chevronImage;

  public final ImageView checkImage;

  public final ConstraintLayout topRowLayout;

  public final ConstraintLayout bottomRowLayout;

  public final ImageView toggleImage;

  public final TextView statusText;

  public final TextView statusDetailText;

  public final ImageView lockImage;

  public final ConstraintLayout footerLayout;

  public final ImageView helpImage;

  public final TextView hintText;

  public final TextView hintDetailText;

  public final TextView captionText;

  public final TextView captionDetailText;

  public final ConstraintLayout summaryLayout;

  public final TextView summaryText;

  public final ConstraintLayout detailLayout;

  public TariffSettingsBinding(
      View bannerView,
      View dividerView,
      View separatorView,
      TextView titleText,
      ImageView iconImage,
      ImageView arrowImage,
      TextView subtitleText,
      TextView priceText,
      TextView unitText,
      TextView infoText,
      ConstraintLayout cardLayout,
      TextView valueText,
      ImageView badgeImage,
      TextView labelText,
      TextView amountText,
      TextView noteText,
      ConstraintLayout panelEnergyTariffLayout,
      TextView rateText,
      TextView rateUnitText,
      TariffSettingsWidget peakWidget,
      TextView peakText,
      TextView standardText,
      TextView offpeakLabelText,
      TariffSettingsWidget standardWidget,
      TextView standardValueText,
      TariffSettingsWidget offpeakWidget,
      TextView offpeakValueText,
      ImageView panelEnergyIcon,
      ImageView panelEnergyCheckMark,
      ConstraintLayout cardConstraintWidget,
      ConstraintLayout cardConstraintWidget4,
      ImageView energyPriceToggle,
      ImageView lockedIcon,
      TextView energyPriceToggleText,
      TextView energyPriceToggleSubText,
      ImageView infoIcon,
      ConstraintLayout cardConstraintWidget2,
      ImageView infoIcon3,
      TextView infoText2,
      TextView infoText4,
      TextView infoText3,
      TextView infoText6,
      ConstraintLayout cardConstraintWidget5,
      TextView rateText3,
      ConstraintLayout panelEnergyTariffLayout2) {

    this.bannerView = bannerView;
    this.dividerView = dividerView;
    this.separatorView = separatorView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.unitText = unitText;
    this.infoText = infoText;
    this.cardLayout = cardLayout;
    this.valueText = valueText;
    this.badgeImage = badgeImage;
    this.labelText = labelText;
    this.amountText = amountText;
    this.noteText = noteText;
    // panelLayout comes from panelEnergyTariffLayout, the first of two panel layouts; the second,
    // panelEnergyTariffLayout2, ends up in detailLayout.
    this.panelLayout = panelEnergyTariffLayout;
    this.rateText = rateText;
    this.rateUnitText = rateUnitText;
    this.peakWidget = peakWidget;
    // From here the label texts shift by one tariff: offpeakLabelText receives peakText,
    // standardLabelText receives standardText, and feedInLabelText receives the argument named
    // offpeakLabelText.
    this.offpeakLabelText = peakText;
    this.standardLabelText = standardText;
    this.feedInLabelText = offpeakLabelText;
    // Widgets and value texts shift the same way: offpeakWidget and offpeakValueText take the
    // standard arguments, while feedInWidget and feedInValueText take the offpeak ones.
    this.offpeakWidget = standardWidget;
    this.offpeakValueText = standardValueText;
    this.feedInWidget = offpeakWidget;
    this.feedInValueText = offpeakValueText;
    // chevronImage and checkImage come from the panel energy icon and check-mark arguments.
    this.chevronImage = panelEnergyIcon;
    this.checkImage = panelEnergyCheckMark;
    // The two row layouts are the first and fourth card constraint widgets; the second and fifth
    // feed footerLayout and summaryLayout.
    this.topRowLayout = cardConstraintWidget;
    this.bottomRowLayout = cardConstraintWidget4;
    // toggleImage is set from the lockedIcon argument, and lockImage, three lines below, from
    // infoIcon.
    this.toggleImage = lockedIcon;
    this.statusText = energyPriceToggleText;
    this.statusDetailText = energyPriceToggleSubText;
    this.lockImage = infoIcon;
    this.footerLayout = cardConstraintWidget2;
    this.helpImage = infoIcon3;
    // Hint and caption texts draw on the numbered info text arguments out of order: hintText from
    // infoText2, hintDetailText from infoText4, captionText from infoText3 and captionDetailText
    // from infoText6.
    this.hintText = infoText2;
    this.hintDetailText = infoText4;
    this.captionText = infoText3;
    this.captionDetailText = infoText6;
    this.summaryLayout = cardConstraintWidget5;
    this.summaryText = rateText3;
    this.detailLayout = panelEnergyTariffLayout2;
  }
}
