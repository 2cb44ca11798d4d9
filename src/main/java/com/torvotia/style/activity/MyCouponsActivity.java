/*
 * Shows a vertical list of coupon groups in which every row holds its own vertical child list.
 * onCreate sets up the views, which attaches the outer adapter to couponsDatas, and then fills
 * that list with nine empty strings and notifies the adapter. The rows therefore appear only after
 * initDatas runs. Each row's child list is bound to the same couponsDatas, so nine outer rows each
 * hold nine child rows. Tapping an outer row shows its position as a toast.
 */
package com.torvotia.style.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.decoration.SpaceItemDecoration;
import com.torvotia.style.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCouponsActivity extends BaseActivity {

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    /**
     * Assigned in initViews. initDatas calls notifyDataSetChanged on it, so initViews must run
     * first.
     */
    BaseQuickAdapter adapter;
    /**
     * Shared by the outer adapter and every child adapter. The adapters keep this list as their
     * data, so adding to it and notifying is enough to show new rows.
     */
    List<String>couponsDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);
        initViews();
        initDatas();
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0,DensityUtils.dp2px(this,10)));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_coupons_company,couponsDatas) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
                RecyclerView childRv = helper.getView(R.id.rv_coupons_child_list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyCouponsActivity.this);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                childRv.setLayoutManager(linearLayoutManager);
                // A recycled row keeps its child RecyclerView, so the spacing is added only when
                // none is present. Without this check, every rebind would stack another
                // decoration.
                if (childRv.getItemDecorationCount() == 0) {
                    childRv.addItemDecoration(new SpaceItemDecoration(0,DensityUtils.dp2px(MyCouponsActivity.this,10)));
                }
                // A new child adapter is made on every bind. Its convert leaves each child row as
                // its layout defines it.
                BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_coupons_list,couponsDatas) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder helper, String item) {
                    }
                };
                childRv.setAdapter(adapter);
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Concatenating with an empty string turns the position into text, so tapping the
                // third row shows "2".
                showToast(position+"");
            }
        });
    }

    private void initDatas() {
        couponsDatas.add("");
        couponsDatas.add("");
        couponsDatas.add("");
        couponsDatas.add("");
        couponsDatas.add("");
        couponsDatas.add("");
        couponsDatas.add("");
        couponsDatas.add("");
        couponsDatas.add("");
        // A single notify after the nine adds redraws every row, because the adapter already holds
        // couponsDatas.
        adapter.notifyDataSetChanged();
    }
}
