/*
 * Binds the reservation screen's five views to its fields by resource id and sends clicks on the
 * join button to its onClickView through a debouncing listener. The button's view is also kept
 * here, so unbind can remove that listener after clearing the fields and before the base binding
 * unbinds.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderHallReservationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderHallReservationActivity target;

  /**
   * Kept so that unbind can remove the click listener, which otherwise keeps a reference to the
   * activity.
   */
  private View inBtnView;

  public OrderHallReservationActivity_ViewBinding(OrderHallReservationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderHallReservationActivity_ViewBinding(final OrderHallReservationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.blurLayout = Utils.findRequiredViewAsType(source, R.id.rl_blur_layout, "field 'blurLayout'", RelativeLayout.class);
    // bt_in is looked up once as a plain View and then cast to Button for the field, so the
    // listener goes on the same view.
    View view = Utils.findRequiredView(source, R.id.bt_in, "field 'inBtn' and method 'onClickView'");
    target.inBtn = Utils.castView(view, R.id.bt_in, "field 'inBtn'", Button.class);
    inBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderHallReservationActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.blurLayout = null;
    target.inBtn = null;

    inBtnView.setOnClickListener(null);
    inBtnView = null;

    super.unbind();
  }
}
