/*
 * Shows a bottom dialog that lays out a list of items as selectable tags and reports the chosen
 * positions on confirm. The caller fills itemBeans and defaultSelectIndex through the setters
 * before the views are built. initView then wraps itemBeans in a TagAdapter bound to the tag
 * layout, and initData marks the default positions as selected, so it relies on initView having
 * created tagAdapter first.
 */
package com.torvotia.style.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseFragmentDialog;
import com.torvotia.style.bean.GeneralItemBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MultipleTextDialog extends BaseFragmentDialog {

    /**
     * Handed to TagFlowLayout.setMaxSelectCount only once, in initView, so changing this field
     * afterwards does not change an already built layout.
     */
    int selectMaxCount=3;
    List<GeneralItemBean>itemBeans=new ArrayList<>();
    /**
     * Positions in itemBeans to preselect. The LinkedHashSet keeps insertion order and drops
     * duplicates, so adding position 2 twice preselects it once.
     */
    Set<Integer>defaultSelectIndex=new LinkedHashSet<>();
    @BindView(R.id.tfl_tag_view)
    TagFlowLayout tagView;

    TagAdapter tagAdapter;

    @Override
    protected void initView(View view) {
        setAnimStyle(R.style.bottomDialog);
        setShowGrivity(Gravity.BOTTOM);

        tagView.setMaxSelectCount(selectMaxCount);

        LayoutInflater mInflater = LayoutInflater.from(getContext());

         // The adapter captures the list that itemBeans refers to at this moment. A setItemBeans
         // call after initView replaces the field but not the list being displayed.
         tagAdapter = new TagAdapter<GeneralItemBean>(itemBeans) {
            @Override
            public View getView(FlowLayout parent, int position, GeneralItemBean t) {
                // Inflated against tagView with attachToRoot false, so the parent's layout params
                // apply while the layout adds the view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tag_text,
                        tagView, false);

                tv.setText(t.getTitle());
                return tv;
            }


            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView textView=(TextView)view;

            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView textView=(TextView)view;
            }
        };
        tagView.setAdapter(tagAdapter);
    }

    @Override
    protected void initData(Context context) {
        tagAdapter.setSelectedList(defaultSelectIndex);
    }

    @OnClick({R.id.bt_cancel, R.id.bt_confirm})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.bt_cancel:
                if(getDialgCallback()!=null){
                    dismiss();
                    getDialgCallback().onClickCancel();
                }
                break;
            case R.id.bt_confirm:
                if(getDialgCallback()!=null){
                    dismiss();
                    // Sends the set of selected positions rather than the beans. A caller that
                    // needs the items maps each position back through itemBeans.
                    getDialgCallback().onClickConfirm(tagView.getSelectedList());
                }
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_multiple_text;
    }
    private List<GeneralItemBean> getSelectItems(){
        List<GeneralItemBean>beans=new ArrayList<>();
        for (Integer integer : tagView.getSelectedList()) {
            beans.add(itemBeans.get(integer));
        }
        return beans;
    }

    public List<GeneralItemBean> getItemBeans() {
        return itemBeans;
    }

    public void setItemBeans(List<GeneralItemBean> itemBeans) {
        this.itemBeans = itemBeans;
    }

    public Set<Integer> getDefaultSelectIndex() {
        return defaultSelectIndex;
    }

    public void setDefaultSelectIndex(Set<Integer> defaultSelectIndex) {
        this.defaultSelectIndex = defaultSelectIndex;
    }
}
