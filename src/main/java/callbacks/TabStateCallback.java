package callbacks;

/**
 * The tab host of the settings screen's device lists, which the lists report their scroll state
 * to.
 */
public interface TabStateCallback {
}
