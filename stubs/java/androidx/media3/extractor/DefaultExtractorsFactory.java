/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.extractor;

/** The default set of extractors (none here: nothing is parsed). */
public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
