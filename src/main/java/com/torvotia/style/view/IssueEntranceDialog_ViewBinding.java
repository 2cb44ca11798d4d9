/*
 * Connects `IssueEntranceDialog` to its layout. The constructor finds the four menu buttons,
 * assigns them to the dialog's fields and routes their clicks to `onClickMenuView`. The close
 * button, which has no field, is routed to `onClickView`. The clickable views are kept so `unbind`
 * can detach their listeners and clear the references.
 */
package com.torvotia.style.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;

public class IssueEntranceDialog_ViewBinding implements Unbinder {
  private IssueEntranceDialog target;

  private View view7f090080;

  private View view7f090089;

  private View view7f09008b;

  private View view7f09008a;

  private View view7f09014e;

  /**
   * Any id missing from the layout makes `findRequiredView` throw here, before the dialog is
   * shown.
   */
  public IssueEntranceDialog_ViewBinding(final IssueEntranceDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_free_subscribe, "field 'yuYueBtn' and method 'onClickMenuView'");
    target.yuYueBtn = Utils.castView(view, R.id.bt_free_subscribe, "field 'yuYueBtn'", Button.class);
    view7f090080 = view;
    // All four menu buttons share one handler, which tells them apart by view id. The debouncing
    // listener drops repeat clicks until the main thread loops again, which limits duplicate
    // permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_issue_example, "field 'exampleBtn' and method 'onClickMenuView'");
    target.exampleBtn = Utils.castView(view, R.id.bt_issue_example, "field 'exampleBtn'", Button.class);
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_issue_strategy, "field 'strategyBtn' and method 'onClickMenuView'");
    target.strategyBtn = Utils.castView(view, R.id.bt_issue_strategy, "field 'strategyBtn'", Button.class);
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_issue_goods, "field 'goodsBtn' and method 'onClickMenuView'");
    target.goodsBtn = Utils.castView(view, R.id.bt_issue_goods, "field 'goodsBtn'", Button.class);
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuView(p0);
      }
    });
    // The close view is kept in a field only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClickView'");
    view7f09014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IssueEntranceDialog target = this.target;
    // A second `unbind` throws, because the first call cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yuYueBtn = null;
    target.exampleBtn = null;
    target.strategyBtn = null;
    target.goodsBtn = null;

    // Listeners are cleared so the detached views no longer keep the dialog alive through the
    // anonymous handlers.
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
    view7f09014e.setOnClickListener(null);
    view7f09014e = null;
  }
}
