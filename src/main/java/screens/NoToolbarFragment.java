package screens;

/**
 * Marks a fragment that shows no toolbar; the activity's back-stack listener skips it.
 */
public interface NoToolbarFragment {
}
