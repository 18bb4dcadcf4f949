package com.ralmerex.photorecovery.ui.customview;

import androidx.fragment.app.c_2;
import androidx.fragment.app.i_2;
import androidx.fragment.app.n_2;

public class SafeDialogFragment extends c_2 {

    // Adds this fragment through its own transaction, ignoring any exception thrown on the way
    @Override
    public void a(i_2 manager, String tag) {
        try {
            n_2 ft = manager.a();
            ft.a(this, tag);
            // An exception from any of these three calls is printed and swallowed, so callers
            // never see a failure.
            ft.b();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
