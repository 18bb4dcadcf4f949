/*
 * Answers every replace question from the utility library's file copy with yes, so a copy given
 * INSTANCE overwrites an existing destination file.
 */
package com.ralmerex.photorecovery.ui.scanscreen;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public final class AcceptAllFileFilter implements FileUtils.OnReplaceListener {
    public static final AcceptAllFileFilter INSTANCE = new AcceptAllFileFilter();

    private AcceptAllFileFilter() {
    }

    @Override
    public boolean onReplace(File parent, File child) {
        return true;
    }
}
