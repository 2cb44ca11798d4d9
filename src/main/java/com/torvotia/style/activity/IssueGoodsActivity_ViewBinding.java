/*
 * Looks up the views of IssueGoodsActivity's layout by id, stores them in the activity's fields
 * and routes taps on six of them to the activity's single onClickView handler; unbind later
 * reverses all of it. The one-argument constructor uses the activity window's decor view as the
 * search root, while the two-argument one searches the given view after the base class has done
 * its own binding. Each clickable view is also kept in a field of this object so unbind can detach
 * its listener, and unbind works only once per binding.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.rex.editor.view.RichEditorNew;

public class IssueGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    private IssueGoodsActivity target;
    /**
     * Each of these six fields keeps one view that got a click listener, so unbind can remove that
     * listener later; the names are used as they stand.
     */
    private View view7f090088;
    private View view7f09035e;
    private View view7f090097;
    private View view7f09008f;
    private View view7f0900a3;
    private View view7f09008e;

    public IssueGoodsActivity_ViewBinding(IssueGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IssueGoodsActivity_ViewBinding(final IssueGoodsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
        View view;
        // findRequiredView throws when the id is missing from the layout, and the string only
        // names the field and method in that error; castView then checks that the view really is a
        // Button.
        view = Utils.findRequiredView(source, R.id.bt_issue, "field 'issueBtn' and method 'onClickView'");
        target.issueBtn = Utils.castView(view, R.id.bt_issue, "field 'issueBtn'", Button.class);
        view7f090088 = view;
        // DebouncingOnClickListener drops a tap that follows another too quickly, so a double tap
        // doesn't call onClickView twice; every listener here passes the tapped view on, so
        // onClickView must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_scroll_view, "field 'scrollView'", ScrollView.class);
        target.refuesTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'refuesTipTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_media_list, "field 'recyclerView'", RecyclerView.class);
        target.goodsNameEt = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'goodsNameEt'", EditText.class);
        target.goodsPriceEt = Utils.findRequiredViewAsType(source, R.id.et_goods_price, "field 'goodsPriceEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_category, "field 'categoryTv' and method 'onClickView'");
        target.categoryTv = Utils.castView(view, R.id.tv_category, "field 'categoryTv'", TextView.class);
        view7f09035e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        target.richEditor = Utils.findRequiredViewAsType(source, R.id.re_editor, "field 'richEditor'", RichEditorNew.class);
        // bt_picture and the three buttons after it only get a listener and are not stored in the
        // activity.
        view = Utils.findRequiredView(source, R.id.bt_picture, "method 'onClickView'");
        view7f090097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_line, "method 'onClickView'");
        view7f09008f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_style, "method 'onClickView'");
        view7f0900a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_keyboard, "method 'onClickView'");
        view7f09008e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        IssueGoodsActivity target = this.target;
        // A second unbind call fails here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navTitleTv = null;
        target.issueBtn = null;
        target.scrollView = null;
        target.refuesTipTv = null;
        target.recyclerView = null;
        target.goodsNameEt = null;
        target.goodsPriceEt = null;
        target.categoryTv = null;
        target.richEditor = null;

        // The anonymous listeners capture the activity, so they are removed to stop the views from
        // keeping it reachable.
        view7f090088.setOnClickListener(null);
        view7f090088 = null;
        view7f09035e.setOnClickListener(null);
        view7f09035e = null;
        view7f090097.setOnClickListener(null);
        view7f090097 = null;
        view7f09008f.setOnClickListener(null);
        view7f09008f = null;
        view7f0900a3.setOnClickListener(null);
        view7f0900a3 = null;
        view7f09008e.setOnClickListener(null);
        view7f09008e = null;

        // Base class bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
