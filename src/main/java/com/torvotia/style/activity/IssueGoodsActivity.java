/*
 * Runs a screen that creates a new goods listing or, when started with a "detail_id" extra, loads
 * and edits an existing one, from cover pictures, name, price, category and rich-text content.
 * Submitting runs a chain of steps through uiHandler: images inside the editor go to object
 * storage first and their local paths in the HTML are swapped for remote URLs, then the cover
 * pictures are posted as a multipart upload, and only then is the add or edit request sent. The
 * shared fields goodsName, goodsPrice, categoryId, content and fileDatas carry values from
 * prepareIssue through the callbacks into issueGoods or editGoods. The grid list mediaDatas always
 * ends with a null entry that draws the "add" tile.
 */
package com.torvotia.style.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.torvotia.style.bean.GoodsCategoryBean;
import com.torvotia.style.bean.GoodsDetailBean;
import com.torvotia.style.bean.ImageBean;
import com.torvotia.style.bean.UploadFileBean;
import com.torvotia.style.bean.UploadFileJson;
import com.torvotia.style.callback.IOssCallBack;
import com.torvotia.style.callback.JsonCallback;
import com.torvotia.style.callback.PickerActionCallback;
import com.torvotia.style.utils.DensityUtils;
import com.torvotia.style.utils.FileUtils;
import com.torvotia.style.utils.GlideEngine;
import com.torvotia.style.utils.GsonCovertUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.KeyBoardUtils;
import com.torvotia.style.utils.MyUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.Oss2Utils;
import com.torvotia.style.utils.PickerUtils;
import com.torvotia.style.utils.StringUtils;
import com.rex.editor.view.RichEditorNew;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IssueGoodsActivity extends BaseActivity {
    /**
     * Filled by getDetailData in edit mode and read only by loadGoodsData.
     */
    GoodsDetailBean detailBean;
    //图片选择请求码与上传消息类型
    public static final int MEDIA_COVER = 11;
    /**
     * Request codes passed to PictureSelector.forResult and matched again in onActivityResult.
     */
    public static final int MEDIA_EDITOR = 12;
    /**
     * Message codes for uiHandler; each async step posts one to start the next step or to report
     * the outcome on the main thread.
     */
    public static final int UPLOAD_GOODS_RESOURCE_SUCCESS = 33;
    public static final int UPLOAD_EDITOR_RESOURCE_SUCCESS = 34;
    public static final int UPLOAD_SUBMIT_SUCCESS = 35;
    public static final int UPLOAD_SUBMIT_FAIL = 36;
    @BindView(R.id.rv_media_list)
    RecyclerView recyclerView;
    @BindView(R.id.re_editor)
    RichEditorNew richEditor;
    @BindView(R.id.sv_scroll_view)
    ScrollView scrollView;
    @BindView(R.id.tv_category)
    TextView categoryTv;
    @BindView(R.id.et_goods_price)
    EditText goodsPriceEt;
    @BindView(R.id.et_goods_name)
    EditText goodsNameEt;
    @BindView(R.id.bt_issue)
    Button issueBtn;
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.tv_tip)
    TextView refuesTipTv;
    BaseQuickAdapter adapter;
    List<GoodsCategoryBean> categoryDatas = new ArrayList<>();
    String detailId;
    String categoryId;
    String goodsName;
    String goodsPrice;
    String content;
    /**
     * Pictures from the last cover selection; handed back to the selector so earlier picks stay
     * selected, and used to take the old picks out of mediaDatas.
     */
    List<LocalMedia> selectMedias = new ArrayList<>();
    /**
     * Backing list of the grid adapter: picked pictures first, then one trailing null for the add
     * tile.
     */
    List<LocalMedia> mediaDatas = new ArrayList<>();
    /**
     * Server descriptions of the uploaded cover pictures, serialized into the "files" parameter on
     * submit.
     */
    List<UploadFileJson> fileDatas = new ArrayList<>();

    //新增或编辑标记
    boolean isGoodsEdit = false;
    /**
     * Created with no Looper argument while the activity is built on the main thread, so every
     * message is handled there even when the network or storage callbacks that send it run on
     * other threads.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Last upload step finished, so the mode chosen in initData picks the add request
                // or the edit request.
                case UPLOAD_GOODS_RESOURCE_SUCCESS:
                    changeLoadingDialog("", "提交中..", 5);
                    if (isGoodsEdit) {
                        editGoods();
                    } else {
                        issueGoods();
                    }
                    break;
                // Editor images are uploaded and content now holds remote URLs; the cover pictures
                // go next.
                case UPLOAD_EDITOR_RESOURCE_SUCCESS:
                    uploadFile();
                    break;
                case UPLOAD_SUBMIT_SUCCESS:
                    changeLoadingDialog("", "提交成功", 2);
                    break;
                // Any failed step ends here; the chain stops and the next attempt starts again
                // from prepareIssue.
                case UPLOAD_SUBMIT_FAIL:
                    changeLoadingDialog("", "上传失败", "重新上传", 1, null);
                    break;
            }
        }
    };

    /**
     * 最大选择数
     */
    int selectmaxNum = 4;

    /**
     * Runs in addition to the base status bar setup, adding only the keyboard handling.
     */
    @Override
    protected void configurationStatusBar() {
        super.configurationStatusBar();
        //使用键盘解决，不覆盖底部输入框
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    /**
     * initView must run first because initData adds the placeholder item and calls
     * notifyDataSetChanged on the adapter made there.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_goods);
        initView();
        initData();
    }

    /**
     * 初始化视图信息
     */
    private void initView() {
        richEditor.setHint("请输入内容..");
        richEditor.setFontSize(14);
        // A null item is the add tile and gets the add icon with no delete button; any other item
        // shows its picture and a delete button that fires the child-click listener.
        adapter = new BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_media_resource, mediaDatas) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, LocalMedia item) {
                if (item == null) {
                    holder.setGone(R.id.ib_delete, false);
                    holder.setImageResource(R.id.iv_picture, R.mipmap.btn_tianjia);
                } else {
                    holder.addOnClickListener(R.id.ib_delete);
                    holder.setGone(R.id.ib_delete, true);
                    ImageLoaderUtils.loadImage(IssueGoodsActivity.this, item.getPath(), holder.<ImageView>getView(R.id.iv_picture));
                }
            }
        };
        // Three columns with 15dp gaps; the false flag leaves out spacing at the outer edges.
        int space = DensityUtils.dp2px(this, 15);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, space, false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Only the trailing null tile opens the selector; clicks on picked pictures do nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击添加项时打开图片选择
                if (mediaDatas.get(position) == null) {
                    showMediaSelector();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showToast("删除了");
                // The picture also leaves selectMedias, so the next selector session no longer
                // shows it as picked and onActivityResult does not try to remove it again.
                selectMedias.remove(mediaDatas.get(position));
                // Removes the entry from mediaDatas, the list handed to the adapter, and refreshes
                // the grid.
                adapter.remove(position);
            }
        });
    }

    /**
     * Toolbar buttons act on the rich editor, the category text opens the picker, and the issue
     * button starts validation and upload.
     */
    @OnClick({R.id.bt_picture, R.id.bt_style, R.id.bt_line, R.id.bt_keyboard, R.id.tv_category, R.id.bt_issue})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_picture:
                showEditorMediaSelector();
                break;
            case R.id.bt_line:
                insertLine();
                break;
            case R.id.bt_style:
                changeStyle(view);
                break;
            case R.id.bt_keyboard:
                keyBoardManager();
                break;
            case R.id.tv_category:
                showCategoryPickerView();
                break;
            case R.id.bt_issue:
                prepareIssue();
                break;
        }
    }

    /**
     * 初始化
     */
    private void initData() {
        navTitleTv.setText("发布商品");
        // Placeholder for the add tile; with it, a list size of 1 means that no picture was
        // picked.
        mediaDatas.add(null);
        adapter.notifyDataSetChanged();
        // In edit mode the grid still starts with only the add tile, because loadGoodsData fills
        // in no pictures, so saving needs cover pictures picked again.
        detailId = getIntent().getStringExtra("detail_id");
        if (!StringUtils.isEmpty(detailId)) {
            isGoodsEdit = true;
            navTitleTv.setText("编辑商品");
            issueBtn.setText("保存");
            refuesTipTv.setVisibility(View.VISIBLE);
            getDetailData();
        }
        // Categories load in both modes; opening the picker before this request returns shows an
        // empty list.
        getCategoryData();
    }

    /**
     * 加载数据
     */
    private void loadGoodsData() {
        // A missing detail leaves nothing to edit, so the screen closes.
        if (detailBean == null) {
            showToast("商品数据数据获取失败");
            finish();
            return;
        }
        goodsNameEt.setText(detailBean.getName());
        goodsPriceEt.setText(detailBean.getPrice());
        categoryTv.setText(detailBean.getCat_name());
        // Setting the id here lets validation pass without the user picking the category again.
        categoryId = detailBean.getGoods_cat_id();
        //加载HTML
        richEditor.setHtml(detailBean.getContent());
        // The tip view was made visible in initData only for edit mode.
        refuesTipTv.setText(detailBean.getReason());
    }

    /**
     * 准备发布
     */
    private void prepareIssue() {
        // Values are captured here and read later by issueGoods or editGoods after the uploads
        // finish.
        goodsName = goodsNameEt.getText().toString().trim();
        goodsPrice = goodsPriceEt.getText().toString().trim();
        content = richEditor.getHtml();
        // Checks run in order and stop at the first miss; the first four scroll back to the top
        // where those fields sit, while the content check does not scroll.
        if (mediaDatas.size() == 1) {
            showToast("请添加商品图片");
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        } else if (StringUtils.isEmpty(goodsName)) {
            showToast("请输入商品名称");
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        } else if (StringUtils.isEmpty(goodsPrice)) {
            showToast("请输入商品价格");
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        } else if (StringUtils.isEmpty(categoryId)) {
            showToast("请选择商品分类");
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        } else if (StringUtils.isEmpty(content)) {
            showToast("请输入商品简介");
        } else {
            // srcs is a separate copy of the local image sources found in the editor HTML.
            List<String> srcs = new ArrayList<>();
            List<String> resultList = richEditor.getAllSrcAndHref();
            if (!resultList.isEmpty()) {
                srcs.addAll(resultList);
            }
            // With no editor images the storage step is skipped and the cover upload starts at
            // once; otherwise the cover upload runs after the storage step succeeds.
            showLoadingDialog("", "资源上传中..", 5);
            if (resultList == null || resultList.isEmpty()) {
                uploadFile();
            } else {
                uploadEditorFile(srcs);
            }

        }
    }

    /**
     * 展示分类
     */
    private void showCategoryPickerView() {
        // The picker hands back the chosen GoodsCategoryBean; its id is kept for the request and
        // its name is shown.
        PickerUtils pickerUtilView = new PickerUtils(this, new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object object) {
                GoodsCategoryBean categoryBean = (GoodsCategoryBean) object;
                categoryId = categoryBean.getId();
                categoryTv.setText(categoryBean.getCat_name());
            }
        });
        pickerUtilView.showOneOptionPickerView(categoryDatas);
    }

    /**
     * 图片Selector选择
     */
    private void showMediaSelector() {
        // Multiple selection up to selectmaxNum, with camera and compression; preloading
        // selectMedias makes the result the whole new selection, which onActivityResult relies on.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(selectmaxNum)
                .selectionMode(PictureConfig.MULTIPLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .selectionData(selectMedias)
                .isCompress(true)
                .compressQuality(50)
                .cutOutQuality(30)
                .forResult(MEDIA_COVER);
    }

    /**
     * 编辑器中使用图片
     */
    private void showEditorMediaSelector() {
        // Single picture with compression; its compressed path goes into the editor as an image.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .compress(true)
                .cropCompressQuality(30)
                .forResult(MEDIA_EDITOR);
    }

    /**
     * 插入图片
     */
    private void insertImg(String path) {
        richEditor.insertImage(path);
    }

    /**
     * 插入分隔线
     */
    private void insertLine() {
        richEditor.insertLine();
    }

    /**
     * 修改样式
     */
    private void changeStyle(View view) {
        // Index 1 of getCompoundDrawables is the top drawable, which is tinted with the text to
        // show the state.
        Button button = ((Button) view);
        Drawable drawable = button.getCompoundDrawables()[1];
        if (button.isSelected()) {
            button.setSelected(false);
            drawable.setTint(getResources().getColor(R.color.color_bg_19));
            button.setTextColor(getResources().getColor(R.color.color_text_22));
        } else {
            button.setSelected(true);
            drawable.setTint(getResources().getColor(R.color.color_bg_3));
            button.setTextColor(getResources().getColor(R.color.color_bg_3));
        }
        // Each click flips the button look and calls setBold once, so the look tracks bold only
        // while the two change together.
        richEditor.setBold();
    }

    /**
     * 键盘管理
     */
    private void keyBoardManager() {
        // The editor gets focus first so that the opened keyboard types into it.
        richEditor.focusEditor();
        KeyBoardUtils.openKeyboard(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed selections leave the state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MEDIA_COVER:
                    // Example: the grid is [A, B, null] and the new result is [A, B, C]; removing
                    // A and B leaves [null], and inserting at 0 gives [A, B, C, null], so the add
                    // tile stays last.
                    mediaDatas.removeAll(selectMedias);
                    selectMedias = PictureSelector.obtainMultipleResult(data);
                    mediaDatas.addAll(0, selectMedias);
                    //更新数据
                    adapter.notifyDataSetChanged();
                    break;
                case MEDIA_EDITOR:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    if (!localMedia.isEmpty()) {
                        // The compressed local path goes into the HTML; prepareIssue later finds
                        // it through getAllSrcAndHref and the storage upload swaps it for a remote
                        // URL.
                        insertImg(localMedia.get(0).getCompressPath());
                    }
                    break;
            }
        }
    }

    /**
     * 获取分类数据
     */
    private void getCategoryData() {
        // Sent with no parameters; each success appends to categoryDatas instead of replacing it.
        Map<String, String> params = new HashMap<>();
        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Goods/getGoodsCat", this, params,
                new JsonCallback<BaseResponseBean<List<GoodsCategoryBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<List<GoodsCategoryBean>>> response) {
                        super.onSuccess(response);
                        categoryDatas.addAll(response.body().list);
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<List<GoodsCategoryBean>>> response) {
                        super.onError(response);
                        handleError(response);
                    }
                });
    }

    /**
     * 编辑器资源文件上传
     */
    private void uploadEditorFile(List<String> fileList) {
        List<UploadFileBean> fileBeans = new ArrayList<>();
        for (String path : fileList) {
            // The object key is the "Uploads/Images/" prefix plus a name derived from the local
            // path; the local path itself is kept as picPath.
            String ossKey = "Uploads/Images/" + MyUtils.getOSSObjectName(path);
            String fileName = FileUtils.getFileName(path);
            UploadFileBean fileBean = new UploadFileBean();
            fileBean.setOssKey(ossKey);
            fileBean.setPicName(fileName);
            fileBean.setPicPath(path);
            fileBeans.add(fileBean);
        }
        Oss2Utils.getInstance().uploadDatas(fileBeans, new IOssCallBack() {
            @Override
            public void progress(int progress) {
                Log.i("上传进度", "" + progress);
            }

            @Override
            public void success(Map<String, Object> successMap, List<String> failList) {
                // The success map is read and content is changed on the main thread, the same
                // thread that set content in prepareIssue.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Set<String> sets = successMap.keySet(); // 得到全部的KEY
                        for (String key : sets) {
                            String ossReKey = (String) successMap.get(key);
                            // Each map key is a local path as it appears in the HTML, and its
                            // value is the stored key; String.replace swaps every occurrence of
                            // that path for the host plus that key.
                            content = content.replace(key, "https://oss.shop.example" + ossReKey);
                        }
                        Log.i("上传圈城", "1");
                        Log.i("上传圈城-编辑器", content);
                        Message message = uiHandler.obtainMessage();
                        message.what = UPLOAD_EDITOR_RESOURCE_SUCCESS;
                        uiHandler.sendMessage(message);
                    }
                });

            }

            @Override
            public void failure(Map<String, Object> failMap, List<String> failList) {
                // A storage failure posts UPLOAD_SUBMIT_FAIL, so the cover upload and the submit
                // request are not run.
                Message message = uiHandler.obtainMessage();
                message.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(message);
            }
        });
    }


    /**
     * 上传文件
     */
    private void uploadFile() {
        // A retry uploads the pictures again, so the entries of an earlier attempt are dropped.
        fileDatas.clear();
        // Only compressed paths are sent, so each picked item needs a compress path, which the
        // isCompress setting of the selector provides.
        List<File> files = new ArrayList<>();
        //将路径转为File对象
        for (LocalMedia item : mediaDatas) {
            // Skips the trailing add-tile placeholder.
            if (item == null) {
                continue;
            }
            String picPath = item.getCompressPath();
            files.add(new File(picPath));
        }
        // All cover files go in one multipart request under the repeated field "img[]".
        OkGoUtils.uploadRequest("https://api.shop.example/index.php?s=/ApiV2/default/uploadImages", this, "img[]", files,
                new JsonCallback<BaseResponseBean<List<ImageBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<List<ImageBean>>> response) {
                        super.onSuccess(response);
                        Log.i("返回", response.toString());
                        List<ImageBean> items = response.body().list;
                        for (ImageBean item : items) {
                            // Each returned image becomes a file entry with type, image address,
                            // an empty third value and extension.
                            UploadFileJson fileJson = new UploadFileJson(item.getType(), item.getImg(), "", item.getExt());
                            fileDatas.add(fileJson);
                        }
                        // The list is reversed after it is filled; for a response [x, y, z],
                        // fileDatas becomes [z, y, x].
                        Collections.reverse(fileDatas);
                        Message message = uiHandler.obtainMessage();
                        message.what = UPLOAD_GOODS_RESOURCE_SUCCESS;
                        uiHandler.sendMessage(message);
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<List<ImageBean>>> response) {
                        super.onError(response);
                        Log.i("失败", response.toString());
                        // A failed cover upload reports failure and sends neither the add nor the
                        // edit request.
                        Message message = uiHandler.obtainMessage();
                        message.what = UPLOAD_SUBMIT_FAIL;
                        uiHandler.sendMessage(message);
                    }
                });
    }

    /**
     * 添加
     */
    private void issueGoods() {
        // Sends the fields captured in prepareIssue with an empty remark and the uploaded pictures
        // as JSON; success or error is reported through uiHandler.
        Map<String, String> params = new HashMap<>();
        params.put("name", goodsName);
        params.put("price", goodsPrice);
        params.put("cat_id", categoryId);
        params.put("content", content);
        params.put("remark", "");
        // fileDatas has been filled by the cover upload callback just before this runs.
        params.put("files", GsonCovertUtils.toJson(fileDatas));
        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Goods/addGoods", this, params,
                new JsonCallback<BaseResponseBean<Void>>() {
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
     * 编辑数据
     */
    private void editGoods() {
        // Same fields as issueGoods plus the id of the goods being edited.
        Map<String, String> params = new HashMap<>();
        params.put("id", detailId);
        params.put("name", goodsName);
        params.put("price", goodsPrice);
        params.put("cat_id", categoryId);
        params.put("content", content);
        params.put("remark", "");
        params.put("files", GsonCovertUtils.toJson(fileDatas));
        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Goods/editGoods", this, params,
                new JsonCallback<BaseResponseBean<Void>>() {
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
     * 获取商品详情数据
     */
    private void getDetailData() {
        // The detail object comes back in the list field of the response and is passed straight to
        // loadGoodsData.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", detailId);
        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Goods/getGoods", this, params,
                new JsonCallback<BaseResponseBean<GoodsDetailBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<GoodsDetailBean>> response) {
                        super.onSuccess(response);
                        detailBean = response.body().list;
                        loadGoodsData();
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<GoodsDetailBean>> response) {
                        super.onError(response);
                        handleError(response);
                    }
                });

    }

}
