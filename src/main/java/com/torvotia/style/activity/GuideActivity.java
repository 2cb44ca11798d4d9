/*
 * Guide screen: on creation it shows the privacy agreement dialog and builds a two-page image
 * pager, whose indicator and start button are handed to the pager library. Accepting the dialog
 * starts SDK initialisation through the application object, and the start button opens
 * MainActivity.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvotia.style.MyApp;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.view.PrivacyAgreementDialog;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.NormalIndicator;
import com.zhengsr.viewpagerlib.view.GlideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动引导页
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.splase_viewpager)
    GlideViewPager viewPager;
    @BindView(R.id.splase_bottom_layout)
    NormalIndicator zoomIndicator;
    @BindView(R.id.splase_start_btn)
    ImageButton button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // The dialog is shown before the pager is built, and only its confirm callback triggers
        // SDK setup.
        showPrivacyAgreementDialog();
        initGuide();
    }

    private void initGuide() {
        // Pages are drawable resource ids boxed as Objects, which getItemView casts back to int.
        List<Object> list = new ArrayList<>();
        list.add(R.mipmap.guide_1);
        list.add(R.mipmap.guide_2);
        // openView passes the start button to the pager library with the page data and indicator.
        PageBean bean = new PageBean.Builder<>()
                .data(list)
                .indicator(zoomIndicator)
                .openView(button)
                .builder();
        viewPager.setPageListener(bean, R.layout.view_guide_image, new PageHelperListener() {
            @Override
            public void getItemView(View view, Object o) {
                ImageView imageView = view.findViewById(R.id.icon);
                imageView.setImageResource((int) o);
            }
        });
    }

    @OnClick({R.id.splase_start_btn})
    public void onClickView(View view) {
        // Opens MainActivity without finishing this screen, so it remains on the back stack.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    private void showPrivacyAgreementDialog() {
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog();
        // Only confirming runs initSDKByAgree on the application, which must be a MyApp;
        // cancelling does nothing.
        dialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object obj) {
                ((MyApp) getApplicationContext()).initSDKByAgree();
            }
            @Override
            public void onClickCancel() {
            }
        });
        dialog.show(getSupportFragmentManager());
    }
}
