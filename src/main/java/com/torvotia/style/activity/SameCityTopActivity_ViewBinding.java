/*
 * Connects SameCityTopActivity to its layout. The constructor looks up four views by id, stores
 * them in the activity's fields, and sends clicks on the confirm button through a debouncing
 * listener to onClickView. The button is also kept in view7f090079 so that unbind can detach its
 * listener. unbind nulls each bound field before calling the parent's unbind, and it throws if
 * called again, because target is already null.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class SameCityTopActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SameCityTopActivity target;

  private View view7f090079;

  public SameCityTopActivity_ViewBinding(SameCityTopActivity target) {
    // With no explicit root, views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SameCityTopActivity_ViewBinding(final SameCityTopActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required, so a missing view or one of the wrong type fails here, with the
    // quoted field name in the message.
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.expirationTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_expiration_time, "field 'expirationTimeTv'", TextView.class);
    target.costView = Utils.findRequiredViewAsType(source, R.id.rv_cost_list_view, "field 'costView'", RecyclerView.class);
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'ruleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClickView'");
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SameCityTopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.expirationTimeTv = null;
    target.costView = null;
    target.ruleTv = null;

    view7f090079.setOnClickListener(null);
    view7f090079 = null;

    super.unbind();
  }
}
