package com.kingja.loadsir.callback;

/** Stand-in for LoadSir 1.3.8's SuccessCallback (not served here): the state showing the target's own view. */
public class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}
