package selection;

/**
 * Panel shown while items are selected. Its listener hears the selection count and the close tap.
 */
public final class SelectionPanel {
    public Listener listener;

    public interface Listener {
        void onSelectionCount(int count);

        void onClose();
    }
}
