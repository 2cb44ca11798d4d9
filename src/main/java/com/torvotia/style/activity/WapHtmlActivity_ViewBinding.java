/*
 * Binds WapHtmlActivity's navigation title and web view fields under a root view and clears them
 * in unbind; no click handlers are attached, so no views are kept here.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class WapHtmlActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WapHtmlActivity target;

  public WapHtmlActivity_ViewBinding(WapHtmlActivity target) {
    // Searches from the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public WapHtmlActivity_ViewBinding(WapHtmlActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WapHtmlActivity target = this.target;
    // target is cleared first, so a repeat unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.webView = null;

    super.unbind();
  }
}
