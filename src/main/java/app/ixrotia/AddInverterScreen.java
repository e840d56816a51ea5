/*
 * View updates a presenter can push to the add-inverter screen: web content, input and instruction
 * visibility, tag text, form fields, device name and color change.
 */
package app.ixrotia;

import java.util.List;

import app.base.BaseView;
import app.field.FormField;

public interface AddInverterScreen extends BaseView {

  void onDeviceColorChanged(int color);

  void showWebPage(String link);

  void showInputField();

  void hideInputField();

  void showInstruction(String instructionText);

  void hideInstruction();

  void showTag(String tagName);

  void showFields(List<? extends FormField> powerFilterFormFields);

  void showDeviceName(String deviceName);
}
