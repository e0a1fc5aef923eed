package app.mediacache;

import java.nio.charset.StandardCharsets;

/**
 * Media addresses as they come from the server may hold spaces or Chinese file names. The cache
 * names its files from the address's URI, so the address is made a valid URI first.
 */
public class UrlHelper {

    /**
     * Percent-encodes (as UTF-8) every character that may not stand in a URI, keeping the ones
     * that may, '%' included, so an already encoded address stays as it is. Null gives "".
     */
    public static String resolveUrl(String url) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < trimmed.length(); ) {
            int cp = trimmed.codePointAt(i);
            i += Character.charCount(cp);
            if (cp < 0x80 && (Character.isLetterOrDigit(cp) || "-._~:/?#[]@!$&'()*+,;=%".indexOf(cp) >= 0)) {
                sb.append((char) cp);
            } else {
                for (byte b : new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8)) {
                    sb.append('%').append(String.format("%02X", b & 0xff));
                }
            }
        }
        return sb.toString();
    }
}
