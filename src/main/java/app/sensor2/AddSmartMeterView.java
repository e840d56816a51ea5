/*
 * Declares what the presenter can ask the add-smart-meter screen to do: move to a step, show help
 * HTML, toggle inputs and the instruction link, and show a tag, fields or a message.
 */
package app.sensor2;

import java.util.List;

import app.base.BaseView;
import app.field.FormField;

public interface AddSmartMeterView extends BaseView {

    void navigateToStep(int step);

    void showHelpPage(String installationInstructions);

    void showInputField();

    void hideInputField();

    void showInstructionLink(String link);

    void hideInstructionLink();

    void showTag(String userTag);

    void showFields(List<? extends FormField> fields);

    void showMessage(String message);
}
