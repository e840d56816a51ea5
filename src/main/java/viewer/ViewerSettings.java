package viewer;

/**
 * Viewer settings screen types shared with its toolbar.
 */
public final class ViewerSettings {

    /**
     * Receives the actions of the viewer's user detail app bar.
     */
    public interface ToolbarListener {}
}
