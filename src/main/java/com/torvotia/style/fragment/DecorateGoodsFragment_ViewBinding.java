/*
 * Looks up the category indicator and goods list in an inflated layout and assigns them into a
 * DecorateGoodsFragment, then nulls both fields on unbind.
 */
package com.torvotia.style.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvotia.style.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DecorateGoodsFragment_ViewBinding implements Unbinder {
  private DecorateGoodsFragment target;

  /**
   * Each lookup throws if the id is missing or the view is of another type, so a broken layout
   * fails at bind time.
   */
  public DecorateGoodsFragment_ViewBinding(DecorateGoodsFragment target, View source) {
    this.target = target;

    target.filterIndicator = Utils.findRequiredViewAsType(source, R.id.filter_goods_indicator, "field 'filterIndicator'", MagicIndicator.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DecorateGoodsFragment target = this.target;
    // The first unbind nulls the target, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterIndicator = null;
    target.recyclerView = null;
  }
}
