/*
 * Connects SameCityTopFragment to its inflated layout. The constructor looks up the three required
 * views by id, assigns them to the fragment's fields, and routes taps on the confirm button to
 * onClickView through a debouncing listener. unbind clears those fields and the listener; it can
 * run only once, and a second call throws IllegalStateException.
 */
package com.torvotia.style.fragment.recruitment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class SameCityTopFragment_ViewBinding implements Unbinder {
  private SameCityTopFragment target;

  private View btConfirmView;

  /**
   * Each findRequired call throws if the id is missing from source or the view has the wrong type.
   * The string names the field or method in that error.
   */
  public SameCityTopFragment_ViewBinding(final SameCityTopFragment target, View source) {
    this.target = target;

    target.expirationTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_expiration_time, "field 'expirationTimeTv'", TextView.class);
    target.costView = Utils.findRequiredViewAsType(source, R.id.rv_cost_list_view, "field 'costView'", RecyclerView.class);
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'ruleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClickView'");
    btConfirmView = view;
    // Repeated taps in quick succession are ignored, so a double tap does not start two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SameCityTopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail. Clearing the fields lets the fragment's
    // callbacks see through their null checks that the views are gone.
    this.target = null;

    target.expirationTimeTv = null;
    target.costView = null;
    target.ruleTv = null;

    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
