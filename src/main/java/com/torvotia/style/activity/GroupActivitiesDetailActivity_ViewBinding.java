/*
 * Binds the activity's view fields to views looked up in the layout and routes clicks on the join
 * button to onClickView; unbind clears those fields and removes the listener.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class GroupActivitiesDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; setting it to null there marks the binding as cleared.
   */
  private GroupActivitiesDetailActivity target;

  /**
   * Keeps the button view so unbind can remove its click listener.
   */
  private View view7f09008d;

  public GroupActivitiesDetailActivity_ViewBinding(GroupActivitiesDetailActivity target) {
    // The one-argument form looks up views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GroupActivitiesDetailActivity_ViewBinding(GroupActivitiesDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup is a required one, so a view missing from the layout fails binding rather than
    // leaving a null field.
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.navRightIb = Utils.findRequiredViewAsType(source, R.id.ib_right, "field 'navRightIb'", ImageButton.class);
    target.nearGroupListView = Utils.findRequiredViewAsType(source, R.id.rv_near_group_list_view, "field 'nearGroupListView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.topCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_top_cover, "field 'topCoverIv'", ImageView.class);
    target.numbetTv = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numbetTv'", TextView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'desTv'", TextView.class);
    target.savePriceTv = Utils.findRequiredViewAsType(source, R.id.tv_save_price, "field 'savePriceTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_join_group_activity, "field 'joinGroupActivityBtn' and method 'onClickView'");
    target.joinGroupActivityBtn = Utils.castView(view, R.id.bt_join_group_activity, "field 'joinGroupActivityBtn'", Button.class);
    view7f09008d = view;
    // The debouncing listener drops rapid repeated taps before they reach onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    GroupActivitiesDetailActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.navRightIb = null;
    target.nearGroupListView = null;
    target.titleTv = null;
    target.topCoverIv = null;
    target.numbetTv = null;
    target.desTv = null;
    target.savePriceTv = null;
    target.joinGroupActivityBtn = null;
    target.webView = null;

    // The listener is removed so the detached view no longer calls back into the activity.
    view7f09008d.setOnClickListener(null);
    view7f09008d = null;

    super.unbind();
  }
}
