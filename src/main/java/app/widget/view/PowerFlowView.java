/*
 * Abstract ConstraintLayout that fixes the operations every power-flow diagram offers. These are
 * showing, updating or animating flow data, setting flow groups and arrow speed, switching locale,
 * and starting or stopping animations. Subclasses implement every one of them.
 */
package app.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData;
import com.github.mikephil.charting.data.PieData;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowGroup;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IArrowsSpeed;

import java.util.List;
import java.util.Locale;

public abstract class PowerFlowView extends ConstraintLayout {
    /**
     * Both constructors only pass through to ConstraintLayout; layout inflation calls the
     * two-argument form.
     */
    public PowerFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void animateFlowData(PowerFlowData data);

    /**
     * Takes a list of groups, while getPowerFlowData returns chart PieData, so the getter does not
     * hand back the setter's input.
     */
    public abstract void setPowerFlowData(List<PowerFlowGroup> value);

    public abstract PieData getPowerFlowData();

    public abstract void setArrowsSpeed(IArrowsSpeed arrowsSpeed);

    public abstract void showFlowData(PowerFlowData data);

    public abstract void updateFlowData(PowerFlowData data);

    public abstract void setLocale(Locale locale);

    public abstract void stopAnimations();

    public abstract void startAnimations();
}
