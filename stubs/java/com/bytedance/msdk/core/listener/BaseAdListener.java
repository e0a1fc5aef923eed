/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk; not served): the marker base of
 * its listeners, which com.bytedance.msdk.api.callback.load.AdLoadListener (in the tree) extends.
 */
package com.bytedance.msdk.core.listener;

/** Base of GroMore listeners. */
public interface BaseAdListener {
}
