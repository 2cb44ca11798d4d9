package com.torvotia.style.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvalio.cardslideview.CardHolder;
import com.zenvalio.cardslideview.CardViewHolder;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.CostBean;
import com.torvotia.style.fragment.recruitment.BusinessUpgradeFragment;

/**
 * 续费升级 from the merchant services: hosts BusinessUpgradeFragment, which reads combo_type from
 * this intent (none is passed, so it opens on renewal) and closes this screen once paid.
 */
public class BusinessUpgradeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_upgrade_host);
        ((TextView) findViewById(R.id.tv_nav_title)).setText("续费升级");
        addFragment(getSupportFragmentManager(), BusinessUpgradeFragment.class, R.id.fl_container, null);
    }

    /**
     * One package card of the upgrade carousel: the background of its package type (1 免费版,
     * 2 预约版, 3 推客版), its name and its price.
     */
    public static class MyCardHolder implements CardHolder<CostBean> {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_upgrade_card, parent, false);
        }

        @Override
        public void onBindView(CardViewHolder holder, CostBean data, int position) {
            String packageType = data.getPackage_type();
            ((ImageView) holder.getView(R.id.image)).setImageResource("3".equals(packageType) ? R.mipmap.img_taocan_bg_tuike
                    : "2".equals(packageType) ? R.mipmap.img_taocan_bg_yuyue : R.mipmap.img_taocan_bg_normal);
            ((TextView) holder.getView(R.id.tv_title)).setText(data.getName());
            ((TextView) holder.getView(R.id.tv_price)).setText("￥" + data.getPrice());
        }
    }
}
