/*
 * Binds a list of ExampleBean rows into three layouts chosen by item type: 1 is a case row with
 * cover, title, tags and author, 2 is an advert image, and 3 is a video player row. A status of
 * "2" or "0" puts a red marker before the title through Html.fromHtml. Here the title is drawn in
 * #888888, not the #222222 used by the other list adapters.
 */
package com.torvotia.style.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvotia.style.R;
import com.torvotia.style.bean.AdvertBean;
import com.torvotia.style.bean.ExampleBean;
import com.torvotia.style.bean.FilesBean;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.ScaleImageView;

import java.util.List;

public class DecorateExampleAdapter extends BaseMultiItemQuickAdapter<ExampleBean, BaseViewHolder> {
    public DecorateExampleAdapter(Context context,List data) {
        super(data);
        addItemType(1, R.layout.item_home_decorate_example);
        addItemType(2, R.layout.item_list_advert);
        addItemType(3, R.layout.item_video_decorate_example);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExampleBean exampleBean) {
        //具体建造过程
        switch (holder.getItemViewType()) {
            case 1:
                String showTitle = exampleBean.getTitle();
                if(StringUtils.security(exampleBean.getStatus()).equals("2")){
                    showTitle = "<font color=\"#FF1C1C\">【已驳回】</font><font color=\"#888888\">"+exampleBean.getTitle()+"</font>";
                }else if(StringUtils.security(exampleBean.getStatus()).equals("0")){
                    showTitle = "<font color=\"#FF1C1C\">【审核中】</font><font color=\"#888888\">"+exampleBean.getTitle()+"</font>";
                }
                holder.setText(R.id.tv_title, Html.fromHtml(showTitle));
                // The tag rows show apart_name and style_name, each after a "#".
                holder.setText(R.id.tv_p_tag, "#" + exampleBean.getApart_name());
                holder.setText(R.id.tv_tag, "#" + exampleBean.getStyle_name());
                holder.setText(R.id.tv_name, exampleBean.getName());
                // The avatar falls back to img_default_logo here, not the img_default_ivator used
                // elsewhere.
                ImageLoaderUtils.loadCircleImage(mContext, exampleBean.getLogo(), R.mipmap.img_default_logo, (ImageView)holder.getView(R.id.iv_logo));
                ScaleImageView imageView = (ScaleImageView) holder.getView(R.id.iv_cover);
                FilesBean filesBean = exampleBean.getFiles();
                // A null FilesBean resets the size, so the cover shows the default image.
                if (filesBean != null) {
                    imageView.setInitSize(filesBean.getWidth(), filesBean.getHeight());
                    ImageLoaderUtils.loadRoundCircleImage(mContext, filesBean.getImg(), 10, R.mipmap.img_default_v_example, imageView);
                    Log.i("图片数据", filesBean.getImg());
                } else {
                    imageView.setInitSize(0, 0);
                    imageView.setImageResource(R.mipmap.img_default_v_example);
                }
                break;
            case 2:
                // Advert rows read wide and high from the AdvertBean and pass them to the
                // ScaleImageView before loading its image, with rounding 10 and the example
                // default image.
                AdvertBean advertBeanItem = exampleBean.getAdvertBean();
                ScaleImageView imageView2 = (ScaleImageView) holder.getView(R.id.iv_cover);
                imageView2.setInitSize(advertBeanItem.getWide(), advertBeanItem.getHigh());
                ImageLoaderUtils.loadRoundCircleImage(mContext, advertBeanItem.getFile_path(), 10, R.mipmap.img_default_v_example, imageView2);
                break;
            case 3:
                // This row does not read the ExampleBean. The player gets a fixed source and
                // title, and a fixed thumbnail is loaded into its thumbImageView with rounding 0.
                JzvdStd jzVideoPlayerStd = holder.getView(R.id.jz_video);
                jzVideoPlayerStd.setUp(
                        "http://jzvd.nathen.cn/c6e3dc12a1154626b3476d9bf3bd7266/6b56c5f0dc31428083757a45764763b0-5287d2089db37e62345123a1be272f8b.mp4"
                        , "眼睛");
                ImageLoaderUtils.loadRoundCircleImage(mContext,"http://p.qpic.cn/videoyun/0/2449_43b6f696980311e59ed467f22794e792_1/640"
                        , 0, R.mipmap.img_default_v_example, jzVideoPlayerStd.thumbImageView);
                break;
        }
    }
}
