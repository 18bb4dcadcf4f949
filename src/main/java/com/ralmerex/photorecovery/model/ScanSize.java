/*
 * Three scan sizes, with ordinals running from 0 for SMALL to 2 for LARGE.
 */
package com.ralmerex.photorecovery.model;

public enum ScanSize {
    SMALL, MEDIUM, LARGE
}
