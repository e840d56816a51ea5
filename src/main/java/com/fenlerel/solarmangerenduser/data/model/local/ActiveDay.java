package com.fenlerel.solarmangerenduser.data.model.local;

/**
 * One day of a switching-time rule: its position in the week, its value (0 inactive, any other
 * value active) and its display name.
 */
public class ActiveDay {
    private final int id;
    private int value;
    private final String name;

    public ActiveDay(int id, int value, String name) {
        this.id = id;
        this.value = value;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }
}
