/*
 * Binds a mixed list of StrategyBean rows into three layouts chosen by each item's type: 2 is a
 * diary row with a grid of images, 1 is a strategy row with a single cover, and 3 is an advert
 * image. Types 1 and 2 share the same title and author logic. A status of "2" or "0" puts a red
 * marker before the title through Html.fromHtml. The author's name and avatar come from the logo
 * fields when a logo is set, and from the author fields otherwise.
 */
package com.torvotia.style.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvotia.style.R;
import com.torvotia.style.bean.AdvertBean;
import com.torvotia.style.bean.FilesBean;
import com.torvotia.style.bean.StrategyBean;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.ScaleImageView;

import java.util.List;

public class DecorateDiaryAdapter extends BaseMultiItemQuickAdapter<StrategyBean, BaseViewHolder> {

    public DecorateDiaryAdapter(Context context, List data) {
        super(data);
        // These type numbers must match the item type each StrategyBean reports and the case
        // labels in convert.
        addItemType(2, R.layout.item_home_decorate_diary);
        addItemType(1, R.layout.item_home_decorate_strategy);
        addItemType(3, R.layout.item_list_advert);
    }

    @Override
    protected void convert(BaseViewHolder holder, StrategyBean strategyBean) {
        //具体建造过程
        switch (holder.getItemViewType()) {
            case 2:
                String typeTitle = strategyBean.getTitle();
                // Any status other than "2" or "0" keeps the plain title. For example, status "2"
                // with title "abc" becomes a red 【已驳回】 marker followed by "abc" in #222222.
                if(StringUtils.security(strategyBean.getStatus()).equals("2")){
                    typeTitle  = "<font color=\"#FF1C1C\">【已驳回】</font><font color=\"#222222\">"+strategyBean.getTitle()+"</font>";
                }else if(StringUtils.security(strategyBean.getStatus()).equals("0")){
                    typeTitle = "<font color=\"#FF1C1C\">【审核中】</font><font color=\"#222222\">"+strategyBean.getTitle()+"</font>";
                }
                holder.setText(R.id.tv_title,  Html.fromHtml(typeTitle));
                holder.setText(R.id.tv_des,strategyBean.getContent());
                holder.setText(R.id.tv_p_tag,"#" + strategyBean.getP_tag());
                holder.setText(R.id.tv_tag, "#" + strategyBean.getTag());
                // A non-empty logo selects name and logo; otherwise author_name and author_img are
                // shown. Both branches pass img_default_ivator to the loader as the default image.
                if(!StringUtils.isEmpty(strategyBean.getLogo())) {
                    holder.setText(R.id.tv_name, strategyBean.getName());
                    ImageLoaderUtils.loadCircleImage(mContext,strategyBean.getLogo(),R.mipmap.img_default_ivator,(ImageView)holder.getView(R.id.iv_logo));
                }else{
                    holder.setText(R.id.tv_name, strategyBean.getAuthor_name());
                    ImageLoaderUtils.loadCircleImage(mContext,strategyBean.getAuthor_img(),R.mipmap.img_default_ivator,(ImageView)holder.getView(R.id.iv_logo));
                }
                RecyclerView rvGridList = (RecyclerView) holder.getView(R.id.rv_grid_list);
                rvGridList.setEnabled(false);
                // A new 3-column GridLayoutManager and a new adapter over this item's files are
                // set on every bind, so a recycled row does not keep the previous item's images.
                rvGridList.setLayoutManager(new GridLayoutManager(mContext, 3));
                BaseQuickAdapter<FilesBean, BaseViewHolder> gridDiaryAdapter = new BaseQuickAdapter<FilesBean, BaseViewHolder>(R.layout.item_home_decorate_diary_child_grid, strategyBean.getFiles()) {
                    @Override
                    protected void convert(BaseViewHolder holder, FilesBean item) {
                        // Each grid cell loads one file image with a rounding value of 10 and the
                        // diary default image.
                        ImageLoaderUtils.loadRoundCircleImage(mContext,item.getImg(),10,R.mipmap.img_default_diary,(ImageView)holder.getView(R.id.iv_cover));
                    }
                };
                rvGridList.setAdapter(gridDiaryAdapter);
                break;
            case 1:
                String typeTitle2 = strategyBean.getTitle();
                if(StringUtils.security(strategyBean.getStatus()).equals("2")){
                    typeTitle2 = "<font color=\"#FF1C1C\">【已驳回】</font><font color=\"#222222\">"+strategyBean.getTitle()+"</font>";
                }else if(StringUtils.security(strategyBean.getStatus()).equals("0")){
                    typeTitle2 = "<font color=\"#FF1C1C\">【审核中】</font><font color=\"#222222\">"+strategyBean.getTitle()+"</font>";
                }
                holder.setText(R.id.tv_title,  Html.fromHtml(typeTitle2));
                holder.setText(R.id.tv_des,strategyBean.getContent());
                if(!StringUtils.isEmpty(strategyBean.getLogo())) {
                    holder.setText(R.id.tv_name, strategyBean.getName());
                    ImageLoaderUtils.loadCircleImage(mContext,strategyBean.getLogo(),R.mipmap.img_default_ivator,(ImageView)holder.getView(R.id.iv_logo));
                }else{
                    holder.setText(R.id.tv_name, strategyBean.getAuthor_name());
                    ImageLoaderUtils.loadCircleImage(mContext,strategyBean.getAuthor_img(),R.mipmap.img_default_ivator,(ImageView)holder.getView(R.id.iv_logo));
                }
                List<FilesBean> filesBean = strategyBean.getFiles();
                // Only the first file becomes the cover; with no files the default cover is shown.
                if (!filesBean.isEmpty()) {
                    FilesBean bean = filesBean.get(0);
                    ImageLoaderUtils.loadRoundCircleImage(mContext,bean.getImg(),15,R.mipmap.img_default_gonglue,(ImageView)holder.getView(R.id.iv_cover));
                } else {
                    holder.setImageResource(R.id.iv_cover, R.mipmap.img_default_gonglue);
                }
                break;
            case 3:
                AdvertBean advertBeanItem = strategyBean.getAdvertBean();
                // Advert rows give the AdvertBean's wide and high values to the ScaleImageView
                // before its image is loaded, as the other list adapters here also do.
                ScaleImageView imageView = (ScaleImageView) holder.getView(R.id.iv_cover);
                imageView.setInitSize(advertBeanItem.getWide(), advertBeanItem.getHigh());
                ImageLoaderUtils.loadRoundCircleImage(mContext, advertBeanItem.getFile_path(), 10, R.mipmap.img_default_v_example, imageView);
                break;
        }
    }
}
