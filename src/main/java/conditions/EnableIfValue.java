package conditions;

/**
 * One condition of a form field's "enabledIf" rule: the option index it names and the value that
 * index stands for, filled from the field's default values.
 */
public final class EnableIfValue {
    public final int index;
    public int value;

    public EnableIfValue(int index) {
        this.index = index;
    }
}
