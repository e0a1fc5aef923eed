package com.valdazo.tanke.enums;

/**
 * Order of a user list as sent to the server: none (the server's own), ascending or descending
 * by time.
 */
public enum OrderBy {
    None(0),
    Ascending(1),
    Descending(2);

    private final int value;

    OrderBy(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The order with that value; None for an unknown one. */
    public static OrderBy fromValue(int value) {
        for (OrderBy orderBy : values()) {
            if (orderBy.value == value) {
                return orderBy;
            }
        }
        return None;
    }
}
