/*
 * Binds the activity's title text view and drop-down menu to its fields, finding each by id under
 * the given root view and failing if either is missing. On unbind it clears them. The superclass
 * binding runs first on bind and last on unbind.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.torvotia.style.view.DropDownMenu;

public class ExampleListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExampleListActivity target;

    public ExampleListActivity_ViewBinding(ExampleListActivity target) {
        // With no root given, the lookups search the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ExampleListActivity_ViewBinding(ExampleListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
        target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    }

    @Override
    public void unbind() {
        ExampleListActivity target = this.target;
        // A second unbind fails here, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navTitleTv = null;
        target.mDropDownMenu = null;

        super.unbind();
    }
}
