/*
 * Binds a list of GoodsBean rows into two layouts by item type: 1 is a goods card and 2 is an
 * advert image. A goods card builds its title from the goods name, adding a red marker for status
 * "2" or "0". It also shows the price beside a fixed reference-price label, fac_name with the
 * logo, a collection icon, and a cover sized from its file.
 */
package com.torvotia.style.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvotia.style.R;
import com.torvotia.style.bean.AdvertBean;
import com.torvotia.style.bean.FilesBean;
import com.torvotia.style.bean.GoodsBean;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.ScaleImageView;

import java.util.List;

public class GoodsListAdapter extends BaseMultiItemQuickAdapter<GoodsBean, BaseViewHolder> {

    public GoodsListAdapter(Context context, List data) {
        super(data);
        addItemType(1, R.layout.item_goods_list);
        addItemType(2, R.layout.item_list_advert);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsBean goodsBean) {
        switch (holder.getItemViewType()) {
            case 1:
                String goodsItem = goodsBean.getName();
                // With any status other than "2" or "0", the name is shown alone.
                if(StringUtils.security(goodsBean.getStatus()).equals("2")){
                    goodsItem = "<font color=\"#FF1C1C\">【已驳回】</font><font color=\"#222222\">"+goodsBean.getName()+"</font>";
                }else if(StringUtils.security(goodsBean.getStatus()).equals("0")){
                    goodsItem = "<font color=\"#FF1C1C\">【审核中】</font><font color=\"#222222\">"+goodsBean.getName()+"</font>";
                }
                holder.setText(R.id.tv_title, Html.fromHtml(goodsItem));
                // The price is set as the raw text from getPrice, with no formatting here.
                holder.setText(R.id.tv_price, goodsBean.getPrice());
                holder.setText(R.id.tv_des, "参考价");
                // isIs_collection picks the selected icon when true and the plain icon otherwise.
                // Every bind sets one of the two, so a recycled card never keeps the previous
                // item's icon.
                holder.setImageResource(R.id.iv_collection,goodsBean.isIs_collection()?R.mipmap.icon_d_collection_select:R.mipmap.icon_d_collection);
                holder.setText(R.id.tv_name, goodsBean.getFac_name());
                ImageLoaderUtils.loadCircleImage(mContext, goodsBean.getLogo(), R.mipmap.img_default_ivator,(ImageView)holder.getView(R.id.iv_logo));
                ScaleImageView imageView = (ScaleImageView) holder.getView(R.id.iv_cover);
                FilesBean filesBean = goodsBean.getFiles();
                // Without files the size is reset and the cover falls back to the default image.
                if (filesBean != null) {
                    imageView.setInitSize(filesBean.getWidth(), filesBean.getHeight());
                    ImageLoaderUtils.loadRoundCircleImage(mContext, filesBean.getImg(), 10, R.mipmap.img_default_v_example, imageView);
                } else {
                    imageView.setInitSize(0, 0);
                    imageView.setImageResource(R.mipmap.img_default_v_example);
                }
                break;
            case 2:
                // Uses the same advert binding as the other list adapters: the ScaleImageView gets
                // the AdvertBean's wide and high before the image loads.
                AdvertBean advertBeanItem = goodsBean.getAdvertBean();
                ScaleImageView imageView2 = (ScaleImageView) holder.getView(R.id.iv_cover);
                imageView2.setInitSize(advertBeanItem.getWide(), advertBeanItem.getHigh());
                ImageLoaderUtils.loadRoundCircleImage(mContext, advertBeanItem.getFile_path(), 10, R.mipmap.img_default_v_example, imageView2);
                break;

        }
    }
}
