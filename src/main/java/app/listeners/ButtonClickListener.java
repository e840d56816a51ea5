package app.listeners;

/**
 * Told the text of a form field's button when it is clicked (e.g. "set_id").
 */
public interface ButtonClickListener {
    void onButtonClick(String buttonText);
}
