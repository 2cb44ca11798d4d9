/*
 * Binds the detail activity's views and click handlers by id, and later undoes that binding. The
 * constructor looks up each required view in the source tree and stores it in the activity's
 * field. For clickable views it also attaches a debouncing listener that forwards to onClickView
 * or onClickNeedLoginView, and keeps those views here so unbind can detach them. unbind clears
 * every field and listener, then lets the base binding clear its own.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class ActivitesDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActivitesDetailActivity target;

  private View ibRightView;
  private View ivLogoView;
  private View btFocusView;
  private View btJoinView;
  private View llShareView;

  /**
   * Uses the window's decor view as the tree to search, so it must run after the activity's
   * content view is set.
   */
  public ActivitesDetailActivity_ViewBinding(ActivitesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitesDetailActivity_ViewBinding(final ActivitesDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has another
    // type, and the error message names the field.
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_right, "field 'navRightIv' and method 'onClickView'");
    target.navRightIv = Utils.castView(view, R.id.ib_right, "field 'navRightIv'", ImageButton.class);
    ibRightView = view;
    // Repeated clicks in quick succession are collapsed by DebouncingOnClickListener before they
    // reach onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.coverImgIv = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'coverImgIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'logoIv' and method 'onClickView'");
    target.logoIv = Utils.castView(view, R.id.iv_logo, "field 'logoIv'", ImageView.class);
    ivLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nickNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_focus, "field 'focusBtn' and method 'onClickNeedLoginView'");
    target.focusBtn = Utils.castView(view, R.id.bt_focus, "field 'focusBtn'", TextView.class);
    btFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNeedLoginView(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.bt_join, "field 'joinBtn' and method 'onClickView'");
    target.joinBtn = Utils.castView(view, R.id.bt_join, "field 'joinBtn'", Button.class);
    btJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The share row has no field in the activity and is looked up only so the click listener can
    // be attached.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClickView'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivitesDetailActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.navRightIv = null;
    target.titleTv = null;
    target.coverImgIv = null;
    target.logoIv = null;
    target.nickNameTv = null;
    target.focusBtn = null;
    target.webView = null;
    target.joinBtn = null;

    // Listeners are removed so the views no longer hold callbacks that capture the activity after
    // unbinding.
    ibRightView.setOnClickListener(null);
    ibRightView = null;
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    btFocusView.setOnClickListener(null);
    btFocusView = null;
    btJoinView.setOnClickListener(null);
    btJoinView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;

    super.unbind();
  }
}
