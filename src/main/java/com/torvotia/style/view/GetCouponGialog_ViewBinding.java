/*
 * Connects `GetCouponGialog` to its layout. The constructor looks up each required view and
 * assigns the dialog's view fields, then routes clicks to `onClickView` or `onProtocolClick`.
 * Clickable views are kept in fields so that `unbind` can detach their listeners and clear every
 * reference once the dialog's views go away.
 */
package com.torvotia.style.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class GetCouponGialog_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`; a second `unbind` call then fails instead of detaching again.
   */
  private GetCouponGialog target;

  /**
   * Clickable views are held here only so `unbind` can remove their listeners.
   */
  private View view7f0903a7;

  private View view7f090362;

  private View view7f09035b;

  private View view7f0900c6;

  private View view7f09014e;

  private View view7f090081;

  private View view7f090075;

  public GetCouponGialog_ViewBinding(final GetCouponGialog target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is missing from the layout or the view has the
    // wrong type, so layout mismatches fail at bind time.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.couponsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_coupons_price, "field 'couponsPriceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    // The same view is both stored in a field and given a click handler, which is why it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'provinceTv' and method 'onClickView'");
    target.provinceTv = Utils.castView(view, R.id.tv_province, "field 'provinceTv'", TextView.class);
    view7f0903a7 = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread loops again, so
    // a double tap does not open two pickers or send two claims.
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
    target.desTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'desTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'agreementCb' and method 'onProtocolClick'");
    target.agreementCb = Utils.castView(view, R.id.cb_agreement, "field 'agreementCb'", CheckBox.class);
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClick(p0);
      }
    });
    // Close and get have no field on the dialog; they are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClickView'");
    view7f09014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_get, "method 'onClickView'");
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_check_protocol, "method 'onProtocolClick'");
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetCouponGialog target = this.target;
    // The guard makes `unbind` one-shot: the first call clears `target`, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.couponsPriceTv = null;
    target.timeTv = null;
    target.provinceTv = null;
    target.cityTv = null;
    target.areaTv = null;
    target.nameEt = null;
    target.desTv = null;
    target.agreementCb = null;

    // Removing listeners stops the anonymous handlers from keeping the dialog reachable through
    // its views.
    view7f0903a7.setOnClickListener(null);
    view7f0903a7 = null;
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
    view7f09035b.setOnClickListener(null);
    view7f09035b = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f09014e.setOnClickListener(null);
    view7f09014e = null;
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
  }
}
