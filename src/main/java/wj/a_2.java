package wj;

public final class a_2 {
    public static final <T> T[] a() {
        uk.l0.y(0, "T?");
        // The array's runtime component type is Object for every T.
        return (T[]) new Object[0];
    }
}
