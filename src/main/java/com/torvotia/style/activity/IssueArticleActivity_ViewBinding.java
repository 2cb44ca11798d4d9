/*
 * Connects the article-editing screen's views to an IssueArticleActivity: its fields, its click
 * handler and its title-change handler. The constructor finds each required view by id under the
 * source view, casts it and stores it in the target's fields. Clickable views get debouncing
 * listeners that all call target.onClickView, and the title field gets a text watcher that calls
 * afterContentTextChanged. Each view that carries a listener is also kept in this object, so
 * unbind can detach the listener later. unbind is meant to run once after construction; a second
 * call throws.
 */
package com.torvotia.style.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.rex.editor.view.RichEditorNew;

public class IssueArticleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IssueArticleActivity target;

  private View issueBtnView;

  private View coverImgView;

  private TextWatcher articleTitleTextWatcher;

  private View articleTitleView;

  private View keyBoardBtnView;

  private View tagTvView;

  private View pictureBtnView;

  private View lineBtnView;

  private View styleBtnView;

  public IssueArticleActivity_ViewBinding(IssueArticleActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public IssueArticleActivity_ViewBinding(final IssueArticleActivity target, View source) {
    // The base binding is set up before these views and released after them in unbind, so teardown
    // runs in reverse order.
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    View view;
    // findRequiredView fails with an error that names the field and method from this description
    // string when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.bt_issue, "field 'issueBtn' and method 'onClickView'");
    target.issueBtn = Utils.castView(view, R.id.bt_issue, "field 'issueBtn'", Button.class);
    issueBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on the issue
    // button reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here shares this one handler, so onClickView must tell the views
        // apart itself, for example by the id of p0.
        target.onClickView(p0);
      }
    });
    target.refuesTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'refuesTipTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_cover_img, "field 'coverImgIv' and method 'onClickView'");
    target.coverImgIv = Utils.castView(view, R.id.iv_cover_img, "field 'coverImgIv'", ImageView.class);
    coverImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_article_title, "field 'articleTitleEt' and method 'afterContentTextChanged'");
    target.articleTitleEt = Utils.castView(view, R.id.et_article_title, "field 'articleTitleEt'", EditText.class);
    articleTitleView = view;
    // Only onTextChanged forwards, so the handler runs on every edit, including text set from
    // code; the other two callbacks do nothing.
    articleTitleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam requires the changed text to be an Editable; any other CharSequence makes the
        // cast fail instead of reaching the handler.
        target.afterContentTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterContentTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(articleTitleTextWatcher);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.re_editor, "field 'richEditor'", RichEditorNew.class);
    view = Utils.findRequiredView(source, R.id.bt_keyboard, "field 'keyBoardBtn' and method 'onClickView'");
    target.keyBoardBtn = Utils.castView(view, R.id.bt_keyboard, "field 'keyBoardBtn'", Button.class);
    keyBoardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_category_tag, "field 'tagTv' and method 'onClickView'");
    target.tagTv = Utils.castView(view, R.id.tv_category_tag, "field 'tagTv'", TextView.class);
    tagTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The picture, line and style buttons have no target field; only the click is bound, and the
    // view is kept here just so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.bt_picture, "method 'onClickView'");
    pictureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_line, "method 'onClickView'");
    lineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_style, "method 'onClickView'");
    styleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IssueArticleActivity target = this.target;
    // Reading and then nulling target makes unbind single-use: a repeat call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.issueBtn = null;
    target.refuesTipTv = null;
    target.scrollView = null;
    target.coverImgIv = null;
    target.articleTitleEt = null;
    target.richEditor = null;
    target.keyBoardBtn = null;
    target.tagTv = null;

    // Clearing each listener drops the anonymous classes that capture target, so the views no
    // longer reach the activity through them.
    issueBtnView.setOnClickListener(null);
    issueBtnView = null;
    coverImgView.setOnClickListener(null);
    coverImgView = null;
    ((TextView) articleTitleView).removeTextChangedListener(articleTitleTextWatcher);
    articleTitleTextWatcher = null;
    articleTitleView = null;
    keyBoardBtnView.setOnClickListener(null);
    keyBoardBtnView = null;
    tagTvView.setOnClickListener(null);
    tagTvView = null;
    pictureBtnView.setOnClickListener(null);
    pictureBtnView = null;
    lineBtnView.setOnClickListener(null);
    lineBtnView = null;
    styleBtnView.setOnClickListener(null);
    styleBtnView = null;

    // The base class is unbound last, mirroring the constructor, where super ran first.
    super.unbind();
  }
}
