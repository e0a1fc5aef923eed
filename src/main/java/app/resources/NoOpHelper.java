/*
 * Offers a single static method whose body does nothing when called.
 */
package app.resources;

public final class NoOpHelper {
  public static void doNothing() {
  }
}
