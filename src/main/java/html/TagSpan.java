package html;

import android.text.style.ClickableSpan;

/**
 * A clickable stretch of text that stands for other text: rawContent is the text it replaced
 * (for a rewrite, the words before the rewrite), put back when the text is taken apart again.
 */
public abstract class TagSpan extends ClickableSpan {

    public String rawContent;
}
