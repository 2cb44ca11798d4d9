/*
 * Connects IssueActivitiesActivity to its layout through ButterKnife. It looks up each annotated
 * view, assigns the activity fields and routes clicks and title text changes to the activity's
 * handler methods. The constructor does all wiring in one pass against a root view. unbind
 * reverses it by clearing the activity fields and detaching every listener. The view fields exist
 * only so unbind can reach each listened-to view, and unbind may run once.
 */
package com.torvotia.style.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.rex.editor.view.RichEditorNew;

public class IssueActivitiesActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind call detects this and throws.
   */
  private IssueActivitiesActivity target;

  /**
   * Each of these fields keeps a view that got a listener, so unbind can detach it later.
   */
  private View view2131296399;

  private View view2131296553;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object.
   */
  private TextWatcher view2131296553TextWatcher;

  private View view2131296641;

  private View view2131297214;

  private View view2131296407;

  private View view2131296419;

  private View view2131296392;

  private View view2131296398;

  public IssueActivitiesActivity_ViewBinding(IssueActivitiesActivity target) {
    // With no explicit source, the activity window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public IssueActivitiesActivity_ViewBinding(IssueActivitiesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups fail with an exception if the id is absent or the view is the wrong type,
    // so the layout must contain every bound id.
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'coverImgIv' and method 'onClickView'");
    target.coverImgIv = Utils.castView(view, R.id.iv_cover, "field 'coverImgIv'", ImageView.class);
    view2131296641 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap on a button
    // such as issue starts only one run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_title, "field 'titleEt' and method 'afterContentTextChanged'");
    target.titleEt = Utils.castView(view, R.id.et_title, "field 'titleEt'", EditText.class);
    view2131296553 = view;
    // Only onTextChanged forwards, matching the TEXT_CHANGED callback. castParam casts the
    // CharSequence to Editable, which the EditText supplies.
    view2131296553TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.afterContentTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterContentTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296553TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'timeTv' and method 'onClickView'");
    target.timeTv = Utils.castView(view, R.id.tv_time, "field 'timeTv'", TextView.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.re_editor, "field 'richEditor'", RichEditorNew.class);
    // Buttons without a field are only stored for detaching, then given the same shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.bt_issue, "method 'onClickView'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_picture, "method 'onClickView'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_line, "method 'onClickView'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_style, "method 'onClickView'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_keyboard, "method 'onClickView'");
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    IssueActivitiesActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the views.
    target.navTitleTv = null;
    target.scrollView = null;
    target.coverImgIv = null;
    target.titleEt = null;
    target.timeTv = null;
    target.richEditor = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    ((TextView) view2131296553).removeTextChangedListener(view2131296553TextWatcher);
    view2131296553TextWatcher = null;
    view2131296553 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;

    // The base class unbind runs last, after this class has released its own bindings.
    super.unbind();
  }
}
