/*
 * Shows plant performance figures. onCreateView inflates the layout, binds three production text
 * views and four progress widgets, gives each of the three info icons its own click listener, and
 * asks the presenter to load data. The presenter later calls showGardeTec with the fetched model,
 * which fills every widget whose value is present and formats energy through setEnergyText. The
 * view fields are shared state set in onCreateView, so showGardeTec and setEnergyText need it to
 * have run first.
 */
package gardetec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.drasadex.ClickActionListener;
import app.drasadex.OnClickDispatcher;
import helpers.ActivityLayoutHelper;
import app.selectcar.ClickDispatcher2;
import app.ui.dialogs.OffsetControlDialog;

import com.fenlerel.solarmangerenduser.data.model.local.gardetec.GardeTecModel;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.gardetec.GardeTecItemWidget;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Locale;

@AndroidEntryPoint
public final class GardeTecObveLioFragment extends HiltBaseFragment<GardeTecPresenter> implements GardeTecView {
    public static final int ZERO = 0;
    /**
     * Set in onCreateView and null before it; showGardeTec dereferences these without null checks.
     */
    public TextView productionTodayTv;
    public TextView productionMonthTv;
    public TextView productionYearTv;
    public GardeTecItemWidget obnofenMonthWidget;
    public GardeTecItemWidget obnofenYearWidget;
    public GardeTecItemWidget selfConsumptionMonthWidget;
    public GardeTecItemWidget selfConsumptionYearWidget;
    public ConstraintLayout backgroundCl;

    public GardeTecObveLioFragment() {
        super();
    }

    @Override
    public final void showGardeTec(@Nullable GardeTecModel model) {
        // A null model leaves every view unchanged, including the item colors set at the end.
        if (model == null) {
            return;
        }
        // Each value is applied on its own, so a missing field keeps whatever that widget showed
        // before instead of being reset.
        if (model.getObnofenMonth() != null) {
            obnofenMonthWidget.setProgress(model.getObnofenMonth().floatValue());
        }
        if (model.getObnofenYear() != null) {
            obnofenYearWidget.setProgress(model.getObnofenYear().floatValue());
        }
        if (model.getSelfConsumptionMonth() != null) {
            selfConsumptionMonthWidget.setProgress(model.getSelfConsumptionMonth().floatValue());
        }
        if (model.getSelfConsumptionYear() != null) {
            selfConsumptionYearWidget.setProgress(model.getSelfConsumptionYear().floatValue());
        }

        if (model.getProductionToday() != null) {
            setEnergyText(model.getProductionToday().floatValue(), productionTodayTv);
        }
        if (model.getProductionMonth() != null) {
            setEnergyText(model.getProductionMonth().floatValue(), productionMonthTv);
        }
        if (model.getProductionYear() != null) {
            setEnergyText(model.getProductionYear().floatValue(), productionYearTv);
        }
        // Colors are set even when no progress value was present, and getActivity() must be
        // non-null here, so this only works while the fragment is attached.
        obnofenMonthWidget.setItemColor(getActivity().getColor(R.color.plant_performance_widget_standard_period));
        obnofenYearWidget.setItemColor(getActivity().getColor(R.color.plant_performance_widget_standard_period));
        selfConsumptionMonthWidget.setItemColor(getActivity().getColor(R.color.plant_performance_widget_standard_period));
        selfConsumptionYearWidget.setItemColor(getActivity().getColor(R.color.plant_performance_widget_standard_period));
    }


    /**
     * The value is divided by 1000 and written as kWh: 12345 gives 12.345 and shows as 12.3kWh, or
     * 12,3kWh under the German locale; 250000 gives 250.0 and shows as 250kWh.
     */
    public final void setEnergyText(float value, TextView textView) {
        float kWh = value / 1000;
        // With no presenter set, US formatting is used, with a dot as the decimal separator.
        boolean isGermanFormat = presenter != null && presenter.isGermanLocale();
        Locale format = Locale.US;

        if (isGermanFormat) {
            format = Locale.GERMAN;
        }
        final String finalText;
        // Below 99.9 one decimal is kept; from there up the cast to int truncates, so 99.95 shows
        // as 99kWh and 1234.9 as 1234kWh.
        if (kWh < 99.9) {
            finalText = new StringBuilder()
                    .append(String.format(format,"%.1f", kWh))
                    .append("kWh").toString();
        } else {
             finalText = new StringBuilder()
                    .append(String.format(format,"%d", ((int) kWh)))
                    .append("kWh").toString();
        }
        textView.setText(finalText);
    }

    /**
     * Passes title and content as arguments under fixed keys and shows the dialog through the
     * child fragment manager, which ties the dialog to this fragment's lifecycle.
     */
    public final void showInfoDialog(String title, String content) {
        OffsetControlDialog controlDialog = new OffsetControlDialog();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_EXTRA_KEY", title);
        bundle.putString("CONTENT_EXTRA_KEY", content);
        controlDialog.setArguments(bundle);
        controlDialog.show(getChildFragmentManager(), "plant_performance_dialog");
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plant_performance_standard_period, container, false);
        obnofenMonthWidget = view.findViewById(R.id.obnofen_last_30_days_item);
        obnofenYearWidget = view.findViewById(R.id.obnofen_last_365_days_item);
        selfConsumptionMonthWidget = view.findViewById(R.id.self_consumption_last_30_days_item);
        selfConsumptionYearWidget = view.findViewById(R.id.self_consumption_last_365_days_item);
        productionTodayTv = view.findViewById(R.id.production_today_tv);
        productionMonthTv = view.findViewById(R.id.production_month_tv);
        productionYearTv = view.findViewById(R.id.production_year_tv);
        ImageView obnofenCl = view.findViewById(R.id.obnofen_info_tip_iv);
        ImageView selfConsumptionCl = view.findViewById(R.id.self_consumption_info_tip_iv);
        ImageView productionCl = view.findViewById(R.id.production_info_tip_iv);
        backgroundCl = view.findViewById(R.id.plant_performance_standard_period_lt);

        view.findViewById(R.id.obnofen_info_tip_iv).setOnClickListener(new ClickDispatcher2(16, this));
        view.findViewById(R.id.self_consumption_info_tip_iv).setOnClickListener(new OnClickDispatcher(15, this));
        view.findViewById(R.id.production_info_tip_iv).setOnClickListener(new ClickActionListener(18, this));

        ActivityLayoutHelper.applyBackground(requireContext(), backgroundCl);
        // With no presenter nothing is requested and the views keep their layout defaults.
        if (presenter != null) {
            presenter.loadData();
        }
        return view;
    }
}
