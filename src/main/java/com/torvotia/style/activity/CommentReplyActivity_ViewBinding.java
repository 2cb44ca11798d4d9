/*
 * Connects CommentReplyActivity's title view, comment list and tv_input button to the activity's
 * fields and click handler through ButterKnife, and undoes the links in unbind.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.torvotia.style.view.CommentExpandableListView;

public class CommentReplyActivity_ViewBinding extends BaseActivity_ViewBinding {

    private CommentReplyActivity target;

    private View tvInputView;

    public CommentReplyActivity_ViewBinding(CommentReplyActivity target) {
        // With no source view given, the window's decor view is searched, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CommentReplyActivity_ViewBinding(CommentReplyActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given type;
        // the quoted text names the field in that error.
        target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.lv_comment_list_view, "field 'expandableListView'", CommentExpandableListView.class);

        tvInputView = Utils.findRequiredView(source, R.id.tv_input, "method 'onClickView'");
        // DebouncingOnClickListener drops further clicks that arrive right after one it has
        // handled, so a quick double tap opens only one dialog.
        tvInputView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommentReplyActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navTitleTv = null;
        target.expandableListView = null;

        // The listener is removed so the button no longer holds the activity through the anonymous
        // class.
        tvInputView.setOnClickListener(null);
        tvInputView = null;

        super.unbind();
    }
}
