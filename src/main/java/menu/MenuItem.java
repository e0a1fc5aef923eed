package menu;

/**
 * The text a CommentMenu has selected: the text itself and where it starts and ends in the
 * TextView's text.
 */
public class MenuItem {
    public String text;
    public int start;
    public int end;

    public MenuItem(String text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }
}
