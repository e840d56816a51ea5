package actionitems;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A clickable entry that carries its own action; the action gets the item itself.
 */
public final class ActionItem {

    public final Function1<ActionItem, Unit> onClickAction;

    public ActionItem(Function1<ActionItem, Unit> onClickAction) {
        this.onClickAction = onClickAction;
    }
}
