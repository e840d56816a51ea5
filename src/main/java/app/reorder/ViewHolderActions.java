package app.reorder;

/**
 * A widget row that can be dragged to a new place: onSelected when the drag starts, onClear when
 * the gesture ends.
 */
public interface ViewHolderActions {

    void onSelected();

    void onClear();
}
