/*
 * Shows a full-screen menu of publishing entries over a blurred screenshot of the current screen.
 * `initView` sizes the button icons, and `initData` sizes the dialog to the display and builds the
 * blurred background. Most entries first pass a sign-in check in the hosting `BaseActivity`. They
 * then record a permission name in `curHandel` and ask the server whether the user holds that
 * permission. On success, the activity to open is chosen from `curHandel`; on failure, the error
 * is handled. The dialog closes either way.
 */
package com.torvotia.style.view;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.AmountRoomActivity;
import com.torvotia.style.activity.IssueArticleActivity;
import com.torvotia.style.activity.IssueExampleActivity;
import com.torvotia.style.activity.IssueGoodsActivity;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.base.BaseFragmentDialog;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.utils.BitmapUtils;
import com.torvotia.style.utils.BlurBitmapUtils;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.OkGoUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class IssueEntranceDialog extends BaseFragmentDialog implements SearchManager.OnDismissListener {

    @BindView(R.id.bt_free_subscribe)
    Button yuYueBtn;
    @BindView(R.id.bt_issue_example)
    Button exampleBtn;
    @BindView(R.id.bt_issue_strategy)
    Button strategyBtn;
    @BindView(R.id.bt_issue_goods)
    Button goodsBtn;
    /**
     * Permission name sent to the server; the success handler reads it again when the reply
     * arrives, not when the request is sent.
     */
    String curHandel = null;

    /**
     * Blurred background, kept so `onDismiss` can recycle it.
     */
    Bitmap blurBg = null;

    @Override
    protected void initView(View contentView) {
        // Full dim amount, so the blurred screenshot shows instead of the screen behind it.
        setmDimAmount(1.0f);

        // Each icon is bounded to a 50 dp square, because `setCompoundDrawables` uses the
        // drawable's bounds as they are.
        int btHeight = DensityUtils.dp2px(getContext(), 50);
        Drawable exampleBtDrawable = getContext().getResources().getDrawable(R.mipmap.btn_anli_x);
        Drawable yuyueBtDrawable = getContext().getResources().getDrawable(R.mipmap.btn_yuyue);
        Drawable strategyBtDrawable = getContext().getResources().getDrawable(R.mipmap.btn_gl_x);
        Drawable goodsBtDrawable = getContext().getResources().getDrawable(R.mipmap.btn_sp_x);

        exampleBtDrawable.setBounds(0, 0, btHeight, btHeight);
        yuyueBtDrawable.setBounds(0, 0, btHeight, btHeight);
        strategyBtDrawable.setBounds(0, 0, btHeight, btHeight);
        goodsBtDrawable.setBounds(0, 0, btHeight, btHeight);

        exampleBtn.setCompoundDrawables(null, exampleBtDrawable, null, null);
        yuYueBtn.setCompoundDrawables(null, yuyueBtDrawable, null, null);
        strategyBtn.setCompoundDrawables(null, strategyBtDrawable, null, null);
        goodsBtn.setCompoundDrawables(null, goodsBtDrawable, null, null);
    }

    @Override
    protected void initData(Context context) {
        setmWidth(DensityUtils.getDisplayWidth(context));
        setmHeight(DensityUtils.getDisplayHeight(context));
        // With no screenshot, the dialog keeps its default background.
        Bitmap bgBitmap = BitmapUtils.getScreenImage(getActivity(), true);
        if (bgBitmap != null) {
            blurBg = bgBitmap;
            blurBg = BlurBitmapUtils.blur(context, blurBg);
            setBgDrawable(BitmapUtils.bitmapToDrawable(context, blurBg));
            // The screenshot is recycled once the blurred result has been wrapped as the
            // background.
            bgBitmap.recycle();
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_issue_entrance;
    }

    @OnClick({R.id.ib_close})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                dismiss();
                // The opener's callback is told of the cancel after the dismiss call.
                if (getDialgCallback() != null) {
                    getDialgCallback().onClickCancel();
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.bt_issue_example,
            R.id.bt_free_subscribe,
            R.id.bt_issue_strategy,
            R.id.bt_issue_goods
    })
    public void onClickMenuView(View view) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        switch (view.getId()) {
            case R.id.bt_issue_example:
                // Example and goods entries use `checkNeedIn`, and the strategy entry uses
                // `checkNeedLogin`. A true result skips the permission request and leaves the
                // dialog open.
                if (!baseActivity.checkNeedIn()) {
                    curHandel = "CaseListedSite";
                    getPermission();
                }
                break;
            case R.id.bt_issue_strategy:
                if (!baseActivity.checkNeedLogin()) {
                    curHandel = "ArticlesUploaded";
                    getPermission();
                }
                break;
            case R.id.bt_free_subscribe:
                // Clearing `curHandel` means a reply still pending from an earlier tap matches no
                // branch and opens nothing. This entry opens `AmountRoomActivity` directly without
                // closing the dialog.
                curHandel = "";
                getContext().startActivity(new Intent(getContext(), AmountRoomActivity.class));
                break;
            case R.id.bt_issue_goods:
                if (!baseActivity.checkNeedIn()) {
                    curHandel = "GoodsFileUpload";
                    getPermission();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        if (blurBg != null && !blurBg.isRecycled()) {
            blurBg.recycle();
        }
    }

    private void getPermission() {
        Map<String, String> params = new HashMap<>();
        params.put("power_name", curHandel);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Power/checkCurrentUserPower", IssueEntranceDialog.this, params,
                new DialogCallback<BaseResponseBean<Void>>(getActivity()) {

                    @Override
                    public void onSuccess(Response<BaseResponseBean<Void>> response) {
                        super.onSuccess(response);
                        // If another permission-checked entry was tapped before this reply
                        // arrived, `curHandel` now holds the newer name, and that activity opens.
                        if (curHandel.equals("CaseListedSite")) {
                            getActivity().startActivity(new Intent(getActivity(), IssueExampleActivity.class));
                        } else if (curHandel.equals("ArticlesUploaded")) {
                            Intent intent = new Intent(getActivity(), IssueArticleActivity.class);
                            intent.putExtra("article_type", 1);
                            Objects.requireNonNull(getActivity()).startActivity(intent);
                        } else if (curHandel.equals("GoodsFileUpload")) {
                            getActivity().startActivity(new Intent(getActivity(), IssueGoodsActivity.class));
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<Void>> response) {
                        super.onError(response);
                        handleError(response);
                        // On failure the dialog still closes after the error is shown, so the user
                        // has to reopen the menu to try again.
                        dismiss();
                    }
                });
    }
}
