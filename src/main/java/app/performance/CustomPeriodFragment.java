/*
 * Shows plant performance for a date range chosen by the user. onCreateView binds two date labels,
 * two progress widgets and a production label, sets both dates to today and asks the presenter for
 * data. Picking a from or to date rewrites that label and, once the other label has text, parses
 * that text back and sends the pair to the presenter's onPeriodChanged. Results arrive through
 * showPerformance, which sets each metric that is present. The date labels also act as the stored
 * range, so updateDateText and parseDate must keep using the same pattern.
 */
package app.performance;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.local.gardetec.GardeTecModel;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.gardetec.GardeTecItemWidget;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import app.adddevice.MultiClickListener;
import app.addcar.DispatchClickListener;
import helpers.ActivityLayoutHelper;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import ui.customperiod.DatePeriodCallback;

@AndroidEntryPoint
public final class CustomPeriodFragment extends HiltFragmentBase<CustomPeriodView> implements GardeTecView, DatePeriodCallback {
    /**
     * Hold the shown range as text that parseDate reads back; only updateDateText writes them.
     */
    public TextView dateFromTv;
    public TextView dateToTv;
    public GardeTecItemWidget obnofenWidget;
    public GardeTecItemWidget selfConsumptionWidget;
    public TextView productionTv;
    public ConstraintLayout backgroundLayout;

    public static final int INITIAL_VALUE = 0;

