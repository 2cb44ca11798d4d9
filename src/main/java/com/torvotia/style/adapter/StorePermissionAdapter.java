/*
 * Binds a permission table in a RecyclerView. Type 1 rows are a header of nine column titles, and
 * type 2 rows show a name cell followed by eight yes/no icons. Each row's cells come from the
 * item's getTitles() list, in column order. selectId marks the highlighted row and is matched
 * against each item's cost id when that row binds. setClickId only stores the new id, so the
 * caller must make the adapter rebind, for example with notifyDataSetChanged, before the highlight
 * moves.
 */
package com.torvotia.style.adapter;

import android.content.Context;
import android.util.Log;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvotia.style.R;
import com.torvotia.style.bean.CustomServicePwderBean;
import com.torvotia.style.utils.StringUtils;

import java.util.List;

public class StorePermissionAdapter extends BaseMultiItemQuickAdapter<CustomServicePwderBean, BaseViewHolder> {
    /**
     * Content rows whose converted cost id equals this value are highlighted; several rows sharing
     * an id all highlight.
     */
    private String selectId = "";

    /**
     * The context argument is not stored; bindings use the base adapter's mContext.
     */
    public StorePermissionAdapter(Context context, List data) {
        super(data);
        addItemType(1, R.layout.item_store_permission_title);
        addItemType(2, R.layout.item_store_permission_content);
    }

    public void setClickId(String id) {
        this.selectId = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomServicePwderBean item) {
        // The holder's view type comes from the item's type, so these cases match the values
        // registered in the constructor.
        switch (helper.getItemViewType()) {
            case 1:
                // The header needs at least nine titles; a shorter list throws
                // IndexOutOfBoundsException while binding.
                helper.setText(R.id.tv_1, item.getTitles().get(0));
                helper.setText(R.id.tv_2, item.getTitles().get(1));
                helper.setText(R.id.tv_3, item.getTitles().get(2));
                helper.setText(R.id.tv_4, item.getTitles().get(3));
                helper.setText(R.id.tv_5, item.getTitles().get(4));
                helper.setText(R.id.tv_6, item.getTitles().get(5));
                helper.setText(R.id.tv_7, item.getTitles().get(6));
                helper.setText(R.id.tv_8, item.getTitles().get(7));
                helper.setText(R.id.tv_9, item.getTitles().get(8));
                break;
            case 2:
                // Both branches set the row background, text color and cell background because
                // holders are recycled. Without the else branch, a row bound into a holder that
                // last showed the selected row would keep its highlight.
                if (StringUtils.security(item.getCostId()).equals(selectId)) {
                    helper.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner_border_store_permission));
                    helper.setTextColor(R.id.tv_1, mContext.getResources().getColor(R.color.color_white));
                    helper.setBackgroundColor(R.id.tv_1, mContext.getResources().getColor(R.color.color_bg_20));
                } else {
                    helper.itemView.setBackground(null);
                    helper.setTextColor(R.id.tv_1, mContext.getResources().getColor(R.color.color_text_1));
                    helper.setBackgroundColor(R.id.tv_1, mContext.getResources().getColor(R.color.color_bg_30));
                }
                // Rows with fewer than nine titles skip every cell update and keep whatever the
                // recycled holder showed last, though the highlight above is still applied.
                if (item.getTitles().size()>=9) {

                    helper.setText(R.id.tv_1, item.getTitles().get(0));
                    // Titles 1 to 8 map to flags 3 to 10. Only the exact string "0" shows the no
                    // icon; any other value, null included, shows the yes icon. For titles
                    // ["Name", "0", "1", ...], iv_flag_3 gets the no icon and iv_flag_4 the yes
                    // icon.
                    helper.setImageResource(R.id.iv_flag_3, "0".equals(item.getTitles().get(1)) ? R.mipmap.icon_store_permission_no :
                            R.mipmap.icon_store_permission_yes);
                    helper.setImageResource(R.id.iv_flag_4, "0".equals(item.getTitles().get(2)) ? R.mipmap.icon_store_permission_no : R.mipmap.icon_store_permission_yes);
                    helper.setImageResource(R.id.iv_flag_5, "0".equals(item.getTitles().get(3)) ? R.mipmap.icon_store_permission_no : R.mipmap.icon_store_permission_yes);
                    helper.setImageResource(R.id.iv_flag_6, "0".equals(item.getTitles().get(4)) ? R.mipmap.icon_store_permission_no : R.mipmap.icon_store_permission_yes);
                    helper.setImageResource(R.id.iv_flag_7, "0".equals(item.getTitles().get(5)) ? R.mipmap.icon_store_permission_no : R.mipmap.icon_store_permission_yes);
                    helper.setImageResource(R.id.iv_flag_8, "0".equals(item.getTitles().get(6)) ? R.mipmap.icon_store_permission_no : R.mipmap.icon_store_permission_yes);
                    helper.setImageResource(R.id.iv_flag_9, "0".equals(item.getTitles().get(7)) ? R.mipmap.icon_store_permission_no : R.mipmap.icon_store_permission_yes);
                    helper.setImageResource(R.id.iv_flag_10, "0".equals(item.getTitles().get(8)) ? R.mipmap.icon_store_permission_no : R.mipmap.icon_store_permission_yes);

                    // Logs the whole title list at info level on every bind of a full content row.
                    Log.i("名称", "-" + item.getTitles().toString());

                }
                break;
        }
    }

    /**
     * Returns the id last stored by setClickId, or the initial value if it was never called.
     */
    public String getSelectId() {
        return selectId;
    }
}
