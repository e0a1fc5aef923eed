/*
 * Mutable holder that pairs a file path with its result map, status code and any error.
 */
package file.transfer;

import com.facebook.react.bridge.WritableMap;

public class TransferEvent {
    public String filePath;
    public WritableMap result;
    public int statusCode;
    public Exception error;
}
