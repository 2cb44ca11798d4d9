/*
 * Lets the user publish a new design case or edit an existing one. The user picks up to nine
 * images, types a community name, area and description, and chooses a room type, style and
 * optional designer from lists fetched from the server at start. The image grid is backed by
 * mediaDatas, whose null entry is kept last and acts as the add button. Submitting runs in two
 * stages: prepareIssue validates the form and uploadFile sends the compressed images. On upload
 * success uiHandler calls issueExample or editExample with the uploaded file list serialized as
 * JSON. A "case_id" extra switches the screen to edit mode and fills the fields from the case
 * detail request.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.DesignerBean;
import com.torvotia.style.bean.ExampleDetailBean;
import com.torvotia.style.bean.ImageBean;
import com.torvotia.style.bean.RoomTypeTagBean;
import com.torvotia.style.bean.StyleTagBean;
import com.torvotia.style.bean.UploadFileJson;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.callback.PickerActionCallback;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.GlideEngine;
import com.torvotia.style.utils.GsonCovertUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.PickerUtils;
import com.torvotia.style.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IssueExampleActivity extends BaseActivity {

    @BindView(R.id.et_community)
    EditText communityEt;
    @BindView(R.id.tv_area)
    TextView areaTv;
    @BindView(R.id.tv_tag)
    TextView styleTv;
    @BindView(R.id.tv_room_style)
    TextView rootTypeTv;
    @BindView(R.id.et_intro)
    EditText introEt;
    @BindView(R.id.bt_issue)
    Button issueBtn;
    @BindView(R.id.rv_media_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.tv_designer)
    TextView designerTv;
    @BindView(R.id.tv_tip)
    TextView refuesTipTv;//审核不通过的理由
    @BindView(R.id.nsv_scroll_view)
    NestedScrollView scrollView;

    List<RoomTypeTagBean> roomTypeTagDatas = new ArrayList<>();
    List<StyleTagBean> styleTagDatas = new ArrayList<>();
    List<DesignerBean> designerTagDatas = new ArrayList<>();

    /**
     * Last result returned by the picker. It is handed back through selectionData so earlier picks
     * appear checked, and onActivityResult removes these objects from mediaDatas before adding a
     * new result.
     */
    List<LocalMedia> selectMedias = new ArrayList<>();
    /**
     * Rows shown in the grid: the selected images first, then one null entry that the adapter
     * draws as the add tile. prepareIssue treats a size of 1 as no images chosen.
     */
    List<LocalMedia> mediaDatas = new ArrayList<>();

    /**
     * Rebuilt from each upload response and serialized as the "files" parameter of the add or edit
     * request.
     */
    List<UploadFileJson> fileDatas = new ArrayList<>();

    String community;
    /**
     * roomTypeId and sytleId are set only by the pickers or by loadExampleData; prepareIssue
     * checks these ids, not the label text.
     */
    String roomTypeId;
    String sytleId;
    String acreage;
    String intro;
    String caseId;//案例Id,如果为有值则为编辑案例
    String designerId;

    BaseQuickAdapter adapter;
    boolean isExampleEdit = false;//是否为编辑案例
    ExampleDetailBean exampleBean;//案例详情信息


    @Override
    protected void configurationStatusBar() {
        super.configurationStatusBar();
        // keyboardEnable(true) has the ImmersionBar library adjust the layout for the soft
        // keyboard over the input fields.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_example);
        // initView must run first, because initData calls adapter.notifyDataSetChanged and the
        // adapter is created in initView.
        initView();
        initData();
    }

    private void initView() {
        adapter = new BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_media_resource, mediaDatas) {

            @Override
            protected void convert(BaseViewHolder holder, LocalMedia item) {
                if (item == null) {//标识最后 一个
                    // The placeholder hides the delete button and shows the add icon. Only real
                    // images register the delete child click handled below.
                    holder.setGone(R.id.ib_delete, false);
                    holder.setImageResource(R.id.iv_picture, R.mipmap.btn_tianjia);
                } else {
                    holder.addOnClickListener(R.id.ib_delete);
                    holder.setGone(R.id.ib_delete, true);

                    // Displays the original picked path, while uploadFile sends getCompressPath.
                    ImageLoaderUtils.loadImage(IssueExampleActivity.this, item.getPath(), (ImageView) holder.getView(R.id.iv_picture));
                }
            }
        };
        int spacing = DensityUtils.dp2px(this, 15);
        // Three columns with 15 dp gaps between cells; false leaves no spacing on the outer edges.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the trailing null tile opens the picker; tapping an existing image does
                // nothing.
                if (mediaDatas.get(position) == null) {
                    showMediaSelector();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is also removed from selectMedias, so the next time the picker opens it
                // is not shown as preselected.
                selectMedias.remove(mediaDatas.get(position));
                adapter.remove(position);
            }
        });
    }

    @OnTextChanged(value = R.id.et_intro, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void afterContentTextChanged(Editable s) {
        // Keeps the description at 500 characters. The test uses the trimmed length, but the cut
        // uses the raw text. For example, 520 characters with no outer spaces become the first
        // 500, with the cursor at the end. setText fires this listener again, but the new text is
        // at most 500 characters, so it stops there.
        if (s.toString().trim().length() > 500) {
            introEt.setText(s.toString().substring(0, 500));
            introEt.setSelection(500);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("您最多能输入500个字");
                }
            });
        }
    }

    @OnClick({R.id.tv_room_style, R.id.tv_tag, R.id.tv_designer, R.id.bt_issue})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_room_style:
                showRoomTypePickerView();
                break;
            case R.id.tv_tag:
                showStylePickerView();
                break;
            case R.id.tv_designer:
                showDesignerPickerView();
                break;
            case R.id.bt_issue:
                prepareIssue();
                break;
            default:
                break;
        }
    }

    private void initData() {
        navTitleTv.setText("发布案例");
        // Adds the null placeholder before any image exists, so the grid starts with only the add
        // tile and later picks are inserted ahead of it.
        mediaDatas.add(null);
        adapter.notifyDataSetChanged();

        // A non-empty "case_id" extra switches to edit mode. The title, button text and
        // rejection-reason view change, and the case detail is fetched.
        caseId = getIntent().getStringExtra("case_id");
        if (!StringUtils.isEmpty(caseId)) {
            isExampleEdit = true;
            navTitleTv.setText("编辑案例");
            issueBtn.setText("保存");
            refuesTipTv.setVisibility(View.VISIBLE);
            getDetailData();
        }
        // The three option lists load with no ordering between them. A picker opened before its
        // list arrives gets whatever has been appended so far.
        getStyleData();
        getRoomTypeData();
        getDesignerList();
    }

    private void loadExampleData() {
        // A missing detail object closes the screen instead of leaving empty edit fields.
        if (exampleBean == null) {
            finish();
            return;
        }
        communityEt.setText(exampleBean.getTitle());
        areaTv.setText(exampleBean.getAcreage());
        styleTv.setText(exampleBean.getStyle_name());
        rootTypeTv.setText(exampleBean.getApart_name());
        introEt.setText(exampleBean.getRemark());
        refuesTipTv.setText(exampleBean.getReason());
        // Only the room type and style ids are restored; mediaDatas and designerId are not
        // touched. In edit mode, images must therefore be picked again before prepareIssue accepts
        // the form.
        roomTypeId = exampleBean.getApartment_id();
        sytleId = exampleBean.getStyle_id();
    }

    /**
     * 准备提交案例发布
     */
    private void prepareIssue() {
        community = communityEt.getText().toString().trim();
        acreage = areaTv.getText().toString().trim();
        intro = introEt.getText().toString().trim();
        // Checks run in this order and stop at the first failure with a toast. All but the
        // description check also scroll to the top. The designer is never checked, so it stays
        // optional.
        if (mediaDatas.size() == 1) {
            showToast("请添加案例图片");
            scrollView.fullScroll(NestedScrollView.FOCUS_UP);
        } else if (StringUtils.isEmpty(community)) {
            showToast("请输入小区名称");
            scrollView.fullScroll(NestedScrollView.FOCUS_UP);
        } else if (StringUtils.isEmpty(roomTypeId)) {
            showToast("请选择户型");
            scrollView.fullScroll(NestedScrollView.FOCUS_UP);
        } else if (StringUtils.isEmpty(sytleId)) {
            showToast("请选择风格类型");
            scrollView.fullScroll(NestedScrollView.FOCUS_UP);
        } else if (StringUtils.isEmpty(acreage)) {
            showToast("请输入房屋面积");
            scrollView.fullScroll(NestedScrollView.FOCUS_UP);
        } else if (StringUtils.isEmpty(intro)) {
            showToast("请输入案例描述");
        } else {
            // The loading dialog opened here is later updated only through uiHandler messages.
            showLoadingDialog("", "资源上传中..", 5);
            uploadFile();
        }
    }

    int selectmaxNum = 9;

    /**
     * 调用系统相册选择图片
     */
    private void showMediaSelector() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(selectmaxNum)
                .selectionMode(PictureConfig.MULTIPLE)//多图还是单图
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .selectionData(selectMedias)
                .isCompress(true)
                .compressQuality(50)
                .cutOutQuality(30)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 显示数据选择器-户型
     */
    private void showRoomTypePickerView() {
        // Confirming a choice stores its id, used for validation and submission, and shows its
        // name in the field.
        new PickerUtils<RoomTypeTagBean>(this, new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object o) {
                RoomTypeTagBean option = (RoomTypeTagBean) o;
                roomTypeId = option.getId();
                rootTypeTv.setText(option.getName());
            }
        }).showOneOptionPickerView(roomTypeTagDatas);
    }

    /**
     * 显示数据选择器-风格
     */
    private void showStylePickerView() {
        new PickerUtils<StyleTagBean>(this, new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object o) {
                StyleTagBean option = (StyleTagBean) o;
                sytleId = option.getId();
                styleTv.setText(option.getCat_name());
            }
        }).showOneOptionPickerView(styleTagDatas);
    }

    /**
     * 显示数据选择器-设计师
     */
    private void showDesignerPickerView() {
        // The designer id is optional; the add and edit requests pass it through
        // StringUtils.security.
        new PickerUtils<DesignerBean>(this, new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object o) {
                DesignerBean option = (DesignerBean) o;
                designerId = option.getId();
                designerTv.setText(option.getNickname());
            }
        }).showOneOptionPickerView(designerTagDatas);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the image-pick request is handled; anything else leaves the
        // grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图片选择
                    // Removing the previous pick first and inserting the new one at index 0 keeps
                    // each image once and the null tile last. For example, [A, B, null] with a new
                    // result [A, C] becomes [null], then [A, C, null].
                    mediaDatas.removeAll(selectMedias);
                    selectMedias = PictureSelector.obtainMultipleResult(data);
                    mediaDatas.addAll(0, selectMedias);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 获取户型列表
     */
    private void getRoomTypeData() {
        String url = "https://api.stylecase.example/index.php?s=/ApiV2/Case/getApartment";
        Map<String, String> params = new HashMap<>();
        OkGoUtils.postRequest(url, this, params, new JsonCallback<BaseResponseBean<List<RoomTypeTagBean>>>() {

            @Override
            public void onSuccess(Response<BaseResponseBean<List<RoomTypeTagBean>>> response) {
                super.onSuccess(response);
                // Results are appended; this request runs once, from initData.
                roomTypeTagDatas.addAll(response.body().list);
            }

            @Override
            public void onError(Response<BaseResponseBean<List<RoomTypeTagBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 获取风格列表
     */
    private void getStyleData() {
        String url = "https://api.stylecase.example/index.php?s=/ApiV2/Case/getStyle";
        Map<String, String> params = new HashMap<>();
        OkGoUtils.postRequest(url, this, params, new JsonCallback<BaseResponseBean<List<StyleTagBean>>>() {

            @Override
            public void onSuccess(Response<BaseResponseBean<List<StyleTagBean>>> response) {
                super.onSuccess(response);
                styleTagDatas.addAll(response.body().list);
            }

            @Override
            public void onError(Response<BaseResponseBean<List<StyleTagBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 获取设计师列表
     */
    private void getDesignerList() {
        String url = "https://api.stylecase.example/index.php?s=/ApiV2/Case/getDesignerList";
        Map<String, String> params = new HashMap<>();
        OkGoUtils.postRequest(url, this, params, new JsonCallback<BaseResponseBean<List<DesignerBean>>>() {

            @Override
            public void onSuccess(Response<BaseResponseBean<List<DesignerBean>>> response) {
                super.onSuccess(response);
                List<DesignerBean> list = response.body().list;
                // An empty or missing designer list hides the designer field, so no designer can
                // be chosen and designerId stays null.
                if (list == null || list.isEmpty()) {
                    designerTv.setVisibility(View.GONE);
                } else {
                    designerTv.setVisibility(View.VISIBLE);
                    designerTagDatas.addAll(response.body().list);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<DesignerBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 通过后台上传案例图片,
     */
    private void uploadFile() {
        // Cleared first so a second upload attempt does not append to the earlier file list.
        fileDatas.clear();
        List<File> originalFiles = new ArrayList<>();
        // The null placeholder is skipped, so only picked images go into the upload.
        for (LocalMedia media : mediaDatas) {
            if (media == null) {
                continue;
            }
            String path = media.getCompressPath();
            originalFiles.add(new File(path));
        }
        OkGoUtils.uploadRequest("https://api.stylecase.example/index.php?s=/ApiV2/default/uploadImages", this, "img[]", originalFiles, new JsonCallback<BaseResponseBean<List<ImageBean>>>() {

            @Override
            public void onSuccess(Response<BaseResponseBean<List<ImageBean>>> response) {
                super.onSuccess(response);
                List<ImageBean> uploads = response.body().list;
                for (ImageBean bean : uploads) {
                    // Each returned image becomes an UploadFileJson built from its type, image
                    // value and extension, with an empty third field.
                    UploadFileJson file = new UploadFileJson(bean.getType(), bean.getImg(), "", bean.getExt());
                    fileDatas.add(file);
                }
                //将集合逆序
                Collections.reverse(fileDatas);

                // The submit request is not called here; uiHandler gets the message, updates the
                // dialog and picks add or edit.
                Message message = uiHandler.obtainMessage();
                message.what = UPLOAD_EXAMPLE_RESOURCE_SUCCESS;
                uiHandler.sendMessage(message);
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ImageBean>>> response) {
                super.onError(response);
                Log.i("失败", response.toString());
                // An upload failure sends the same message as a failed submit, so both show one
                // failure dialog.
                Message message = uiHandler.obtainMessage();
                message.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(message);
            }
        });

    }

    /**
     * 发布案例
     */
    private void issueExample() {
        String url = "https://api.stylecase.example/index.php?s=/ApiV2/Case/addCase";
        Map<String, String> params = new HashMap<>();
        // Values come from the fields prepareIssue just validated, and "files" comes from
        // fileDatas filled by the upload.
        params.put("title", community);
        params.put("style_id", sytleId);
        params.put("acreage", acreage);
        params.put("apartment_id", roomTypeId);
        params.put("designer_id", StringUtils.security(designerId));
        params.put("remark", intro);
        params.put("files", GsonCovertUtils.toJson(fileDatas));
        Log.i("json的图片路劲--", GsonCovertUtils.toJson(fileDatas));
        OkGoUtils.postRequest(url, this, params, new JsonCallback<BaseResponseBean<Void>>() {

            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                Message message = uiHandler.obtainMessage();
                message.what = UPLOAD_SUBMIT_SUCCESS;
                uiHandler.sendMessage(message);
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                handleError(response);
                Message message = uiHandler.obtainMessage();
                message.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(message);
            }
        });
    }

    /**
     * 编辑案例
     */
    private void editExample() {
        String url = "https://api.stylecase.example/index.php?s=/ApiV2/Case/editCase";
        Map<String, String> params = new HashMap<>();
        // Same parameters as issueExample plus "id", which names the case being edited.
        params.put("id", caseId);
        params.put("title", community);
        params.put("style_id", sytleId);
        params.put("acreage", acreage);
        params.put("apartment_id", roomTypeId);
        params.put("designer_id", StringUtils.security(designerId));
        params.put("remark", intro);
        params.put("files", GsonCovertUtils.toJson(fileDatas));
        OkGoUtils.postRequest(url, this, params, new JsonCallback<BaseResponseBean<Void>>() {

            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                Message message = uiHandler.obtainMessage();
                message.what = UPLOAD_SUBMIT_SUCCESS;
                uiHandler.sendMessage(message);
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                handleError(response);
                Message message = uiHandler.obtainMessage();
                message.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(message);
            }
        });
    }

    /**
     * 获取详情信息
     */
    private void getDetailData() {
        String url = "https://api.stylecase.example/index.php?s=/ApiV2/Case/getCase";
        Map<String, String> params = new HashMap<>();
        // The response body's list field holds a single case object, which loadExampleData applies
        // to the form.
        params.put("case_id", caseId);
        OkGoUtils.postRequest(url, this, params, new DialogCallback<BaseResponseBean<ExampleDetailBean>>(this) {

            @Override
            public void onSuccess(Response<BaseResponseBean<ExampleDetailBean>> response) {
                super.onSuccess(response);
                exampleBean = response.body().list;
                loadExampleData();
            }

            @Override
            public void onError(Response<BaseResponseBean<ExampleDetailBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * Message codes passed from the network callbacks to uiHandler and compared only in its
     * handleMessage.
     */
    public static final int UPLOAD_EXAMPLE_RESOURCE_SUCCESS = 34;
    public static final int UPLOAD_SUBMIT_SUCCESS = 35;
    public static final int UPLOAD_SUBMIT_FAIL = 36;


    /**
     * Built with the no-argument constructor while the activity object is created, so it uses that
     * thread's Looper, the main thread. The dialog changes and the follow-up request therefore run
     * there.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_SUBMIT_SUCCESS:
                    changeLoadingDialog("", "提交成功", 2);
                    break;
                case UPLOAD_SUBMIT_FAIL:
                    changeLoadingDialog("", "上传失败", "重新上传", 1, null);
                    break;
                case UPLOAD_EXAMPLE_RESOURCE_SUCCESS:
                    // The images have been uploaded at this point. The dialog switches to the
                    // submitting text, and isExampleEdit, set in initData, chooses editExample or
                    // issueExample.
                    changeLoadingDialog("", "提交中..", 5);
                    if (isExampleEdit) {
                        editExample();
                    } else {
                        issueExample();
                    }
                    break;
                default:
                    break;
            }
        }

    };
}
