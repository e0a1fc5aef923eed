/*
 * A fixed set of panel styles, each pairing an integer code with filled and compact flags. VALUES
 * lists them in code order, so VALUES[code] returns the matching style.
 */
package app.option;

public class PanelStyle {

    public static final PanelStyle STYLE_DEFAULT = new PanelStyle(0, true, false);
    @Deprecated
    public static final PanelStyle STYLE_LEGACY = new PanelStyle(1, true, true);
    public static final PanelStyle STYLE_PLAIN = new PanelStyle(2, false, false);
    /**
     * Same flags as STYLE_DEFAULT; only the code tells these styles apart.
     */
    public static final PanelStyle STYLE_ACCENT = new PanelStyle(3, true, false);
    public static final PanelStyle STYLE_MUTED = new PanelStyle(4, true, false);
    public static final PanelStyle[] VALUES = {STYLE_DEFAULT, STYLE_LEGACY, STYLE_PLAIN, STYLE_ACCENT, STYLE_MUTED};

    public final int code;
    public final boolean filled;
    public final boolean compact;

    public PanelStyle(int code, boolean filled, boolean compact) {
        this.code = code;
        this.filled = filled;
        this.compact = compact;
    }

}
