/*
 * Callback contract for handing over a loaded data object and signalling completion.
 */
package app.model;

public interface DataCallback {
    void onComplete();

    void setData(Object data);

}
