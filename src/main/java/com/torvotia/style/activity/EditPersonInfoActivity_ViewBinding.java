/*
 * Wires EditPersonInfoActivity's title, avatar and nickname fields and its avatar and save clicks
 * when the binding is created, and undoes this on unbind. The constructor finds each view under
 * the source view, failing if one is absent. The avatar view is found once, then both stored as a
 * field and given a click listener. unbind throws on a second call because it nulls target first.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class EditPersonInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditPersonInfoActivity target;

  /**
   * The avatar and save views are kept so unbind can remove the listeners set on them.
   */
  private View headerIvView;

  private View saveView;

  @UiThread
  public EditPersonInfoActivity_ViewBinding(EditPersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPersonInfoActivity_ViewBinding(final EditPersonInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    // The avatar is both a bound field and a click target, so it is looked up once and then cast
    // to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'headerIv' and method 'onClickView'");
    target.headerIv = Utils.castView(view, R.id.iv_header, "field 'headerIv'", ImageView.class);
    headerIvView = view;
    // Both clicks go to onClickView through debouncing listeners, which drop a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'nickNameEt'", EditText.class);
    // The save button is bound only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClickView'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.headerIv = null;
    target.nickNameEt = null;

    // Listeners are removed before the views are dropped, so a late tap can no longer reach the
    // activity after unbind.
    headerIvView.setOnClickListener(null);
    headerIvView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
