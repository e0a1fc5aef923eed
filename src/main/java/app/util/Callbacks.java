/*
 * Declares a nested listener interface that reports a start event and a finish event.
 */
package app.util;

public class Callbacks {
    public interface Callback2 {
        public void onStart();

        public void onFinish();
    }
}
