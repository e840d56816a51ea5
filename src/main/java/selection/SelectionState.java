package selection;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The items selected so far, in the order they were picked.
 */
public final class SelectionState {
    public final Set<Object> selected = new LinkedHashSet<>();
}
