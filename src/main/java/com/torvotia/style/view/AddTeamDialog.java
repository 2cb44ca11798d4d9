/*
 * A centered dialog for adding a new team member account or editing an existing one, depending on
 * whether setTeamBean was called before it is shown. On init it loads the position list and the
 * grantable permission list from the server; in add mode it also requests a fresh account name.
 * The user picks an avatar, which is uploaded to object storage, along with a position and
 * permissions. The add button checks the fields and posts to either the add or the edit endpoint.
 * On success it hands the returned bean to the dialog callback and closes.
 */
package com.torvotia.style.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseFragmentDialog;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.DecorateTeamBean;
import com.torvotia.style.bean.PermissionBean;
import com.torvotia.style.bean.PositionBean;
import com.torvotia.style.bean.UploadFileBean;
import com.torvotia.style.bean.UserInfo;
import com.torvotia.style.callback.IOssCallBack;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.callback.PickerActionCallback;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.FileUtils;
import com.torvotia.style.utils.GlideEngine;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.MyUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.Oss2Utils;
import com.torvotia.style.utils.PickerUtils;
import com.torvotia.style.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddTeamDialog extends BaseFragmentDialog {

    @BindView(R.id.iv_head)
    ImageView headImgIv;
    @BindView(R.id.tv_account)
    TextView accountTv;
    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.tv_position)
    TextView positionTv;
    @BindView(R.id.et_pwd)
    EditText pwdEt;
    @BindView(R.id.ll_pwd)
    LinearLayout pwdLayout;
    @BindView(R.id.rv_permission_view)
    RecyclerView permissionView;
    @BindView(R.id.bt_add)
    Button addBtn;

    /**
     * Filled by getPositionDatas and shown in the one-column picker.
     */
    List<PositionBean> positionDatas = new ArrayList<>();
    /**
     * Filled by getPermissionDatas; it is also the adapter's backing list, so the grid and the
     * selection indices refer to the same positions.
     */
    List<PermissionBean> permissionDatas = new ArrayList<>();
    /**
     * Selected permissions are stored as adapter positions, not ids; prepareAdd maps them back to
     * ids through permissionDatas.
     */
    List<Integer> selectPermissionIndex = new ArrayList<>();
    BaseQuickAdapter<PermissionBean, BaseViewHolder> permissAdapter;
    UserInfo userInfo;
    /**
     * Non-null means edit mode; it must be set before initData runs.
     */
    DecorateTeamBean teamBean;
    /**
     * logoUrl holds the uploaded avatar URL, not a local path, and positionId and permissionIds
     * are the values sent to the server.
     */
    String account, logoUrl, name, pwd, permissionIds, positionId;

    public AddTeamDialog() {
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_add_team;
    }

    @Override
    protected void initView(View dialogView) {
        setAnimStyle(R.style.centerDialog);
        setShowGrivity(Gravity.CENTER);
        // The dialog width is the screen width less 60dp.
        setmWidth(getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(getContext(), 60.0F));
        // Permissions are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        permissionView.setLayoutManager(manager);
        permissionView.setAdapter(permissAdapter = new BaseQuickAdapter<PermissionBean, BaseViewHolder>(R.layout.item_permission, permissionDatas) {
            @Override
            protected void convert(BaseViewHolder holder, PermissionBean itemData) {
                holder.setText(R.id.tv_title, itemData.getName());
                // The check icon is chosen by whether this row's position is in
                // selectPermissionIndex, so it reflects the list's order at the time of binding.
                if (selectPermissionIndex.contains(holder.getAdapterPosition())) {
                    holder.setImageResource(R.id.iv_state, R.mipmap.btn_fuihaol);
                } else {
                    holder.setImageResource(R.id.iv_state, R.mipmap.btn_fuihaoh);
                }
            }
        });
        permissAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping toggles membership in the selection list and then redraws only that row.
                if (selectPermissionIndex.contains(position)) {
                    // The cast to Integer makes remove look up the value, not an index: with
                    // selections [0, 2, 5] and position 2 it removes the value 2, whereas
                    // remove(2) would drop the 5.
                    selectPermissionIndex.remove((Integer) position);
                } else {
                    selectPermissionIndex.add(position);
                }
                permissAdapter.refreshNotifyItemChanged(position);
            }
        });
    }

    @Override
    protected void initData(Context context) {
        // Both list requests are asynchronous, so the edit-mode prefill below runs before either
        // list arrives; the position name and the permission checks are filled in by their
        // callbacks.
        getPermissionDatas();
        getPositionDatas();
        if (teamBean != null) {
            // In edit mode the password row is hidden, and the password stays whatever the bean
            // carried.
            pwdLayout.setVisibility(View.GONE);
            ImageLoaderUtils.loadCircleImage(getContext(), teamBean.getPortrait_img(), R.mipmap.img_default_ivator, headImgIv);
            accountTv.setText(teamBean.getUsername());
            nameEt.setText(teamBean.getNickname());
            pwdEt.setText(teamBean.getPassword());
            positionId = teamBean.getPosition_id();
            // The bean's permission string is kept so that an edit made before the permission list
            // loads still sends the old permissions.
            permissionIds = teamBean.getPower_id();
            logoUrl = teamBean.getPortrait_img();
            addBtn.setText("修改");
        } else {
            // In add mode the account name comes from the server rather than from user input.
            createAccount();
            pwdLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_head, R.id.ib_close, R.id.tv_position, R.id.bt_add})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                dismiss();
                break;
            case R.id.iv_head:
                //选择头像
                showMediaSelector();
                break;
            case R.id.tv_position:
                showPositionDialog();
                break;
            case R.id.bt_add:
                prepareAdd();
                break;
        }
    }

    private void prepareAdd() {
        account = accountTv.getText().toString().trim();
        name = nameEt.getText().toString().trim();
        pwd = pwdEt.getText().toString().trim();
        List<String> ids = new ArrayList<>();
        // When adding, or when editing after the permission list has loaded, ids are rebuilt from
        // the selections in click order; for example, tapping positions 2 then 0 with ids "7" and
        // "3" gives "7,3".
        if (teamBean == null || !permissionDatas.isEmpty()) {
            for (Integer index : selectPermissionIndex) {
                ids.add(permissionDatas.get(index).getId());
            }
            permissionIds = TextUtils.join(",", ids);
        }
        // The checks run in order (avatar, account, name, position) and stop at the first empty
        // one with a toast; logoUrl is empty until an upload succeeds.
        if (StringUtils.isEmpty(logoUrl)) {
            showToast("请选择头像");
        } else if (StringUtils.isEmpty(account)) {
            showToast("帐号不能为空");
        } else if (StringUtils.isEmpty(name)) {
            showToast("请输入姓名");
        } else if (StringUtils.isEmpty(positionId)) {
            showToast("请选择职位");
        } else if (teamBean != null) {
            edit();
        } else {
            addAcount();
        }
    }

    private void showMediaSelector() {
        // Opens a single-image gallery with a camera option, a fixed 1:1 crop and compression at
        // quality 30; the result comes back through onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isEnableCrop(true)
                .freeStyleCropEnabled(false)
                .withAspectRatio(1, 1)
                .isCompress(true)
                .compressQuality(30)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 选择职位内容
     */
    private void showPositionDialog() {
        new PickerUtils<PositionBean>(getContext(), new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object data) {
                // The picker hands back the PositionBean item chosen from positionDatas.
                PositionBean currentBean = (PositionBean) data;
                positionTv.setText(currentBean.getPosition_name());
                positionId = currentBean.getId();
            }
        })
                .showOneOptionPickerView(positionDatas, (ViewGroup) getDialog().getWindow().getDecorView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                    // Only the first item is read, since the selector is in single mode, and the
                    // compressed path is used because compression is on.
                    String path = selectList.get(0).getCompressPath();
                    // The local image is shown at once, but logoUrl changes only when the upload
                    // succeeds.
                    ImageLoaderUtils.loadCircleImage(getContext(), path, headImgIv);
                    uploadLogo(path);
                    break;
            }
        }
    }

    private void uploadLogo(String path) {
        // The storage key puts the generated object name under the Uploads/Images/ prefix.
        String imgOss = "Uploads/Images/" + MyUtils.getOSSObjectName(path);
        String imgName = FileUtils.getFileName(path);
        UploadFileBean uploadFileBean = new UploadFileBean();
        uploadFileBean.setOssKey(imgOss);
        uploadFileBean.setPicName(imgName);
        uploadFileBean.setPicPath(path);
        Oss2Utils.getInstance().uploadDatas(uploadFileBean, new IOssCallBack() {
            @Override
            public void success(Map<String, Object> upSuccessMap, List<String> paths) {
                // Upload callbacks may arrive off the main thread and after the fragment has
                // detached, so each one checks for an activity and posts to the UI thread.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each entry overwrites logoUrl, so the last uploaded URL wins; with the
                        // single file uploaded here there is one entry.
                        for (Object obj : upSuccessMap.keySet()) {
                            String key = (String) obj;
                            String value = (String) upSuccessMap.get(key);
                            logoUrl = value;
                        }
                    }
                });
            }

            @Override
            public void progress(int index) {

            }

            @Override
            public void failure(Map<String, Object> upErrorMap, List<String> nikePaths) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        showToast("头像上传失败");
                        // Failure reverts the avatar to the last uploaded logoUrl, or to the
                        // default image when there is none.
                        ImageLoaderUtils.loadCircleImage(getContext(), logoUrl, R.mipmap.img_default_ivator, headImgIv);
                    }
                });
            }
        });
    }

    private void getPositionDatas() {
        Map<String, String> params = new HashMap<>();
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Team/getPosition", this, params, new JsonCallback<BaseResponseBean<List<PositionBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<PositionBean>>> response) {
                super.onSuccess(response);
                List<PositionBean> positions = response.body().list;
                // Results are appended, so a second load would duplicate the entries.
                positionDatas.addAll(positions);
                if (teamBean != null) {
                    // In edit mode the position label is filled by matching the bean's position
                    // id, because the label cannot be set before the list exists.
                    for (PositionBean data : positionDatas) {
                        if (data.getId().equals(teamBean.getPosition_id())) {
                            positionTv.setText(data.getPosition_name());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<PositionBean>>> response) {
                super.onError(response);
            }
        });
    }

    private void getPermissionDatas() {
        Map<String, String> params = new HashMap<>();
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Power/getChildUserPowerList", this, params, new JsonCallback<BaseResponseBean<List<PermissionBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<PermissionBean>>> response) {
                super.onSuccess(response);
                List<PermissionBean> permissions = response.body().list;
                permissionDatas.addAll(permissions);
                if (teamBean != null) {
                    // The bean's comma-separated power ids, for example "3,7", are turned into the
                    // indices of the matching rows in the loaded list.
                    List<String> powerList = Arrays.asList(teamBean.getPower_id().split(","));
                    for (PermissionBean data : permissionDatas) {
                        if (powerList.contains(data.getId())){
                            selectPermissionIndex.add(permissionDatas.indexOf(data));
                        }
                    }
                }
                // A full refresh is needed because both the data and the preselection changed.
                permissAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<PermissionBean>>> response) {
                super.onError(response);
            }
        });
    }

    private void createAccount() {
        Map<String, String> params = new HashMap<>();
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Team/getTeamAccount", this, params, new JsonCallback<BaseResponseBean<DecorateTeamBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<DecorateTeamBean>> response) {
                super.onSuccess(response);
                // This local variable shadows the field, so the dialog stays in add mode; only the
                // username is used.
                DecorateTeamBean teamBean = response.body().list;
                accountTv.setText(teamBean.getUsername());
            }

            @Override
            public void onError(Response<BaseResponseBean<DecorateTeamBean>> response) {
                super.onError(response);
                accountTv.setText("创建帐号ID 失败");
                handleError(response);
            }
        });
    }

    /**
     * 添加团队
     */
    private void addAcount() {
        Map<String, String> params = new HashMap<>();
        // userInfo must have been set through setUserInfo before the add button is pressed.
        params.put("fac_id", userInfo.getFacilitator_id());
        params.put("username", account);
        params.put("nickname", name);
        params.put("password", pwd);
        params.put("portrait_img", StringUtils.security(logoUrl));
        params.put("position_id", positionId);
        params.put("power_id", StringUtils.security(permissionIds));
        // mobile and sort are always sent as empty strings.
        params.put("mobile", "");
        params.put("sort", "");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Team/addTeam", this, params, new JsonCallback<BaseResponseBean<DecorateTeamBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<DecorateTeamBean>> response) {
                super.onSuccess(response);
                DecorateTeamBean teamBean = response.body().list;
                // The callback receives the created member as returned by the server before the
                // dialog closes.
                if (getDialgCallback() != null) {
                    getDialgCallback().onClickConfirm(teamBean);
                }
                showToast("添加成功");
                dismiss();
            }

            @Override
            public void onError(Response<BaseResponseBean<DecorateTeamBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 编辑团队
     */
    private void edit() {
        Map<String, String> params = new HashMap<>();
        // The edit is keyed on the original bean's id, while the account name is read back from
        // the on-screen label.
        params.put("id", teamBean.getId());
        params.put("username", account);
        params.put("nickname", name);
        params.put("password", pwd);
        params.put("portrait_img", StringUtils.security(logoUrl));
        params.put("position_id", positionId);
        params.put("power_id", permissionIds);
        params.put("mobile", "");
        params.put("sort", "");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Team/editTeam", this, params, new JsonCallback<BaseResponseBean<DecorateTeamBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<DecorateTeamBean>> response) {
                super.onSuccess(response);
                DecorateTeamBean newTeamBean = response.body().list;
                if (getDialgCallback() != null) {
                    getDialgCallback().onClickConfirm(newTeamBean);
                }
                showToast("修改成功");
                dismiss();
            }

            @Override
            public void onError(Response<BaseResponseBean<DecorateTeamBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Call this before showing the dialog, because initData uses it to choose between edit mode
     * and add mode.
     */
    public void setTeamBean(DecorateTeamBean teamBean) {
        this.teamBean = teamBean;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every request tagged with this dialog, so that late callbacks do not write to
        // views that are being torn down.
        OkGoUtils.cancel(this);
    }
}
