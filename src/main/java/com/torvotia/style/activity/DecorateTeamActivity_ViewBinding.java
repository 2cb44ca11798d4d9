/*
 * Wires DecorateTeamActivity's title, list and refresh-layout fields and its add-button click when
 * the binding is created, and clears them again on unbind. The two-argument constructor finds each
 * view under the source view, failing if one is absent. The one-argument form uses the window's
 * decor view as the source. unbind nulls target before anything else, so a second call throws
 * instead of clearing twice.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DecorateTeamActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DecorateTeamActivity target;

  /**
   * Kept so unbind can detach the click listener it sets on the add button.
   */
  private View btAddView;

  @UiThread
  public DecorateTeamActivity_ViewBinding(DecorateTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorateTeamActivity_ViewBinding(final DecorateTeamActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_add, "method 'onClickView'");
    btAddView = view;
    // Add-button taps reach onClickView through a debouncing listener, so a rapid second tap is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DecorateTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    btAddView.setOnClickListener(null);
    btAddView = null;

    super.unbind();
  }
}
