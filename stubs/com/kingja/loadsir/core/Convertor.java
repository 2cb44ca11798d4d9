package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

/** Stand-in for LoadSir 1.3.8's Convertor (not served here): maps a result to the state to show. */
public interface Convertor<T> {
    Class<? extends Callback> map(T t);
}
