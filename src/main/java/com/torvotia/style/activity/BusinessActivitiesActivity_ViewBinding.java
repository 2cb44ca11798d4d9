/*
 * Attaches BusinessActivitiesActivity's title, banner, list and refresh-layout views to its
 * fields, and sends taps on the apply button to its onClickView method. The constructor does every
 * lookup at once. unbind undoes the work: it clears the fields, removes the click listener and
 * then lets the base binding release its own views.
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
import com.torvotia.style.view.BannerView.BannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessActivitiesActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and set back to null by unbind, which is how a second unbind call is
   * detected.
   */
  private BusinessActivitiesActivity target;

  /**
   * Kept so that unbind can remove the listener attached to it.
   */
  private View btApplyView;

  @UiThread
  public BusinessActivitiesActivity_ViewBinding(BusinessActivitiesActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessActivitiesActivity_ViewBinding(final BusinessActivitiesActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bv_business_banner, "field 'bannerView'", BannerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_business_activity_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up as a plain View because only its click listener is needed, not a typed field.
    view = Utils.findRequiredView(source, R.id.bt_apply, "method 'onClickView'");
    btApplyView = view;
    // Butterknife's debouncing listener filters out rapid repeat taps, so a quick double tap does
    // not call onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessActivitiesActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.bannerView = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    btApplyView.setOnClickListener(null);
    btApplyView = null;

    // Runs last, so the base class releases its own bindings after this subclass's.
    super.unbind();
  }
}
