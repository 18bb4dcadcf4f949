/*
 * Lists the kinds of recoverable file; Image is the only value declared.
 */
package com.ralmerex.photorecovery.data.model;

public enum FileType {
    Image
}
