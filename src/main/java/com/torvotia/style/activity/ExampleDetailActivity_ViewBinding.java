/*
 * Connects ExampleDetailActivity's fields and click handlers to its layout. The constructor finds
 * each required view under the source view, assigns it to the activity's field and attaches
 * debounced click listeners: the favourite icon forwards to onClickNeedLoginView, while the logo,
 * booking and share views forward to onClickView. The four clickable views are also kept here so
 * unbind can detach their listeners. unbind clears the activity's fields, removes those listeners
 * and then calls the base unbind.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class ExampleDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExampleDetailActivity target;

  private View collectionView;
  private View logoView;
  private View lookingView;
  private View shareView;

  /**
   * Uses the window's decor view as the root to search, so the content view must already be set.
   */
  public ExampleDetailActivity_ViewBinding(ExampleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExampleDetailActivity_ViewBinding(final ExampleDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    View view;
    // The favourite icon is looked up once and used for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'collectionIv' and method 'onClickNeedLoginView'");
    target.collectionIv = Utils.castView(view, R.id.iv_collection, "field 'collectionIv'", ImageView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNeedLoginView(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_standard_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'logoIv' and method 'onClickView'");
    target.logoIv = Utils.castView(view, R.id.iv_logo, "field 'logoIv'", ImageView.class);
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'companyTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'introTv'", ExpandableTextView.class);
    // The booking and share views have no field in the activity; they are kept here only so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.bt_looking, "method 'onClickView'");
    lookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'onClickView'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExampleDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.collectionIv = null;
    target.recyclerView = null;
    target.logoIv = null;
    target.companyTv = null;
    target.titleTv = null;
    target.introTv = null;

    collectionView.setOnClickListener(null);
    collectionView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    lookingView.setOnClickListener(null);
    lookingView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // The base bindings are released after this class's own.
    super.unbind();
  }
}
