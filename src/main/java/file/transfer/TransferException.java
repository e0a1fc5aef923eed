/*
 * Checked exception that carries a string code next to its message; the code is set once in the
 * constructor and read through getCode.
 */
package file.transfer;

public class TransferException extends Exception {
    public String code;

    public TransferException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
