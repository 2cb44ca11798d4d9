/*
 * Supplies the layout resource that LoadSir shows when a wrapped view is in its error state.
 */
package com.torvotia.style.callback.StateCallback;

import com.kingja.loadsir.callback.Callback;
import com.torvotia.style.R;

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.view_layout_error;
    }
}