    @Override
    public final void showPerformance(GardeTecModel gardeTecModel) {
        TextView textView;
        if (gardeTecModel != null) {
            if (gardeTecModel.getObnofen() != null) {
                GardeTecItemWidget wid = obnofenWidget;
                if (wid != null) {
                    Number obnofen = gardeTecModel.getObnofen();
                    Intrinsics.checkNotNullExpressionValue(obnofen, "model.obnofen");
                    wid.setProgress(obnofen.floatValue());
                } else Intrinsics.throwUninitializedPropertyAccessException("obnofen");
            }
            if (gardeTecModel.getSelfConsumption() != null) {
                GardeTecItemWidget wid2 = selfConsumptionWidget;
                if (wid2 != null) {
                    Number selfConsumption = gardeTecModel.getSelfConsumption();
                    Intrinsics.checkNotNullExpressionValue(selfConsumption, "model.selfConsumption");
                    wid2.setProgress(selfConsumption.floatValue());
                } else Intrinsics.throwUninitializedPropertyAccessException("selfConsumption");
            }
            if (gardeTecModel.getProduction() != null) {
                // Production has two formats: this branch takes its locale from the presenter and
                // styles only the unit, while CKW and SOLAREINS always use US formatting and style
                // the number.
                if (!Oem.CKW.isCurrent() && !Oem.SOLAREINS.isCurrent()) {
                    Number production = gardeTecModel.getProduction();
                    Intrinsics.checkNotNullExpressionValue(production, "model.production");
                    float floatValue = production.floatValue();
                    textView = productionTv;
                    if (textView != null) {
                        // production comes in Wh and is shown in kWh
                        float floatValue2 = floatValue / 1000;
                        String text;
                        // The "kWh" suffix is built as styled HTML, and the current OEM picks
                        // which helper styles it.
                        if (Oem.HEIM_AG.isCurrent() || Oem.ABB.isCurrent()) {
                            text = AppUtils.color5E6774Html(getContext(), "kWh");
                        } else {
                            if (Oem.VOLPRO.isCurrent()) {
                                text = AppUtils.sensorStatusHtml(getContext(), "kWh");
                            } else {
                                text = AppUtils.color5E6774BoldHtml(getContext(), "kWh");
                            }
                        }
                        String str = text;
                        Intrinsics.checkNotNullExpressionValue(str, "{\n            TextUtils.\u2026aText, context)\n        }");
                        // German formatting changes the decimal separator, so 45.3 is shown as
                        // "45,3"; with no presenter, US formatting is kept.
                        Locale localeForHttp = Locale.US;
                        CustomPeriodView presenter = this.presenter;
                        if (presenter != null && presenter.isGermanLocale()) {
                            localeForHttp = Locale.GERMAN;
                        }
                        String str2;
                        // Values below 99.9 keep one decimal and larger ones are truncated to an
                        // integer: 45300 Wh gives "45.3", 150000 Wh gives "150", and 99950 Wh
                        // gives 99.95, which fails the test and shows as "99".
                        if (floatValue2 < 99.9) {
                            str2 = String.format(localeForHttp, "%.1f", Arrays.copyOf(new Object[]{Float.valueOf(floatValue2)}, 1));
                        } else {
                            str2 = String.format(localeForHttp, "%d", Arrays.copyOf(new Object[]{Integer.valueOf((int) floatValue2)}, 1));
                        }
                        Intrinsics.checkNotNullExpressionValue(str2, "format(locale, format, *args)");
                        // The number comes first and the styled unit follows, both rendered as one
                        // HTML text.
                        textView.setText(Html.fromHtml(str2.concat(str)));
                        return;
                    }
                } else {
                    // CKW and SOLAREINS: US locale whatever the presenter says, the number goes
                    // through sensorStatusBoldHtml, and "kWh" is appended as plain text.
                    Number production2 = gardeTecModel.getProduction();
                    Intrinsics.checkNotNullExpressionValue(production2, "model.production");
                    float floatValue3 = production2.floatValue();
                    textView = productionTv;
                    if (textView != null) {
                        float floatValue4 = floatValue3 / 1000;
                        String formatted = floatValue4 < 99.9 ? String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{Float.valueOf(floatValue4)}, 1)) : String.format(Locale.US, "%d", Arrays.copyOf(new Object[]{Integer.valueOf((int) floatValue4)}, 1));
                        Intrinsics.checkNotNullExpressionValue(formatted, "format(locale, format, *args)");
                        String sensorStatusBoldHtml = AppUtils.sensorStatusBoldHtml(getContext(), formatted);
                        textView.setText(Html.fromHtml(sensorStatusBoldHtml + "kWh"));
                        return;
                    }
                }
                // Reached only when productionTv is null, because both branches return after
                // setting the text.
                Intrinsics.throwUninitializedPropertyAccessException("productionTv");
                throw null;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConstraintLayout constraintLayout;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching; the fragment machinery adds the returned view to the
        // container.
        View inflate = inflater.inflate(R.layout.fragment_plant_performance_custom_period, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        View fromView = inflate.findViewById(R.id.custom_period_from_spinner);
        Intrinsics.checkNotNullExpressionValue(fromView, "view.findViewById(R.id.custom_period_from_spinner)");
        dateFromTv = (TextView) fromView;
        View toView = inflate.findViewById(R.id.custom_period_to_spinner);
        Intrinsics.checkNotNullExpressionValue(toView, "view.findViewById(R.id.custom_period_to_spinner)");
        dateToTv = (TextView) toView;
        View obnofenView = inflate.findViewById(R.id.custom_period_autrachy);
        Intrinsics.checkNotNullExpressionValue(obnofenView, "view.findViewById(R.id.custom_period_autrachy)");
        obnofenWidget = (GardeTecItemWidget) obnofenView;
        View selfConsumptionView = inflate.findViewById(R.id.custom_period_self_consumption);
        Intrinsics.checkNotNullExpressionValue(selfConsumptionView, "view.findViewById(R.id.c\u2026_period_self_consumption)");
        selfConsumptionWidget = (GardeTecItemWidget) selfConsumptionView;
        View productionView = inflate.findViewById(R.id.production_tv);
        Intrinsics.checkNotNullExpressionValue(productionView, "view.findViewById(R.id.production_tv)");
        productionTv = (TextView) productionView;
        View backgroundView = inflate.findViewById(R.id.plant_performance_custom_period_lt);
        Intrinsics.checkNotNullExpressionValue(backgroundView, "view.findViewById(R.id.p\u2026ormance_custom_period_lt)");
        backgroundLayout = (ConstraintLayout) backgroundView;
        // Each date label gets its own click listener wrapping this fragment, each built with a
        // different integer code.
        inflate.findViewById(R.id.custom_period_from_spinner).setOnClickListener(new MultiClickListener(20, this));
        inflate.findViewById(R.id.custom_period_to_spinner).setOnClickListener(new DispatchClickListener(18, this));
        // Both labels start at today, so parseDate always has text to read before the user picks
        // anything.
        updateDateText(new java.util.Date(), true);
        updateDateText(new java.util.Date(), false);
        CustomPeriodView presenter = this.presenter;
        if (presenter != null) {
            // The first request uses the current moment for both ends, not the start of the day as
            // later reparsed ends do.
            presenter.onPeriodChanged(new java.util.Date(), new java.util.Date());
        }
        Context requireContext = requireContext();
        constraintLayout = this.backgroundLayout;
        if (constraintLayout != null) {
            // Applies the activity-level layout adjustments to the root layout; if the field is
            // null, the code throws instead.
            ActivityLayoutHelper.applyLayout(requireContext, constraintLayout);
            return inflate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("backgroundCl");
        throw null;
    }

    public final void updateDateText(java.util.Date date, boolean z) {
        // Uses the device's default locale: abbreviated month name, day without padding,
        // four-digit year.
        String formattedDate = new SimpleDateFormat("MMM d yyyy", Locale.getDefault()).format(date);
        // When z is true the from label is written, otherwise the to label.
        if (z) {
            TextView textView = this.dateFromTv;
            if (textView != null) {
                textView.setText(formattedDate);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dateFromTv");
                throw null;
            }
        }
        TextView textView2 = this.dateToTv;
        if (textView2 != null) {
            textView2.setText(formattedDate);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dateToTv");
            throw null;
        }
    }

    /**
     * Reads the from label when z is true, otherwise the to label, and turns its text back into a
     * LocalDate.
     */
    public final LocalDate parseDate(boolean z) {
        LocalDate now;
        String obj;
        if (z) {
            TextView textView = this.dateFromTv;
            if (textView != null) {
                obj = textView.getText().toString();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dateFromTv");
                throw null;
            }
        } else {
            TextView textView2 = this.dateToTv;
            if (textView2 != null) {
                obj = textView2.getText().toString();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dateToTv");
                throw null;
            }
        }
        DateTimeFormatter withLocale = DateTimeFormatter.ofPattern("MMM d yyyy", Locale.getDefault());
        LocalDate parse;
        // Empty text means no date has been set yet, so today is used.
        if (Intrinsics.areEqual(obj, "")) {
            now = LocalDate.now();
            Intrinsics.checkNotNullExpressionValue(now, "{\n            LocalDate.now()\n        }");
        } else {
            // Same pattern and default locale as updateDateText, so text written here normally
            // parses back. If the locale has changed since the text was written, the English retry
            // covers English month names, and a failure there propagates to the caller.
            try {
                parse = LocalDate.parse(obj, withLocale);
            } catch (Exception e) {
                // fall back to English month names
                parse = LocalDate.parse(obj, DateTimeFormatter.ofPattern("MMM d yyyy", Locale.ENGLISH));
            }
            now = parse;
            Intrinsics.checkNotNullExpressionValue(now, "try {\n            LocalD\u2026ate, formatter)\n        }");
        }
        return now;
    }

    @Override
    public final void onFromDateSelected(java.util.Date date) {
        // The picked from date is sent as given, while the to date is rebuilt from its label at
        // the start of that day in the system zone, so any time of day on it is lost.
        updateDateText(date, true);
        TextView w = dateToTv;
        if (w != null) {
            // While the to label is empty, only the label is updated and no request is sent.
            if (!Intrinsics.areEqual(w.getText().toString(), "")) {
                CustomPeriodView v = presenter;
                if (v != null) {
                    v.onPeriodChanged(date, java.util.Date.from(parseDate(false).atStartOfDay(ZoneId.systemDefault()).toInstant()));
                    return;
                }
                return;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dateToTv");
            throw null;
        }
    }

    @Override
    public final void onToDateSelected(java.util.Date date) {
        // Mirrors onFromDateSelected: here the to date is sent as given, and the from date is
        // reparsed to the start of its day.
        updateDateText(date, false);
        TextView textFromDate = dateFromTv;
        if (textFromDate != null) {
            if (!Intrinsics.areEqual(textFromDate.getText().toString(), "")) {
                CustomPeriodView presenter = this.presenter;
                if (presenter != null) {
                    presenter.onPeriodChanged(java.util.Date.from(parseDate(true).atStartOfDay(ZoneId.systemDefault()).toInstant()), date);
                    return;
                }
                return;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dateFromTv");
            throw null;
        }
    }
}
