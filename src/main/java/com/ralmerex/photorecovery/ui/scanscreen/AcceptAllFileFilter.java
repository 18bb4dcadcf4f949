package com.ralmerex.photorecovery.ui.scanscreen;

import com.blankj.utilcode.util.g_2;

import java.io.File;

/**
 * Shared filter whose check returns true for every parent and child pair.
 */
public final class AcceptAllFileFilter implements g_2.b {
    public static final AcceptAllFileFilter INSTANCE = new AcceptAllFileFilter();

    private AcceptAllFileFilter() {
    }

    @Override
    public boolean a(File parent, File child) {
        return true;
    }
}
