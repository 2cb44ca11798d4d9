/*
 * Connects RedEnvelopeInfoActivity's view fields and handlers to a root view, and undoes each link
 * on unbind. The quantity field gets a TextWatcher whose afterTextChanged calls
 * afterBuyNumTextChanged. The agreement checkbox forwards each checked change to checkChange. The
 * pay and protocol buttons route clicks to onClickView through debouncing listeners. The views and
 * the watcher are kept in fields so that unbind can detach exactly the listeners it added.
 */
package com.torvotia.style.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class RedEnvelopeInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RedEnvelopeInfoActivity target;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same instance that
   * was added.
   */
  private View buyNumView;
  private TextWatcher buyNumTextWatcher;
  private View agreementView;
  private View payView;
  private View checkProtocolView;

  public RedEnvelopeInfoActivity_ViewBinding(RedEnvelopeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedEnvelopeInfoActivity_ViewBinding(final RedEnvelopeInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.conditionsTv = Utils.findRequiredViewAsType(source, R.id.tv_conditions, "field 'conditionsTv'", TextView.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'payPriceTv'", TextView.class);
    // The quantity view is looked up once and used both as the buyNumEt field and as the view that
    // hosts the watcher.
    view = Utils.findRequiredView(source, R.id.et_buy_num, "field 'buyNumEt' and method 'afterBuyNumTextChanged'");
    target.buyNumEt = Utils.castView(view, R.id.et_buy_num, "field 'buyNumEt'", EditText.class);
    buyNumView = view;
    buyNumTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterBuyNumTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(buyNumTextWatcher);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'totalPriceTv'", TextView.class);
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'ruleTv'", TextView.class);
    // The checkbox is bound only for its handler; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "method 'checkChange'");
    agreementView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay, "method 'onClickView'");
    payView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so rapid taps on pay reach onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_check_protocol, "method 'onClickView'");
    checkProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedEnvelopeInfoActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, then the listeners are detached from the kept
    // views, and only then does the base class unbind.
    target.navTitleTv = null;
    target.priceTv = null;
    target.conditionsTv = null;
    target.payPriceTv = null;
    target.buyNumEt = null;
    target.totalPriceTv = null;
    target.ruleTv = null;

    ((TextView) buyNumView).removeTextChangedListener(buyNumTextWatcher);
    buyNumTextWatcher = null;
    buyNumView = null;
    ((CompoundButton) agreementView).setOnCheckedChangeListener(null);
    agreementView = null;
    payView.setOnClickListener(null);
    payView = null;
    checkProtocolView.setOnClickListener(null);
    checkProtocolView = null;

    super.unbind();
  }
}
