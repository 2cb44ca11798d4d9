/*
 * Connects the issue-group-activities screen's layout to its activity. The constructor looks up
 * views into the activity's fields. It sends clicks on eight views to one shared handler,
 * target.onClickView, and forwards each title edit to titleTextChanged. Every listener it installs
 * is kept in a field so unbind can detach exactly that one. The binding is built once after the
 * layout is set and unbound once; a second unbind throws.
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

public class IssueGroupActivitiesActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity whose fields are filled; unbind nulls it and treats null as the sign that
   * the bindings were already cleared.
   */
  private IssueGroupActivitiesActivity target;

  /**
   * Kept only so unbind can remove the cover's click listener; the other click-view fields below
   * do the same for their views.
   */
  private View coverClickView;

  /**
   * Held together with titleEtView so unbind removes this exact watcher instance from the title
   * field.
   */
  private TextWatcher titleWatcher;

  private View titleEtView;

  private View timeClickView;

  private View joinNumClickView;

  private View issueClickView;

  private View pictureClickView;

  private View lineClickView;

  private View styleClickView;

  private View keyboardClickView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public IssueGroupActivitiesActivity_ViewBinding(IssueGroupActivitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IssueGroupActivitiesActivity_ViewBinding(final IssueGroupActivitiesActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // When the id is absent or the view has the wrong type, this throws IllegalStateException
    // quoting the description string. A layout change therefore fails here rather than as a later
    // NullPointerException.
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'coverImgIv' and method 'onClickView'");
    target.coverImgIv = Utils.castView(view, R.id.iv_cover, "field 'coverImgIv'", ImageView.class);
    coverClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has finished
    // dispatching, so a double tap calls onClickView once. The handler tells the views apart by
    // the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_title, "field 'titleEt' and method 'titleTextChanged'");
    target.titleEt = Utils.castView(view, R.id.et_title, "field 'titleEt'", EditText.class);
    titleEtView = view;
    // Only onTextChanged is forwarded; castParam turns the CharSequence into an Editable and
    // throws if it is not one.
    titleWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.titleTextChanged(Utils.castParam(p0, "onTextChanged", 0, "titleTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(titleWatcher);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'timeTv' and method 'onClickView'");
    target.timeTv = Utils.castView(view, R.id.tv_time, "field 'timeTv'", TextView.class);
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'priceEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_join_number, "field 'joinNumTv' and method 'onClickView'");
    target.joinNumTv = Utils.castView(view, R.id.tv_join_number, "field 'joinNumTv'", TextView.class);
    joinNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.re_editor, "field 'richEditor'", RichEditorNew.class);
    // These five buttons are bound for their clicks only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.bt_issue, "method 'onClickView'");
    issueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_picture, "method 'onClickView'");
    pictureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_line, "method 'onClickView'");
    lineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_style, "method 'onClickView'");
    styleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_keyboard, "method 'onClickView'");
    keyboardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IssueGroupActivitiesActivity target = this.target;
    // Checking and nulling target first makes a repeated unbind fail at once instead of calling
    // methods on listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.scrollView = null;
    target.coverImgIv = null;
    target.titleEt = null;
    target.timeTv = null;
    target.priceEt = null;
    target.joinNumTv = null;
    target.richEditor = null;

    // Each listener is removed before its view reference is dropped, so no view keeps an anonymous
    // listener that points back at the activity.
    coverClickView.setOnClickListener(null);
    coverClickView = null;
    ((TextView) titleEtView).removeTextChangedListener(titleWatcher);
    titleWatcher = null;
    titleEtView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    joinNumClickView.setOnClickListener(null);
    joinNumClickView = null;
    issueClickView.setOnClickListener(null);
    issueClickView = null;
    pictureClickView.setOnClickListener(null);
    pictureClickView = null;
    lineClickView.setOnClickListener(null);
    lineClickView = null;
    styleClickView.setOnClickListener(null);
    styleClickView = null;
    keyboardClickView.setOnClickListener(null);
    keyboardClickView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
