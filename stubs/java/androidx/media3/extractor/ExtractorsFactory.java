/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.extractor;

/** Makes the extractors that parse container formats. */
public interface ExtractorsFactory {
}
