/*
 * Declares three no-argument void callbacks for an implementing listener to receive.
 */
package app.elrolio;

public interface ElroLioListener {
    void onOutClick();

    void onElroLioSuccess();

    void onElroLioIconBarClick();
}
