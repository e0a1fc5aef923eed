package app.util;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    /**
     * Closes without throwing; null is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do: the stream is being dropped
            }
        }
    }
}
