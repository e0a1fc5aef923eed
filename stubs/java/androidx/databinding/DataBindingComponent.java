/*
 * Stand-in for the AndroidX data-binding runtime (androidx.databinding, shipped with the Android
 * Gradle plugin; not served here). Only what the generated DataBinderMapperImpl names.
 */
package androidx.databinding;

/** Supplies binding adapters (none here). */
public interface DataBindingComponent {
}
