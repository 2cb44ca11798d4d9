/*
 * Connects DecorateStrategyActivity to its layout: the constructors look up the four bound views
 * and give each of the six shortcut views a click listener that forwards to onClickView(), and
 * unbind() undoes all of it. The views holding listeners are kept in fields only so unbind() can
 * detach them, and unbind() may run only once per binding.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.torvotia.style.view.BannerView.BannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DecorateStrategyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; set to null by unbind(), which also marks the binding as already
   * cleared.
   */
  private DecorateStrategyActivity target;

  /**
   * Kept only so unbind() can remove the listener set on this view.
   */
  private View view7f0901e2;

  private View view7f090094;

  private View view7f0900aa;

  private View view7f090092;

  private View view7f090083;

  private View view7f09006c;

  /**
   * Uses the window's decor view as the root, so the lookup covers the whole activity layout.
   */
  public DecorateStrategyActivity_ViewBinding(DecorateStrategyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DecorateStrategyActivity_ViewBinding(final DecorateStrategyActivity target, View source) {
    // The base binding runs first, then this class binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    // Required lookups: a missing id or a view of the wrong type fails here with a message naming
    // the field, rather than later as a null field.
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bv_banner, "field 'bannerView'", BannerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.strategyListView = Utils.findRequiredViewAsType(source, R.id.rv_strategy, "field 'strategyListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClickView'");
    view7f0901e2 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then passes the
    // clicked view to onClickView(), which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_offer, "method 'onClickView'");
    view7f090094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_yuyue, "method 'onClickView'");
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_merchants, "method 'onClickView'");
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_goods, "method 'onClickView'");
    view7f090083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_activity, "method 'onClickView'");
    view7f09006c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DecorateStrategyActivity target = this.target;
    // A second unbind() on the same binding throws instead of silently acting on nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to its views lets them be released once the layout is
    // gone.
    target.navTitleTv = null;
    target.bannerView = null;
    target.refreshLayout = null;
    target.strategyListView = null;

    // Each listener is removed before its field is cleared, so the views no longer point back into
    // the activity.
    view7f0901e2.setOnClickListener(null);
    view7f0901e2 = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f090083.setOnClickListener(null);
    view7f090083 = null;
    view7f09006c.setOnClickListener(null);
    view7f09006c = null;

    // The base class is unbound last, after this class has released its own views.
    super.unbind();
  }
}
