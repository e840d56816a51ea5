/*
 * Predicate whose behaviour depends on kind. Kind 0 matches form fields whose key equals the field
 * of the expected callback URL's URL. Any other kind matches spinner items whose integer value
 * equals the spinner's current value, parsed as an integer.
 */
package app.editsensor;

import com.fenlerel.solarmangerenduser.data.model.api.response.HomeConnectOauthModel;
import com.fenlerel.solarmangerenduser.ui.widget.SpinnerWidget;

import app.widget2.FormField;
import app.field.SelectableValue;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {

    public final int kind;
    public final Object expected;

    public FilterPredicate(int kind, Object expected) {
        this.kind = kind;
        this.expected = expected;
    }

    @Override
    public final boolean test(Object o) {
        switch (kind) {
            case 0: {
                HomeConnectOauthModel.CallbackUrl url = (HomeConnectOauthModel.CallbackUrl) expected;
                return ((FormField) o).getField().key.equals(url.getUrl().getField());
            }
            default: {
                SpinnerWidget widget = (SpinnerWidget) expected;
                SelectableValue spinnerItem = (SelectableValue) o;
                // The spinner value goes through toString and parseInt, so "3" matches an item
                // with value 3, while text such as "3.0" throws NumberFormatException.
                return spinnerItem.value == Integer.parseInt(widget.getValue().toString());
            }
        }
    }
}
