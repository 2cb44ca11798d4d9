/*
 * Robolectric tests cover the goods catalogue, which is reached from the 装修攻略 screen. Picking a
 * category loads its sub-category tags and goods, a tag narrows the goods, the banner opens a
 * promotion page, and a row opens the detail screen with name, price, category and HTML content. A
 * second test opens an unapproved goods item by id and expects a refusal toast and an empty
 * detail.
 */
package com.torvotia.style.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvotia.style.R;

import org.junit.Test;

/** Goods: the 家具建材 catalogue by category and sub-category, and a goods item's detail. */
public class BrowseGoodsTest extends Browsing {

    @Test
    public void goodsBrowseByCategoryAndSubCategoryAndOpenTheirDetail() {
        // An extra 地板 item in sub-category 102 shows beside the seeded one and is the single row
        // under the 复合地板 tag.
        add("goods", "{id:'90',user_id:'7',name:'静音复合地板',price:'159',cat_id:'102',p_cat_id:'1',content:'<p>静音层</p>',city_name:'杭州市',status:'1'}");
        startApp();
        // The 装修攻略 screen (its home shortcut is hidden by the review switch) opens the catalogue.
        click(launch(DecorateStrategyActivity.class).findViewById(R.id.bt_goods));
        GoodsActivity catalogue = next(GoodsActivity.class);
        View screen = catalogue.getWindow().getDecorView();
        assertEquals("家具建材", text(screen, R.id.tv_nav_title));
        RecyclerView categories = rows(screen, R.id.category_list_view, 2);
        assertEquals(asList("地板", "瓷砖"), column(categories, R.id.tv_title));
        RecyclerView goods = catalogue.findViewById(R.id.rv_list_view);
        // The first category, 地板, is selected on opening, so its two goods load without a tap.
        waitUntil("地板", () -> column(rows(goods, 2), R.id.tv_title).equals(asList("静音复合地板", "橡木实木地板")));
        View tags = catalogue.findViewById(R.id.tag_indicator);
        assertTrue(byText(tags, "全部") != null && byText(tags, "实木地板") != null);

        tap(tags, "复合地板");
        waitUntil("复合地板", () -> column(rows(goods, 1), R.id.tv_title).equals(asList("静音复合地板")));
        // Switching to 瓷砖 reloads both the goods and the tag row, whose 地板 tags are dropped.
        click(row(categories, 1));
        waitUntil("瓷砖", () -> column(rows(goods, 1), R.id.tv_title).equals(asList("仿古砖600x600")));
        assertTrue(byText(tags, "抛光砖") != null && byText(tags, "复合地板") == null);

        View banner = catalogue.findViewById(R.id.bv_banner);
        // The banner's first child is its ViewPager; one page means the promotion has loaded.
        waitUntil("banner", () -> ((androidx.viewpager.widget.ViewPager) ((android.view.ViewGroup) banner).getChildAt(0)).getAdapter().getCount() == 1);
        click(bannerPage(banner, 0));
        WapHtmlActivity page = next(WapHtmlActivity.class);
        assertEquals("https://m.decor.example/promo/goods.html", shadowOf((WebView) page.findViewById(R.id.wb_webview)).getLastLoadedUrl());

        // Row 0 is now the 瓷砖 item, so its detail is the one checked.
        click(row(goods, 0));
        GoodsDetailActivity detail = next(GoodsDetailActivity.class);
        View item = detail.getWindow().getDecorView();
        waitUntil("goods", () -> "仿古砖600x600".equals(text(item, R.id.tv_name)));
        // The price gets a ￥ prefix: 89 shows as ￥89.
        assertEquals("￥89", text(item, R.id.tv_price));
        assertEquals("仿古砖", text(item, R.id.tv_category));
        // The content field's HTML reaches the WebView through loadDataWithBaseURL.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wb_webview)).getLastLoadDataWithBaseURL().data.contains("防滑耐磨"));
    }

    @Test
    public void goodsInReviewStayHiddenFromOthers() {
        startApp();
        // Goods 3 is opened by id with no list involved; after the refusal the name view stays
        // empty.
        GoodsDetailActivity detail = launch(new Intent(app, GoodsDetailActivity.class).putExtra("detail_id", "3"));
        waitUntil("refused", () -> "商品审核中".equals(toast()));
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.tv_name));
    }
}
