/*
 * Binds the fragment's views at construction. Seven view fields are set on the fragment, eight
 * views send clicks to the single onClickView, and title edits go to titleTextChanged. The binder
 * keeps its own reference to every view it listens on, plus the text watcher, so unbind can detach
 * exactly those listeners and clear the fragment's fields. Unbind may run only once.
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

/**
 * Binds the views of IssueGroupActivitiesFragment and routes their clicks and title edits to it.
 */
public class IssueGroupActivitiesFragment_ViewBinding implements Unbinder {
  private IssueGroupActivitiesFragment target;

  /**
   * Views with listeners are held here, apart from the fragment's fields, because the five bt_
   * buttons have no fragment field and unbind must still remove their listeners.
   */
  private View ivCoverView;

  private View etTitleView;

  /**
   * The same watcher instance must be kept, because removeTextChangedListener removes only the
   * object that was added.
   */
  private TextWatcher etTitleViewTextWatcher;

  private View tvTimeView;

  private View tvJoinNumberView;

  private View btIssueView;

  private View btPictureView;

  private View btLineView;

  private View btStyleView;

  private View btKeyboardView;

  public IssueGroupActivitiesFragment_ViewBinding(final IssueGroupActivitiesFragment target, View source) {
    this.target = target;

    View view;
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.re_editor, "field 'richEditor'", RichEditorNew.class);
    // findRequiredView throws at bind time if the id is missing, and castView throws if the view
    // is not an ImageView. The message names both the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'coverImgIv' and method 'onClickView'");
    target.coverImgIv = Utils.castView(view, R.id.iv_cover, "field 'coverImgIv'", ImageView.class);
    ivCoverView = view;
    // Every click listener forwards to onClickView, so the fragment must tell views apart by id.
    // DebouncingOnClickListener drops a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_title, "field 'titleEt' and method 'titleTextChanged'");
    target.titleEt = Utils.castView(view, R.id.et_title, "field 'titleEt'", EditText.class);
    etTitleView = view;
    etTitleViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards anything. castParam casts the CharSequence to Editable and
        // throws if it is not one.
        target.titleTextChanged(Utils.castParam(p0, "onTextChanged", 0, "titleTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etTitleViewTextWatcher);
    // priceEt, like richEditor and scrollView, is bound without any listener.
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'priceEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'timeTv' and method 'onClickView'");
    target.timeTv = Utils.castView(view, R.id.tv_time, "field 'timeTv'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_number, "field 'joinNumTv' and method 'onClickView'");
    target.joinNumTv = Utils.castView(view, R.id.tv_join_number, "field 'joinNumTv'", TextView.class);
    tvJoinNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_view, "field 'scrollView'", NestedScrollView.class);
    // Buttons bound only by method have no fragment field; their view is kept solely so unbind can
    // clear the listener.
    view = Utils.findRequiredView(source, R.id.bt_issue, "method 'onClickView'");
    btIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_picture, "method 'onClickView'");
    btPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_line, "method 'onClickView'");
    btLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_style, "method 'onClickView'");
    btStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_keyboard, "method 'onClickView'");
    btKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IssueGroupActivitiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first, then listeners are detached through the binder's own view
    // references.
    target.richEditor = null;
    target.coverImgIv = null;
    target.titleEt = null;
    target.priceEt = null;
    target.timeTv = null;
    target.joinNumTv = null;
    target.scrollView = null;

    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    ((TextView) etTitleView).removeTextChangedListener(etTitleViewTextWatcher);
    etTitleViewTextWatcher = null;
    etTitleView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvJoinNumberView.setOnClickListener(null);
    tvJoinNumberView = null;
    btIssueView.setOnClickListener(null);
    btIssueView = null;
    btPictureView.setOnClickListener(null);
    btPictureView = null;
    btLineView.setOnClickListener(null);
    btLineView = null;
    btStyleView.setOnClickListener(null);
    btStyleView = null;
    btKeyboardView.setOnClickListener(null);
    btKeyboardView = null;
  }
}
