/*
 * A pair of callbacks, onNoNetWork and onNetWork, with no arguments and no results.
 */
package network2;

public interface NetworkListener {
    public void onNoNetWork();

    public void onNetWork();
}
