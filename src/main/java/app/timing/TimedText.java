/*
 * Pairs a text value with the wall-clock time in milliseconds at which create built it.
 */
package app.timing;

public class TimedText {
    public String text;
    public long timestamp;

    public static TimedText create(final String text) {
        final TimedText tt = new TimedText();
        tt.text = text;
        tt.timestamp = System.currentTimeMillis();
        return tt;
    }
}
