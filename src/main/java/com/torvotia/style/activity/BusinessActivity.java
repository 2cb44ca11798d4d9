/*
 * Shows a vertical list of six merchant services and, when one is tapped, checks the user's
 * package type before opening the matching screen. itemDatas holds the row titles. classNameDatas
 * holds, at the same index, the simple name of the activity to open, so the two lists must stay in
 * step. The adapter styles each row by package type, and the click listener applies permission
 * rules by type before it resolves the target class by reflection. onCreate must call initViews
 * before initDatas, because initDatas notifies the adapter that initViews creates.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.GeneralItemBean;
import com.torvotia.style.decoration.RecycleViewDivider;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户服务列表
 */
public class BusinessActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;

    /**
     * Created in initViews and given itemDatas as its data list.
     */
    BaseQuickAdapter adapter;

    List<GeneralItemBean> itemDatas = new ArrayList<>();

    /**
     * Parallel to itemDatas: index i names the activity opened for row i, and an empty entry shows
     * a maintenance toast instead.
     */
    List<String> classNameDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_business);

        initViews();
        initDatas();
    }

    private void initViews() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        //添加分割线
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 0,  DensityUtils.dp2px(this, 0.5f), ContextCompat.getColor(this, R.color.color_line_1)));

        // Each row uses the item_business layout. Rows are recycled, which is why the branches
        // below reset tv_detail before setting it.
        adapter = new BaseQuickAdapter<GeneralItemBean, BaseViewHolder>(R.layout.item_business, itemDatas) {
            @Override
            protected void convert(BaseViewHolder helper, GeneralItemBean item) {
                helper.setText(R.id.tv_title, item.getTitle());

                // The package type is read again on every row bind, so the styling follows the
                // current user info each time the list redraws.
                int packageType = Integer.valueOf(getUserInfo().getPackage_type());
                // 根据商户当前等级设置版本升级的详情信息
                switch (packageType) {
                    // For type 1 (detail text 当前版本为免费版), only the 版本升级 row keeps the title colour
                    // the other types use. Every other row gets the hint colour and an empty
                    // detail, which matches the click rule that blocks those rows.
                    case 1 :
                        if (item.getTitle().equals("版本升级")) {
                            helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.color_text_13));
                            helper.setText(R.id.tv_detail, "当前版本为免费版");
                        } else {
                            helper.setText(R.id.tv_detail, "");
                            helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.color_hint_2));
                        }
                        break;
                    // Types 2 and 3 differ only in the detail text. All rows share the same
                    // colours, and only the 版本升级 row gets a detail line. A type outside 1–3 leaves
                    // a recycled row as it was last bound.
                    case 2 :
                        helper.setText(R.id.tv_detail, "");
                        if (item.getTitle().equals("版本升级")) {
                            helper.setText(R.id.tv_detail, "当前版本为预约版");
                        }
                        helper.setTextColor(R.id.tv_detail, getResources().getColor(R.color.color_text_23));
                        helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.color_text_13));
                        break;
                    case 3 :
                        helper.setText(R.id.tv_detail, "");
                        if (item.getTitle().equals("版本升级")) {
                            helper.setText(R.id.tv_detail, "当前版本为推客版");
                        }
                        helper.setTextColor(R.id.tv_detail, getResources().getColor(R.color.color_text_23));
                        helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.color_text_13));
                        break;
                }
            }
        };

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes both itemDatas and classNameDatas.
                GeneralItemBean itemBean = itemDatas.get(position);

                int packageType = Integer.valueOf(getUserInfo().getPackage_type());
                // Access by type: type 1 may open only 版本升级, type 3 may open everything except
                // 版本升级, and type 2 or any other value may open every row.
                switch (packageType) {
                    case 1 :
                        if (!itemBean.getTitle().equals("版本升级")) {
                            showToast("对不起，您没有操作权限");
                            return;
                        }
                        break;
                    case 2 :
                        break;
                    case 3 :
                        if (itemBean.getTitle().equals("版本升级")) {
                            showToast("当前已是最高版本，无需升级");
                            return;
                        }
                        break;
                }

                String className = classNameDatas.get(position);
                // For example, row 2 (同城置顶) resolves to getPackageName() +
                // ".activity.SameCityTopActivity".
                String classPath = getPackageName() + ".activity." + className;

                if (StringUtils.isEmpty(className)) {
                    showToast("维护中");
                    return;
                }
                Class<?> acticityClass = null;

                try {
                    // The class is looked up by name at runtime, so renaming or moving a target
                    // activity only shows up when the row is tapped. A missing class is just
                    // printed, and nothing opens.
                    acticityClass = Class.forName(classPath);
                    startActivity(new Intent(BusinessActivity.this, acticityClass));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initDatas() {

        navTitleTv.setText("商户服务");

        // 类名
        classNameDatas.add("BusinessUpgradeActivity");
        classNameDatas.add("BusinessUpgradeActivity");
        classNameDatas.add("SameCityTopActivity");

        classNameDatas.add("BusinessUpgradeActivity");
        classNameDatas.add("ActivitiesApplyActivity");
        classNameDatas.add("MarketingToolActivity");

        // Titles are added in the same order as classNameDatas. So rows 0, 1 and 3 (版本升级, VIP续费,
        // 广告推广) open BusinessUpgradeActivity, row 2 opens SameCityTopActivity, row 4
        // ActivitiesApplyActivity and row 5 MarketingToolActivity.
        itemDatas.add(new GeneralItemBean(1, "版本升级"));
        itemDatas.add(new GeneralItemBean(2, "VIP续费"));
        itemDatas.add(new GeneralItemBean(3, "同城置顶"));
        itemDatas.add(new GeneralItemBean(4, "广告推广"));
        itemDatas.add(new GeneralItemBean(5, "活动申请"));
        itemDatas.add(new GeneralItemBean(6, "营销工具"));

        // The adapter was given itemDatas, so this refresh shows the six rows. It depends on
        // initViews having created the adapter first.
        adapter.notifyDataSetChanged();
    }
}
