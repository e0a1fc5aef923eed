/*
 * Exposes one static method whose body does nothing.
 */
package app.http;

public final class NetworkStub {

    public static void noop() {
    }
}
