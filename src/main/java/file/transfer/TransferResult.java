/*
 * Mutable outcome of a transfer: the error if any, the status code and the number of bytes
 * written.
 */
package file.transfer;

public class TransferResult {
    public Exception error;
    public int statusCode;
    public long bytesWritten;
}
