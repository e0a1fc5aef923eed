/*
 * Callback through which VirtualCoinDialog hands back the amount when payment is confirmed.
 */
package wallet;

public interface OnIconAmountListener {
    public void setIconAmount(double amount);
}
