/*
 * Attaches MyAttentionActivity's title TextView and its RecyclerView, found under
 * rv_attention_list, after the base binding, and clears both on unbind. The one-argument
 * constructor searches the window's decor view.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class MyAttentionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyAttentionActivity target;

  public MyAttentionActivity_ViewBinding(MyAttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAttentionActivity_ViewBinding(MyAttentionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    // Throws, naming the field, when rv_attention_list is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_attention_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyAttentionActivity target = this.target;
    // Nulling target first makes a repeat unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.recyclerView = null;

    super.unbind();
  }
}
