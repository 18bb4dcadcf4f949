// Stand-in for Fabric's Kit: a plain base class that does nothing.
package io.fabric.sdk.android;

/**
 * Lacks the real Kit's abstract getIdentifier() and getVersion().
 */
public abstract class Kit {
}
