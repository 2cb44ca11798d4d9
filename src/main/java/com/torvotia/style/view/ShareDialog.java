/*
 * Shows a bottom sheet of three share channels in a three-column grid. Tapping one dismisses the
 * sheet and opens the system share chooser with text built from the ShareParams given to
 * newInstance. The params travel in the fragment arguments under "params" and are read in
 * initData. initView creates the adapter over shareItems and initData fills that list and notifies
 * the adapter, so initView must run first.
 */
package com.torvotia.style.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseFragmentDialog;
import com.torvotia.style.bean.GeneralItemBean;
import com.torvotia.style.bean.ShareParams;
import com.torvotia.style.decoration.SpaceItemDecoration;
import com.torvotia.style.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 分享选择列表
 * </pre>
 */
public class ShareDialog extends BaseFragmentDialog {

    @BindView(R.id.rv_share_list_view)
    RecyclerView recyclerView;

    BaseQuickAdapter adapter;
    List<GeneralItemBean> shareItems = new ArrayList<>();

    ShareParams shareParams;//分享参数

    @Override
    protected int initLayout() {
        return R.layout.dialog_share;
    }

    public static ShareDialog newInstance(ShareParams params) {
        ShareDialog fragment = new ShareDialog();
        Bundle bundle = new Bundle();
        // Fragment arguments are restored when the fragment is recreated, so the params survive
        // that too; ShareParams must be Serializable to go in the Bundle.
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        setAnimStyle(R.style.bottomDialog);    //设置对话框显示/隐藏动画
        setShowGrivity(Gravity.BOTTOM);   //设置对话框显示位置
        setOutCancel(true);   //是否能被取消

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(15, 15));
        // The adapter holds the same shareItems list, so adding to that list and calling
        // notifyDataSetChanged shows the new items.
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<GeneralItemBean, BaseViewHolder>(R.layout.item_share, shareItems) {
            @Override
            protected void convert(BaseViewHolder helper, GeneralItemBean item) {
                helper.setText(R.id.tv_channel_name, item.getTitle());
                helper.setImageResource(R.id.iv_channel_icon, item.getNormalIcon());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                // The item's title names the channel in the chooser heading.
                startShare(shareItems.get(position).getTitle(), shareItems.get(position).getId());
            }
        });
    }

    @OnClick(R.id.bt_cancel)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void initData(Context context) {
        //加入分享渠道
        shareItems.add(new GeneralItemBean(1001, "微信好友", "Wechat.NAME", R.mipmap.icon_weixinhaoyou));
        shareItems.add(new GeneralItemBean(1004, "微信朋友圈", " WechatMoments.NAME", R.mipmap.icon_penyouquan));
        shareItems.add(new GeneralItemBean(1002, "QQ好友", "QQ.NAME", R.mipmap.icon_qqhaoyou));
        adapter.notifyDataSetChanged();
        // getArguments is null for a dialog not made through newInstance, so this line depends on
        // that factory.
        shareParams = (ShareParams) getArguments().getSerializable("params");
        if (shareItems == null) {
            dismiss();
        }
    }

    /**
     * The social apps' SDKs are not on this host: the chosen channel opens Android's own share sheet
     * with the title, and the text, the image's link and the page's link.
     */
    private void startShare(String channelName, final int channelId) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareParams.getTitle());
        // The text is built line by line: the content, then the image link if it is not empty,
        // then the page link.
        String text = StringUtils.security(shareParams.getContent());
        if (!StringUtils.isEmpty(shareParams.getImageUrl())) {
            text += "\n" + shareParams.getImageUrl();
        }
        // trim removes a leading line break when the earlier parts are empty. If the content comes
        // out as "Nice", there is no image and the url is "u", the text is "Nice\nu".
        send.putExtra(Intent.EXTRA_TEXT, (text + "\n" + shareParams.getUrl()).trim());
        // Every app that accepts text/plain is offered, and the channel only shapes the heading,
        // such as 分享到QQ好友.
        startActivity(Intent.createChooser(send, "分享到" + channelName));
    }


}
