/*
 * Stand-in for the Cronet API (org.chromium.net:cronet-api; no Maven registry serves it). Only
 * the type is named by the app; CronetUtil.buildCronetEngine never makes one here (no provider).
 */
package org.chromium.net;

/** A Cronet network engine. */
public abstract class CronetEngine {
}
