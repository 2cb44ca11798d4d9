/*
 * Supplies the layout that LoadSir inflates when a wrapped view has nothing to show.
 */
package com.torvotia.style.callback.StateCallback;

import com.kingja.loadsir.callback.Callback;
import com.torvotia.style.R;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.view_layout_empty;
    }
}
