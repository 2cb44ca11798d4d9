/*
 * Binds MainHomeFragment to its inflated layout. The constructor looks up six views into the
 * fragment's fields and attaches click listeners: the city, coupon and search views call
 * onClickView, and the eight menu views call onClickMenuView. Each clickable view is also kept in
 * a field of its own so that unbind can remove its listener. The binding is built once the layout
 * exists and must be unbound only once, since a second unbind throws.
 */
package com.torvotia.style.fragment.main;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.view.AttachButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainHomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private MainHomeFragment target;

  /**
   * Kept only so that unbind can remove this view's listener. Each view field below does the same
   * for one of the other clickable views.
   */
  private View view2131296375;

  private View view2131296275;

  private View view2131297200;

  private View view2131296668;

  private View view2131296643;

  private View view2131296667;

  private View view2131296711;

  private View view2131296718;

  private View view2131296723;

  private View view2131296735;

  private View view2131296724;

  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.bt_city, "field 'cityBtn' and method 'onClickView'");
    // This view is both the cityBtn field and a click source, so it is found once and then cast to
    // Button.
    target.cityBtn = Utils.castView(view, R.id.bt_city, "field 'cityBtn'", Button.class);
    view2131296375 = view;
    // DebouncingOnClickListener filters out repeat clicks that arrive in quick succession after an
    // accepted one, so a double tap does not open the city list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.categoryIndicator = Utils.findRequiredViewAsType(source, R.id.category_indicator_sticky_layout, "field 'categoryIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_decorate_content, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ab_coupon, "field 'couponBtn' and method 'onClickView'");
    target.couponBtn = Utils.castView(view, R.id.ab_coupon, "field 'couponBtn'", AttachButton.class);
    view2131296275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.blockLl = Utils.findRequiredViewAsType(source, R.id.ll_block, "field 'blockLl'", LinearLayout.class);
    // tv_search has only a click binding and no field, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickView'");
    view2131297200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_hall, "method 'onClickMenuView'");
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMenuView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_design, "method 'onClickMenuView'");
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMenuView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_offer, "method 'onClickMenuView'");
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMenuView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity, "method 'onClickMenuView'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMenuView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_case, "method 'onClickMenuView'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMenuView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decorate_merchant, "method 'onClickMenuView'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMenuView(clicked);
      }
    });
    // ll_order_hall uses the same handler as iv_order_hall, and onClickMenuView treats the two ids
    // alike.
    view = Utils.findRequiredView(source, R.id.ll_order_hall, "method 'onClickMenuView'");
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMenuView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decorate_strategy, "method 'onClickMenuView'");
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMenuView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later unbind call hits the exception
    // above.
    this.target = null;

    // The fields are released so the fragment does not keep views from a layout that is gone.
    target.cityBtn = null;
    target.categoryIndicator = null;
    target.mViewPager = null;
    target.couponBtn = null;
    target.refreshLayout = null;
    target.blockLl = null;

    // Each stored view has its listener removed, which drops the listener's reference to the
    // fragment. Then the stored reference itself is cleared.
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296275.setOnClickListener(null);
    view2131296275 = null;
    view2131297200.setOnClickListener(null);
    view2131297200 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
  }
}
