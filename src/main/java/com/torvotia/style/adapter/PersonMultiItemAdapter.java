/*
 * Binds a list of PersonItem rows of two layouts in a RecyclerView. Type 1 rows show a title, an
 * icon and a nested grid of child entries. A tap on a child is forwarded, with the outer row
 * position and the child index, to the listener set through setOnItemClickChildViewListener. Type
 * 2 rows show an icon, a title, a red dot when the item's count is positive, and an optional
 * detail line. The listener field is read only when a child is tapped, so it can be set before or
 * after binding.
 */
package com.torvotia.style.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvotia.style.R;
import com.torvotia.style.bean.PersonItem;
import com.torvotia.style.bean.PersonItemInfo;

import java.util.List;

public class PersonMultiItemAdapter extends BaseMultiItemQuickAdapter<PersonItem,BaseViewHolder> {
    /**
     * Stays null until set; child taps made while it is null are dropped.
     */
    private OnItemClickChildViewListener onItemClickChildViewListener;

    public PersonMultiItemAdapter(List<PersonItem> data) {
        super(data);
        // Item types 1 and 2 select these layouts; convert switches on the same values, so a type
        // added here also needs a case there.
        addItemType(1, R.layout.item_person_style_one);
        addItemType(2, R.layout.item_person_style_two);
    }

    @Override
    protected void convert(final BaseViewHolder helper, PersonItem item) {
        switch (item.getItemType()){
            case 1:
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setImageResource(R.id.iv_icon,item.getIcon());
                RecyclerView recyclerView = helper.getView(R.id.rv_child_list_view);
                // The span count equals the number of children, so every child sits in one row.
                // The child list must hold at least one entry, because GridLayoutManager rejects a
                // span count of 0.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, item.getChildItems().size()));
                // A new child adapter is built on each bind, so a recycled row never keeps the
                // previous item's children or click handler.
                BaseQuickAdapter childAdapter = new BaseQuickAdapter<PersonItemInfo, BaseViewHolder>(R.layout.item_person_child,item.getChildItems()) {
                    @Override
                    protected void convert(BaseViewHolder helper, PersonItemInfo item) {
                        helper.setImageResource(R.id.iv_icon,item.getIcon());
                        helper.setText(R.id.tv_title,item.getTitle());
                    }
                };
                recyclerView.setAdapter(childAdapter);
                childAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adaper, View view, int pos) {
                        if (null != onItemClickChildViewListener){
                            // The outer position is read from the holder at tap time, not captured
                            // at bind time, so it stays correct after rows above are inserted or
                            // removed. It can be RecyclerView.NO_POSITION (-1) while a layout
                            // update is pending.
                            onItemClickChildViewListener.onChildItemClick(view,helper.getAdapterPosition(),pos);
                        }
                    }
                });

                break;
            case 2:
                helper.setImageResource(R.id.iv_icon,item.getIcon());
                helper.setText(R.id.tv_title,item.getTitle());
                // Both branches set visibility because holders are recycled: a count of 3 shows
                // the dot, and 0 or a negative count hides it.
                if (item.getRedDotNumber()>0){
                    helper.setVisible(R.id.iv_red_dot,true);
                }else {
                    helper.setVisible(R.id.iv_red_dot,false);
                }
                if (item.isShowOrderNum()){
                    // In this adapter library setGone(id, true) makes the view visible, and false
                    // hides it without reserving space.
                    helper.setGone(R.id.tv_detail,true);
                    helper.setText(R.id.tv_detail,"线索量："+item.getReceiveOrderNum());
                }else {
                    helper.setGone(R.id.tv_detail,false);
                }
                break;
            default: break;
        }
    }

    public void setOnItemClickChildViewListener(OnItemClickChildViewListener listener){
        this.onItemClickChildViewListener = listener;
    }


    /**
     * Receives the outer row's adapter position and the tapped child's index within that row's
     * getChildItems().
     */
    public interface OnItemClickChildViewListener{
        void onChildItemClick(View view,int pos,int childPos);
    }
}
