/*
 * Marker interface for views a presenter can attach to; it declares no methods.
 */
package com.ralmerex.photorecovery.base;

public interface MvpView {
}
