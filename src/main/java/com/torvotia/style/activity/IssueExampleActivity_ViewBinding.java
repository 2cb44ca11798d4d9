/*
 * Binds an IssueExampleActivity's view fields to views found under a root view, attaches click and
 * text-change handlers, and later releases them. The constructor fills the target's fields and
 * keeps each view that got a listener in a field here, so unbind can detach exactly those
 * listeners. unbind may run only once. After it, the target's fields are null and the base class
 * releases its own bindings.
 */
package com.torvotia.style.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;

public class IssueExampleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IssueExampleActivity target;

  private View view7f090088;

  private View view7f0903ad;

  private View view7f0903b9;

  private View view7f090372;

  private View view7f09011e;

  private TextWatcher view7f09011eTextWatcher;

  public IssueExampleActivity_ViewBinding(IssueExampleActivity target) {
    // Uses the window's decor view as the search root, so every required id must exist somewhere
    // in the activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public IssueExampleActivity_ViewBinding(final IssueExampleActivity target, View source) {
    // The base class binds its own fields before this class binds the activity-specific ones.
    super(target, source);

    this.target = target;

    View view;
        target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    // A required lookup fails at bind time with a message naming the field and handler if the id
    // is absent or has the wrong type, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.bt_issue, "field 'issueBtn' and method 'onClickView'");
    target.issueBtn = Utils.castView(view, R.id.bt_issue, "field 'issueBtn'", Button.class);
    // The view is kept here because unbind must remove this click listener from it.
    view7f090088 = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap reaches onClickView
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
               target.onClickView(clicked);
            }
         });
    target.refuesTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'refuesTipTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_media_list, "field 'recyclerView'", RecyclerView.class);
    target.communityEt = Utils.findRequiredViewAsType(source, R.id.et_community, "field 'communityEt'", EditText.class);
    // This view and three other clickable views all call the same onClickView, which receives the
    // clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.tv_room_style, "field 'rootTypeTv' and method 'onClickView'");
    target.rootTypeTv = Utils.castView(view, R.id.tv_room_style, "field 'rootTypeTv'", TextView.class);
    view7f0903ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
               target.onClickView(clicked);
            }
         });
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'styleTv' and method 'onClickView'");
    target.styleTv = Utils.castView(view, R.id.tv_tag, "field 'styleTv'", TextView.class);
    view7f0903b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
               target.onClickView(clicked);
            }
         });
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'areaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_designer, "field 'designerTv' and method 'onClickView'");
    target.designerTv = Utils.castView(view, R.id.tv_designer, "field 'designerTv'", TextView.class);
    view7f090372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
               target.onClickView(clicked);
            }
         });
    view = Utils.findRequiredView(source, R.id.et_intro, "field 'introEt' and method 'afterContentTextChanged'");
    target.introEt = Utils.castView(view, R.id.et_intro, "field 'introEt'", EditText.class);
    view7f09011e = view;
        // Only onTextChanged forwards the event. afterContentTextChanged therefore runs on each
        // edit, during the change rather than after it, and the text is cast to Editable.
        view7f09011eTextWatcher = new TextWatcher() {
            @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                    target.afterContentTextChanged(Utils.castParam(text, "onTextChanged", 0, "afterContentTextChanged", 0, Editable.class));
                }

                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                    }

                @Override
                public void afterTextChanged(Editable editable) {
                    }
                };
        ((TextView) view).addTextChangedListener(view7f09011eTextWatcher);
  }

  @Override
  public void unbind() {
    IssueExampleActivity target = this.target;
    // A second unbind call, or one made after the target was cleared, throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.navTitleTv = null;
    target.issueBtn = null;
    target.refuesTipTv = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.communityEt = null;
    target.rootTypeTv = null;
    target.styleTv = null;
    target.areaTv = null;
    target.designerTv = null;
    target.introEt = null;

    // The anonymous listeners hold the activity, so leaving them attached would keep it reachable
    // through its views.
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
    view7f0903b9.setOnClickListener(null);
    view7f0903b9 = null;
    view7f090372.setOnClickListener(null);
    view7f090372 = null;
    ((TextView) view7f09011e).removeTextChangedListener(view7f09011eTextWatcher);
    // The watcher is removed using the same stored instance that was added, because removal looks
    // it up by that object.
    view7f09011eTextWatcher = null;
    view7f09011e = null;

    // The base bindings are released last, mirroring the order in which the constructor bound
    // them.
    super.unbind();
  }
}
