/*
 * Connects GoodsActivity's five view fields to the views with the matching ids under a root view,
 * and sets them back to null on unbind. The one-argument constructor uses the window's decor view
 * as that root, and the base class does the same for the fields it declares.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.torvotia.style.view.BannerView.BannerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodsActivity target;

  public GoodsActivity_ViewBinding(GoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsActivity_ViewBinding(GoodsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and checked against the field's type; the quoted field name is what
    // an error message would refer to.
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bv_banner, "field 'bannerView'", BannerView.class);
    target.categoryListView = Utils.findRequiredViewAsType(source, R.id.category_list_view, "field 'categoryListView'", RecyclerView.class);
    target.tagIndicator = Utils.findRequiredViewAsType(source, R.id.tag_indicator, "field 'tagIndicator'", MagicIndicator.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsActivity target = this.target;
    // target is nulled below, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.bannerView = null;
    target.categoryListView = null;
    target.tagIndicator = null;
    target.recyclerView = null;

    // The base class clears its own bindings after this subclass has released its fields.
    super.unbind();
  }
}
