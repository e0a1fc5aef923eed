/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.exoplayer;

/** Makes the renderers (decoders) of a player; none are made here. */
public interface RenderersFactory {
}
