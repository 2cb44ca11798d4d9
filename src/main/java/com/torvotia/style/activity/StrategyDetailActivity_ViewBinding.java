/*
 * Connects StrategyDetailActivity's fields to views found under a root view, and routes clicks on
 * seven of those views to two handler methods on the activity. The constructor looks up each view
 * by resource ID, casts it to the field's type and stores it on the activity. Views that carry a
 * click handler are also kept in this object's own fields. unbind reverses this: it clears the
 * activity's fields, detaches each stored listener and then lets the base binding release its
 * part. It may run only once per binding.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.torvotia.style.view.BadgeView;
import com.torvotia.style.view.BannerView.BannerView;
import com.torvotia.style.view.CommentExpandableListView;

public class StrategyDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only so unbind can reach the activity; null means the bindings were already cleared.
   */
  private StrategyDetailActivity target;

  /**
   * Each View field below keeps a view that had a click listener attached, so unbind can remove
   * that listener later; views bound without a handler are not kept here.
   */
  private View bvCommentView;

  private View ivLogoView;

  private View btFocusView;

  private View tvAllCommentView;

  private View ibShareView;

  private View btLookingView;

  private View tvCommentView;

  /**
   * Uses the decor view as the search root, so every ID must be present somewhere in the
   * activity's inflated window content.
   */
  public StrategyDetailActivity_ViewBinding(StrategyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StrategyDetailActivity_ViewBinding(final StrategyDetailActivity target, View source) {
    // The base binding runs first, so the parent activity's views are bound before this class's
    // own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the ID is absent; the text names the field
    // and method so that message points at what needed the view.
    view = Utils.findRequiredView(source, R.id.bv_comment, "field 'commentBadgeView' and method 'onClickNeedLoginView'");
    target.commentBadgeView = Utils.castView(view, R.id.bv_comment, "field 'commentBadgeView'", BadgeView.class);
    bvCommentView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one has been
    // handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The comment badge, focus button, all-comments text and comment text all go to
        // onClickNeedLoginView, while the logo, share and looking views go to onClickView, so each
        // handler must tell its sources apart by the view passed in.
        target.onClickNeedLoginView(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener and are not kept here, so unbind
    // only nulls the activity's field for them.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout_content, "field 'contentLayout'", FrameLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.vn_view, "field 'navView'", RelativeLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bv_banner, "field 'bannerView'", BannerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'logoIv' and method 'onClickView'");
    target.logoIv = Utils.castView(view, R.id.iv_logo, "field 'logoIv'", ImageView.class);
    ivLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_focus, "field 'focusBtn' and method 'onClickNeedLoginView'");
    target.focusBtn = Utils.castView(view, R.id.bt_focus, "field 'focusBtn'", Button.class);
    btFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNeedLoginView(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_webview, "field 'webView'", WebView.class);
    target.stragegyListView = Utils.findRequiredViewAsType(source, R.id.rv_strategy_list_view, "field 'stragegyListView'", RecyclerView.class);
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.lv_comment_list_view, "field 'commentListView'", CommentExpandableListView.class);
    target.commentEmptyViewTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_empty_view, "field 'commentEmptyViewTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'allCommentTv' and method 'onClickNeedLoginView'");
    target.allCommentTv = Utils.castView(view, R.id.tv_all_comment, "field 'allCommentTv'", TextView.class);
    tvAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNeedLoginView(p0);
      }
    });
    target.activityListView = Utils.findRequiredViewAsType(source, R.id.rv_activity_list_view, "field 'activityListView'", RecyclerView.class);
    // The share, looking and comment views are looked up only to attach a click handler; the
    // activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'onClickView'");
    ibShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_looking, "method 'onClickView'");
    btLookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClickNeedLoginView'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNeedLoginView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before any clearing, so a second
    // unbind fails at once with IllegalStateException instead of touching the fields again.
    StrategyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentBadgeView = null;
    target.contentLayout = null;
    target.navView = null;
    target.bannerView = null;
    target.scrollView = null;
    target.titleTv = null;
    target.nameTv = null;
    target.logoIv = null;
    target.focusBtn = null;
    target.webView = null;
    target.stragegyListView = null;
    target.commentListView = null;
    target.commentEmptyViewTv = null;
    target.allCommentTv = null;
    target.activityListView = null;

    // Listeners are removed before the stored views are dropped, so the views stop holding
    // anonymous listeners that reference the activity.
    bvCommentView.setOnClickListener(null);
    bvCommentView = null;
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    btFocusView.setOnClickListener(null);
    btFocusView = null;
    tvAllCommentView.setOnClickListener(null);
    tvAllCommentView = null;
    ibShareView.setOnClickListener(null);
    ibShareView = null;
    btLookingView.setOnClickListener(null);
    btLookingView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;

    // The base binding is released last, after this class's own bindings.
    super.unbind();
  }
}
