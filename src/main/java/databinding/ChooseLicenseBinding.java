/*
 * Holds the views of a license-choice screen so callers reach them through fields instead of id
 * lookups. It has no inflate method, so whoever builds it supplies every view, and getRoot returns
 * the ConstraintLayout that was passed in.
 */
package databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarWithButtons;

/**
 * Views of fragment_choose_license: the label, the radio group the licences are added to, and the
 * toolbar.
 */
public final class ChooseLicenseBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView label;
    public final RadioGroup radioGroup;
    public final ToolbarWithButtons toolbar;

    /**
     * Stores the given views as they are; none is checked for null here.
     */
    public ChooseLicenseBinding(ConstraintLayout rootView, TextView label, RadioGroup radioGroup,
                                ToolbarWithButtons toolbar) {
        this.rootView = rootView;
        this.label = label;
        this.radioGroup = radioGroup;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
