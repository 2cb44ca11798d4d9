/*
 * Attaches MessageDetailActivity's title TextView and WebView by id on top of the base binding,
 * and releases both on unbind. The one-argument constructor uses the window's decor view as the
 * search root.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class MessageDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageDetailActivity target;

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    // A missing wb_web_view id, or a view that is not a WebView, makes this throw and names the
    // field webView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    // target is nulled before the fields, so calling unbind twice throws rather than repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.webView = null;

    super.unbind();
  }
}
