/*
 * Attaches the activity's annotated fields and handlers to views found under a root view, and
 * undoes that wiring on unbind. Each view is looked up by id; the three region labels and the
 * protocol and join buttons get debouncing click listeners that forward to onClickView, and the
 * agreement checkbox forwards check changes to checkChange. Views that carry a listener are also
 * kept in private fields so that unbind can detach them, clear the activity's view fields and
 * refuse a second call.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class InitiateGroupActivitiesActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private InitiateGroupActivitiesActivity target;

  /**
   * Keep each view that received a listener; the checkbox and the two buttons have no field on the
   * target, so these are the only references unbind can use.
   */
  private View view7f0903a7;
  private View view7f090362;
  private View view7f09035b;
  private View view7f0900c6;
  private View view7f090075;
  private View view7f09008c;

  public InitiateGroupActivitiesActivity_ViewBinding(InitiateGroupActivitiesActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public InitiateGroupActivitiesActivity_ViewBinding(final InitiateGroupActivitiesActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'bannerIv'", ImageView.class);
    // One lookup serves both the field and the click listener, and the description text names both
    // for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'provinceTv' and method 'onClickView'");
    target.provinceTv = Utils.castView(view, R.id.tv_province, "field 'provinceTv'", TextView.class);
    view7f0903a7 = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so a double tap on join
    // cannot send the form twice in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'cityTv' and method 'onClickView'");
    target.cityTv = Utils.castView(view, R.id.tv_city, "field 'cityTv'", TextView.class);
    view7f090362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'areaTv' and method 'onClickView'");
    target.areaTv = Utils.castView(view, R.id.tv_area, "field 'areaTv'", TextView.class);
    view7f09035b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'addressEt'", EditText.class);
    target.telEt = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'telEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_agreement, "method 'checkChange'");
    view7f0900c6 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_check_protocol, "method 'onClickView'");
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_join, "method 'onClickView'");
    view7f09008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first, so any later call fails with
    // IllegalStateException.
    InitiateGroupActivitiesActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.navTitleTv = null;
    target.bannerIv = null;
    target.provinceTv = null;
    target.cityTv = null;
    target.areaTv = null;
    target.nameEt = null;
    target.addressEt = null;
    target.telEt = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    view7f0903a7.setOnClickListener(null);
    view7f0903a7 = null;
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
    view7f09035b.setOnClickListener(null);
    view7f09035b = null;
    ((CompoundButton) view7f0900c6).setOnCheckedChangeListener(null);
    view7f0900c6 = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;

    // The base class cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
