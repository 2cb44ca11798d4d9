package com.liuguangqiang.cookie;

/** Stand-in for CookieBar's OnActionClickListener (not served here). */
public interface OnActionClickListener {
    void onClick();
}
