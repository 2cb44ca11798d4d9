/*
 * Wires JoinActivityDialog's view fields and click handling to the inflated layout. The
 * constructor looks up each required view in source and stores the four views the dialog reads. It
 * routes taps on the province, city and area labels, the close button and the join button to
 * onClickView through debouncing listeners. The five clicked views are also kept in the
 * view-numbered fields, so unbind can detach their listeners and clear every reference; a second
 * unbind throws.
 */
package com.torvotia.style.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class JoinActivityDialog_ViewBinding implements Unbinder {
  private JoinActivityDialog target;

  /**
   * Each view-numbered field holds one clicked view for unbind to detach.
   */
  private View view2131297191;

  private View view2131297122;

  private View view2131297115;

  private View view2131296590;

  private View view2131296396;

  public JoinActivityDialog_ViewBinding(final JoinActivityDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source; the quoted text names the field and
    // method that need the view.
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'provinceTv' and method 'onClickView'");
    target.provinceTv = Utils.castView(view, R.id.tv_province, "field 'provinceTv'", TextView.class);
    view2131297191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'cityTv' and method 'onClickView'");
    target.cityTv = Utils.castView(view, R.id.tv_city, "field 'cityTv'", TextView.class);
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'areaTv' and method 'onClickView'");
    target.areaTv = Utils.castView(view, R.id.tv_area, "field 'areaTv'", TextView.class);
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The field container is only read, so it gets no listener and no saved view.
    target.fidleViewLl = Utils.findRequiredViewAsType(source, R.id.ll_field_view, "field 'fidleViewLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClickView'");
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_join, "method 'onClickView'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinActivityDialog target = this.target;
    // target doubles as the bound flag: once it is null, the bindings are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.provinceTv = null;
    target.cityTv = null;
    target.areaTv = null;
    target.fidleViewLl = null;

    // Listeners are removed from the saved views, not from the target's fields, which are already
    // null by this point.
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
