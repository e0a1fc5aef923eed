/*
 * Ordered levels 0 to 10, each marked primary or secondary, with neighbour lookup through LEVELS.
 * In LEVELS, the index equals the level for 0 to 10, and LEVEL_10_SECONDARY sits at index 11.
 */
package app.option;

public class ScaleLevel {

    public static final ScaleLevel LEVEL_0 = new ScaleLevel(0, false);
    public static final ScaleLevel LEVEL_1 = new ScaleLevel(1, true);
    public static final ScaleLevel LEVEL_2 = new ScaleLevel(2, false);
    public static final ScaleLevel LEVEL_3 = new ScaleLevel(3, true);
    public static final ScaleLevel LEVEL_4 = new ScaleLevel(4, false);
    public static final ScaleLevel LEVEL_5 = new ScaleLevel(5, true);
    public static final ScaleLevel LEVEL_6 = new ScaleLevel(6, false);
    public static final ScaleLevel LEVEL_7 = new ScaleLevel(7, true);
    public static final ScaleLevel LEVEL_8 = new ScaleLevel(8, false);
    public static final ScaleLevel LEVEL_9 = new ScaleLevel(9, true);
    public static final ScaleLevel LEVEL_10 = new ScaleLevel(10, false);
    public static final ScaleLevel LEVEL_10_SECONDARY = new ScaleLevel(10, true);
    public static final ScaleLevel[] LEVELS = {LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5,
        LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9, LEVEL_10, LEVEL_10_SECONDARY};

    public final int level;
    public final boolean secondary;

    public ScaleLevel(int level, boolean secondary) {
        this.level = level;
        this.secondary = secondary;
    }

    public boolean precedes(ScaleLevel other) {
        // True when this level is lower, or when the levels are equal and this one is primary or
        // is LEVEL_9, because && binds tighter than ||; e.g. LEVEL_1 against itself is false,
        // while LEVEL_0 against itself is true.
        return level < other.level || (!secondary || LEVEL_9 == this) && level == other.level;
    }

    public ScaleLevel next() {
        // A secondary level stays put; a primary level moves to LEVELS[level + 1], so LEVEL_10
        // returns LEVEL_10_SECONDARY.
        return secondary ? this : LEVELS[level + 1];
    }

    public ScaleLevel previous() {
        // Only secondary levels step down, e.g. LEVEL_3 gives LEVEL_2. A secondary predecessor
        // falls back to LEVEL_0: LEVEL_10_SECONDARY finds LEVEL_9, which is secondary, so it
        // returns LEVEL_0.
        if (secondary) {
            ScaleLevel result = LEVELS[level - 1];
            return !result.secondary ? result :
                    LEVEL_0;
        } else {
            return this;
        }
    }
}
