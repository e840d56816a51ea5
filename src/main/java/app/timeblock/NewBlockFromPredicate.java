/*
 * Tests a time block against a time. The block's start is normalized by the dialog's formatTime,
 * while the stored time is compared as is.
 */
package app.timeblock;

import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;

import java.util.function.Predicate;

/**
 * Matches the time blocks whose formatted start time equals the given time.
 */
public final class NewBlockFromPredicate implements Predicate {

    public final NewTimeBlockDialog dialog;

    public final String time;

    public NewBlockFromPredicate(NewTimeBlockDialog dialog, String time) {
        this.dialog = dialog;
        this.time = time;
    }

    @Override
    public final boolean test(Object object) {
        TariffSettingsItemModel model = (TariffSettingsItemModel) object;
        // A start of 7:30 becomes 07:30, which matches a time of 07:30 but not 7:30.
        return dialog.formatTime(model.getFrom()).equals(time);
    }
}
