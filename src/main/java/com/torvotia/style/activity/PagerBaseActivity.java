/*
 * Base for pager screens that explain a refused action in a dialog. showPermissionDialog chooses a
 * message and an optional target from the user's info. The dialog's confirm button later reads the
 * fields it set to decide whether to open RecruitmentActivity and which page to select there.
 */
package com.torvotia.style.activity;

import android.content.Intent;

import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.utils.MyActivityManager;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.TipDialog;

public class PagerBaseActivity extends BaseActivity {

    String tipContent = "";
    String confirmStr = "";

    /**
     * isNeedJump, jumpClass and recruitmentSelectIndex are read only when confirm is pressed, so
     * they hold the values from the latest showPermissionDialog call.
     */
    boolean isNeedJump = false;
    Class jumpClass = null;
    int recruitmentSelectIndex = 0;






    protected void showPermissionDialog() {

        // The reset stops a branch that sets no target, such as level 2, from reusing a target
        // left by an earlier call.
        isNeedJump = false;
        jumpClass = null;




        if(!checkNeedAuth()){
            // Branches are tried in order and the first match wins. A level 3 user whose
            // fac_status is "2" gets the upgrade message, not the rejection one. If none matches,
            // tipContent and confirmStr keep their previous values and confirm only closes the
            // dialog.
            if(getUserInfo().getLevel() == 2){
                // 子账号
                tipContent = "子帐号没有此权限";
                isNeedJump = false;
                confirmStr = "确定";
            }else if(getUserInfo().getLevel() ==3){
                tipContent = "请升级店铺后操作";
                jumpClass = RecruitmentActivity.class;
                recruitmentSelectIndex = 3;
                isNeedJump = true;
                confirmStr = "去升级";
            }else if(StringUtils.security(getUserInfo().getFac_status()).equals("2")){
                // 审核失败
                tipContent = "入驻申请被驳回,重新提交";
                jumpClass = RecruitmentActivity.class;
                recruitmentSelectIndex = 0;
                isNeedJump = true;
                confirmStr = "确定";
            }else if(StringUtils.isEmpty(getUserInfo().getCheck_in())){
                //check_in是空的
                tipContent = "请入驻店铺后操作";
                jumpClass =RecruitmentActivity.class;
                recruitmentSelectIndex = 0;
                isNeedJump = true;
                confirmStr = "去入驻";
            }else if(Integer.valueOf(getUserInfo().getCheck_in()) == 0){
                //去缴费
                tipContent = "请支付入驻订单后操作";

                jumpClass = RecruitmentActivity.class;
                recruitmentSelectIndex = 1;
                isNeedJump = true;
                confirmStr = "去支付";
            }else if (Integer.valueOf(getUserInfo().getCheck_in()) == 1){
                tipContent = "入驻信息正在审核中,请稍候";
                isNeedJump = false;
                confirmStr = "确定";
            }

            TipDialog tipDialog = new TipDialog();
            tipDialog.setMessageText(tipContent);
            tipDialog.setCancelText("取消");
            tipDialog.setConfirmText(confirmStr);
            tipDialog.setDialgCallback(new DialogActionCallback() {
                @Override
                public void onClickConfirm(Object data) {
                    tipDialog.dismiss();
                    if(isNeedJump && jumpClass!=null){

                        if(jumpClass.equals(RecruitmentActivity.class)){
                            // A running RecruitmentActivity is finished before a new one starts
                            // with the chosen select_index, for example 1 in the payment case.
                            if(MyActivityManager.getInstance().isContainsActivity(RecruitmentActivity.class)){
                                MyActivityManager.getInstance().finishActivity(RecruitmentActivity.class);
                            }


                            Intent intent = new Intent(PagerBaseActivity.this,RecruitmentActivity.class);


                            intent.putExtra("select_index",recruitmentSelectIndex);
                            startActivity(intent);


                        }else{

                            // Any other target opens without extras.
                            Intent intent = new Intent(PagerBaseActivity.this,jumpClass);

                            startActivity(intent);

                        }

                    }
                }

                @Override
                public void onClickCancel() {

                }

            });
            tipDialog.show(getSupportFragmentManager());
        }
    }
}
