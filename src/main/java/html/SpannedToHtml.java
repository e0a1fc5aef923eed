package html;

/**
 * The text of a rewritten article as the article HTML the server takes: each line becomes one
 * paragraph ("<p>line</p>"), written as it stands, so marker tags already in the text (see
 * RewriteSpanHelper.encodeSpansAsTags) stay tags. Null text gives "".
 */
public class SpannedToHtml {

    public final String htmlString;

    public SpannedToHtml(CharSequence text) {
        StringBuilder html = new StringBuilder();
        if (text != null) {
            String[] lines = text.toString().replace("\r\n", "\n").split("\n", -1);
            for (String line : lines) {
                html.append("<p>").append(line).append("</p>");
            }
        }
        htmlString = html.toString();
    }
}
