/*
 * Groups the views of one input row: a Material input layout with its edit text, an icon and the
 * enclosing linear layout.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

public final class FieldBinding {

  public final TextInputLayout textInputLayout;

  public final ImageView iconImage;

  public final EditText editText;

  public final LinearLayout containerLayout;

  /**
   * Arguments are stored as given, one per field; no view is looked up or checked here.
   */
  public FieldBinding(
      TextInputLayout textInputLayout,
      ImageView iconImage,
      EditText editText,
      LinearLayout containerLayout) {

    this.textInputLayout = textInputLayout;
    this.iconImage = iconImage;
    this.editText = editText;
    this.containerLayout = containerLayout;
  }
}
