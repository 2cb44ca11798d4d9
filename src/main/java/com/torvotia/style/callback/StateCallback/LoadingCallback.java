/*
 * Supplies the layout resource that LoadSir inflates while a wrapped view waits for its content to
 * load.
 */
package com.torvotia.style.callback.StateCallback;

import com.kingja.loadsir.callback.Callback;
import com.torvotia.style.R;

public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.view_layout_loading;
    }
}
