/*
 * Plain public-field holder with two strings, two int positions and an int flag.
 */
package app.model2;

public class ItemRecord {
    public String text;
    public String label;
    public int startPos;
    public int endPos;
    public int flag;
}
