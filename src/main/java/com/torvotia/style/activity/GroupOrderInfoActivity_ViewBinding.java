/*
 * Binds GroupOrderInfoActivity's annotated fields and click handler to its inflated views. The
 * constructor looks up each required view by id, assigns it to the activity field, and attaches
 * debounced listeners to the claim and detail buttons, both of which call onClickView. unbind
 * clears all of this, and a second call throws.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class GroupOrderInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupOrderInfoActivity target;

  /**
   * Listener-bearing views are kept here so unbind can detach their click listeners.
   */
  private View renLingClickView;

  private View checkDetailClickView;

  public GroupOrderInfoActivity_ViewBinding(GroupOrderInfoActivity target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GroupOrderInfoActivity_ViewBinding(final GroupOrderInfoActivity target, View source) {
    super(target, source);
    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.coverImgIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverImgIv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.joinNumTv = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'joinNumTv'", TextView.class);
    target.joinNumTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_join_num_title, "field 'joinNumTitleTv'", TextView.class);
    View view;
    // A single lookup serves both the renLingBtn field and the click binding, so the same view is
    // cast and given a listener.
    view = Utils.findRequiredView(source, R.id.bt_ren_ling, "field 'renLingBtn' and method 'onClickView'");
    target.renLingBtn = Utils.castView(view, R.id.bt_ren_ling, "field 'renLingBtn'", Button.class);
    renLingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The detail button has a click binding only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.bt_check_detail, "method 'onClickView'");
    checkDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupOrderInfoActivity target = this.target;
    // target doubles as the bound flag, so calling unbind twice throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.coverImgIv = null;
    target.recyclerView = null;
    target.titleTv = null;
    target.joinNumTv = null;
    target.joinNumTitleTv = null;
    target.renLingBtn = null;

    renLingClickView.setOnClickListener(null);
    renLingClickView = null;
    checkDetailClickView.setOnClickListener(null);
    checkDetailClickView = null;

    super.unbind();
  }
}
