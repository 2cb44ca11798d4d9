/*
 * Binds ActivityOrderInfoActivity's annotated fields and click handler to views looked up in a
 * source view, and releases them in unbind. The one-argument constructor uses the activity
 * window's decor view as the source. Each lookup requires the view to be present, and clicks on
 * tv_check_detail pass through a debouncing listener to onClickView. unbind clears target first,
 * so a second call throws, then nulls the fields and detaches the listener before calling super.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class ActivityOrderInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityOrderInfoActivity target;

  /**
   * Keeps the tv_check_detail view so unbind can remove its click listener later.
   */
  private View view7f090361;

  public ActivityOrderInfoActivity_ViewBinding(ActivityOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityOrderInfoActivity_ViewBinding(final ActivityOrderInfoActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.coverImgIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverImgIv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numberTv'", TextView.class);
    view7f090361 = Utils.findRequiredView(source, R.id.tv_check_detail, "method 'onClickView'");
    view7f090361.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.coverImgIv = null;
    target.recyclerView = null;
    target.titleTv = null;
    target.numberTv = null;

    view7f090361.setOnClickListener(null);
    view7f090361 = null;

    super.unbind();
  }
}
