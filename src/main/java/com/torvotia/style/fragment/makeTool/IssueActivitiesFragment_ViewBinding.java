/*
 * Wires the views of an IssueActivitiesFragment layout to that fragment's fields and listeners,
 * and later undoes the wiring. The constructor finds each required view in the source view, casts
 * it into a target field where one exists, and attaches either a debouncing click listener that
 * forwards to target.onClickView or, for the title field, a text watcher that forwards to
 * afterContentTextChanged. Each view that gets a listener is also kept in a private field, so
 * unbind can detach exactly what was attached. unbind may run once; a second call throws.
 */
package com.torvotia.style.fragment.makeTool;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.rex.editor.view.RichEditorNew;

public class IssueActivitiesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private IssueActivitiesFragment target;

  private View view7f090181;

  private View view7f090129;

  /**
   * Kept so unbind can remove this same watcher instance from the title field, since
   * removeTextChangedListener needs the object that was added.
   */
  private TextWatcher view7f090129TextWatcher;

  private View view7f0903be;

  private View view7f090088;

  private View view7f090097;

  private View view7f09008f;

  private View view7f0900a3;

  private View view7f09008e;

  public IssueActivitiesFragment_ViewBinding(final IssueActivitiesFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent from source, so a layout missing any of
    // these views fails at bind time, and the quoted description names the field or method in that
    // failure.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'coverImgIv' and method 'onClickView'");
    target.coverImgIv = Utils.castView(view, R.id.iv_cover, "field 'coverImgIv'", ImageView.class);
    view7f090181 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_title, "field 'titleEt' and method 'afterContentTextChanged'");
    target.titleEt = Utils.castView(view, R.id.et_title, "field 'titleEt'", EditText.class);
    view7f090129 = view;
    // Only onTextChanged forwards. Its CharSequence is cast to Editable through castParam, which
    // reports the listener method, the target method and the parameter positions if the cast does
    // not fit. The other two callbacks are empty.
    view7f090129TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterContentTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterContentTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090129TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'timeTv' and method 'onClickView'");
    target.timeTv = Utils.castView(view, R.id.tv_time, "field 'timeTv'", TextView.class);
    view7f0903be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.re_editor, "field 'richEditor'", RichEditorNew.class);
    // The buttons from here on have no target field, so the listener-holding field is the only
    // reference unbind has to them.
    view = Utils.findRequiredView(source, R.id.bt_issue, "method 'onClickView'");
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_picture, "method 'onClickView'");
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_line, "method 'onClickView'");
    view7f09008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_style, "method 'onClickView'");
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_keyboard, "method 'onClickView'");
    view7f09008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IssueActivitiesFragment target = this.target;
    // Clearing target straight after this check makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's bound fields so it keeps no views after its layout is gone.
    target.scrollView = null;
    target.coverImgIv = null;
    target.titleEt = null;
    target.timeTv = null;
    target.richEditor = null;

    view7f090181.setOnClickListener(null);
    view7f090181 = null;
    ((TextView) view7f090129).removeTextChangedListener(view7f090129TextWatcher);
    view7f090129TextWatcher = null;
    view7f090129 = null;
    view7f0903be.setOnClickListener(null);
    view7f0903be = null;
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f09008f.setOnClickListener(null);
    view7f09008f = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
  }
}
