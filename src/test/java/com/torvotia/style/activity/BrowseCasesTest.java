/*
 * Robolectric tests drive the case screens from start to finish against the server's tables, which
 * they seed with add() and later read or edit through server.db. The tests reach a screen by
 * starting the app, signing in, or launching an activity directly. They then act through taps,
 * typing, drop-down filters and pulls. Because results arrive after the app's requests return,
 * they poll the UI with waitUntil, then check the next screen's intent extras, toasts, drawables
 * or stored rows. Together they cover the 案例 tab with its adverts, the paged list with a failing
 * page, a case's detail and favourite, the guards for guests, merchants and unapproved cases, and
 * search.
 */
package com.torvotia.style.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvotia.style.R;
import com.torvotia.style.bean.ExampleBean;
import com.torvotia.style.fragment.main.MainExampleFragment;
import com.torvotia.style.view.BookingBusinessDialog;
import com.torvotia.style.view.DropDownMenu;

import org.junit.Test;

import java.util.List;

/** Cases: the 案例 tab, the case list, a case's detail and search (booking a case's merchant: DealQuoteTest). */
public class BrowseCasesTest extends Browsing {

    @Test
    public void theCasesTabFiltersRefreshesWithAdvertsAndOpensThem() {
        MainActivity main = startApp();
        // The second bottom tab holds the case list fragment; both seeded approved cases show
        // before any filter is picked.
        click(tabItems(main)[1]);
        View tab = dialog(main, MainExampleFragment.class).getView();
        RecyclerView list = rows(find(tab, RecyclerView.class), 2);
        assertTrue(column(list, R.id.tv_title).containsAll(asList("滨江公寓", "西溪花园")));

        DropDownMenu menu = tab.findViewById(R.id.dropDownMenu);
        // Column 0 of the drop-down is the style; 北欧 matches style_id 2, so only 滨江公寓 stays of the
        // seeded cases, and the style 2 case added below joins it on refresh.
        filter(menu, 0, "北欧");
        waitUntil("北欧 cases", () -> column(rows(list, 1), R.id.tv_title).equals(asList("滨江公寓")));
        // The chosen option replaces the column's heading in the menu.
        assertTrue(byText(menu, "北欧").isShown());

        // A refresh shows a case published meanwhile, and may append the list's advert: pull until one shows.
        add("cases", "{id:'90',user_id:'2',title:'北欧小宅',style_id:'2',apartment_id:'1',acreage:'48',remark:'',city_name:'杭州市',status:'1'}");
        // The loop reads items again after every pull, so it expects data() to hand back the list
        // the adapter keeps filling, not a copy.
        List<ExampleBean> items = data(list);
        // At most 40 pulls: each waits for the two-row list with the new case first, then pauses,
        // and the loop stops once an item of type 2, the advert, is in the data.
        for (int i = 0; i < 40 && items.stream().noneMatch(b -> b.getItemType() == 2); i++) {
            pull((View) list.getParent());
            waitUntil("refreshed", () -> column(rows(list, 2), R.id.tv_title).equals(asList("北欧小宅", "滨江公寓")));
            // A waitUntil on a deadline 300 ms ahead serves as a pause before the condition is
            // checked again.
            long end = System.currentTimeMillis() + 300;
            waitUntil("advert", () -> System.currentTimeMillis() > end);
        }
        // The advert's index is found by scanning item types; if no pull brought one, the scan
        // runs past the end and the test fails with IndexOutOfBoundsException.
        int advert = 0;
        while (items.get(advert).getItemType() != 2) {
            advert++;
        }
        // Tapping the advert opens its link in a web page screen rather than a case detail.
        click(row(list, advert));
        WapHtmlActivity page = next(WapHtmlActivity.class);
        assertEquals("https://m.decor.example/promo/case.html", shadowOf((WebView) page.findViewById(R.id.wb_webview)).getLastLoadedUrl());

        // A case row passes its id as detail_id: 滨江公寓 is case 2.
        click(row(list, R.id.tv_title, "滨江公寓"));
        assertEquals("2", next(ExampleDetailActivity.class).getIntent().getStringExtra("detail_id"));
    }

    @Test
    public void theCaseListFiltersByRoomAndAreaAndLoadsMorePages() {
        // Twelve approved cases, ids 200 to 211, with style 3, room type 2 and 70 ㎡, push the list
        // past its first page of 10 rows.
        for (int i = 0; i < 12; i++) {
            add("cases", "{id:'" + (200 + i) + "',user_id:'2',title:'样板间" + i + "',style_id:'3',apartment_id:'2',acreage:'70',remark:'',city_name:'杭州市',status:'1'}");
        }
        // files:'x' gives this row a value the listing can't handle; the returned object is kept
        // so this exact row can be taken out of server.db later.
        JsonObject broken = add("cases", "{id:'0',user_id:'2',title:'坏数据',style_id:'3',apartment_id:'2',acreage:'70',remark:'',city_name:'杭州市',status:'1',files:'x'}");
        startApp();
        // Its shortcut is hidden by the review switch: the list runs from its own screen.
        ExampleListActivity screen = launch(ExampleListActivity.class);
        assertEquals("案例", text(screen.getWindow().getDecorView(), R.id.tv_nav_title));
        DropDownMenu menu = screen.findViewById(R.id.dropDownMenu);
        RecyclerView list = rows(find(menu, RecyclerView.class), 10);
        List<ExampleBean> items = data(list);
        // Laying out the end of the first page asks for the next one; a row the server can't list
        // fails it, and once that row is gone a tap on the failed row asks for page 2 again.
        waitUntil("page 2 fails", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return byText(list, "加载失败，请点我重试") != null;
        });
        // Dropping the row before the retry lets the second request for page 2 succeed.
        server.db.get("cases").remove(broken);
        click(byText(list, "加载失败，请点我重试"));
        // 14 non-advert rows: the two seeded approved cases plus the twelve added, with the bad
        // row gone; type 2 adverts are left out of the count.
        waitUntil("page 2", () -> items.stream().filter(b -> b.getItemType() != 2).count() == 14);
        rows(list, 14);

        // Column 1 is the room type. 西溪花园 is a 120 ㎡ 三居室, so the room filter goes back to 全部
        // before column 2's area filter picks it as the one case over 90 ㎡; the twelve 70 ㎡ cases
        // fall below.
        filter(menu, 1, "一居室");
        waitUntil("一居室", () -> column(rows(list, 1), R.id.tv_title).equals(asList("滨江公寓")));
        filter(menu, 1, "全部");
        filter(menu, 2, "90㎡以上");
        waitUntil("90㎡以上", () -> column(rows(list, 1), R.id.tv_title).equals(asList("西溪花园")));
        click(row(list, R.id.tv_title, "西溪花园"));
        assertEquals("1", next(ExampleDetailActivity.class).getIntent().getStringExtra("detail_id"));
    }

    @Test
    public void aCaseShowsItsPhotosTogglesTheFavouriteAndOpensItsCompany() {
        // This signed-in user already has 西溪花园 (case 1) among their favourites, which is why the
        // icon below starts filled.
        ExampleDetailActivity detail = openCase(signedIn("13800000001"), "西溪花园");
        View screen = detail.getWindow().getDecorView();
        // The title counts photos: the first of this case's two photos gives 1 / 2, matching the
        // two rows in the photo list.
        assertEquals("1 / 2", text(screen, R.id.tv_nav_title));
        assertEquals(2, rows(detail.findViewById(R.id.rv_standard_view), 2).getAdapter().getItemCount());
        assertEquals("匠心装饰", text(screen, R.id.tv_company));
        // The intro joins room type, style and area with a bar and puts the remark on its own
        // line.
        assertEquals("三居室 | 现代简约 | 120平\n三代同堂的简约之家", text(screen, R.id.tv_intro));

        ImageView favourite = detail.findViewById(R.id.iv_collection);
        // getCreatedFromResId tells which mipmap the ImageView was given, filled or empty.
        assertEquals(R.mipmap.nav_collection_pre, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        click(favourite);
        waitUntil("unfavoured", () -> shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.mipmap.nav_collection);
        // Each tap also writes the favs table: user 1, from 3, case 1 is gone after the first tap
        // and back after the second.
        assertFalse(hasFavourite("1", "3", "1"));
        click(favourite);
        waitUntil("favoured", () -> shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.mipmap.nav_collection_pre);
        assertTrue(hasFavourite("1", "3", "1"));

        // The company logo opens the company's home by its user_id, 2 here.
        click(detail.findViewById(R.id.iv_logo));
        assertEquals("2", next(ServiceHomeActivity.class).getIntent().getStringExtra("user_id"));
    }

    @Test
    public void favouriteNeedsALoginBookingIsNotForMerchantsAndCasesInReviewStayHidden() {
        MainActivity main = startApp();
        ExampleDetailActivity detail = openCase(main, "西溪花园");
        // Without a login the favourite tap sends the user to LoginActivity.
        click(detail.findViewById(R.id.iv_collection));
        started(LoginActivity.class);

        login("13800000003");
        // A merchant account opens the same case; booking answers with a toast and no
        // BookingBusinessDialog is added.
        ExampleDetailActivity asMerchant = openCase(launch(MainActivity.class), "西溪花园");
        click(asMerchant.findViewById(R.id.bt_looking));
        assertEquals("服务商不支持此操作", toast());
        assertTrue(asMerchant.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof BookingBusinessDialog));

        // Another visitor cannot open case 3, still in review.
        login("13800000001");
        // Case 3 is launched by id directly, since the lists above never show it.
        android.content.Intent intent = new android.content.Intent(app, ExampleDetailActivity.class).putExtra("detail_id", "3");
        ExampleDetailActivity inReview = launch(intent);
        waitUntil("refused", () -> "案例审核中".equals(toast()));
        // The refused detail never loaded, so the booking button answers with the loading toast
        // rather than a dialog.
        click(inReview.findViewById(R.id.bt_looking));
        assertEquals("加载中，请稍后", toast());
    }

    @Test
    public void searchFindsCasesArticlesDiariesAndGoods() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.tv_search));
        SearchActivity search = next(SearchActivity.class);
        type(search.getWindow().getDecorView(), R.id.et_search, "公寓");
        // Case results use the screen's own rv_list_view; the other result kinds appear in a list
        // placed inside fl_results.
        click(search.findViewById(R.id.bt_search));
        RecyclerView cases = search.findViewById(R.id.rv_list_view);
        waitUntil("公寓", () -> column(rows(cases, 1), R.id.tv_title).equals(asList("滨江公寓")));
        click(row(cases, 0));
        assertEquals("2", next(ExampleDetailActivity.class).getIntent().getStringExtra("detail_id"));

        type(search.getWindow().getDecorView(), R.id.et_search, "预算");
        click(search.findViewById(R.id.bt_search));
        // Picking 攻略 after the search hides the case list and shows the article results for the
        // same word.
        click(search.findViewById(R.id.rb_strategy));
        assertEquals(View.GONE, cases.getVisibility());
        RecyclerView articles = find(search.findViewById(R.id.fl_results), RecyclerView.class);
        waitUntil("预算 articles", () -> column(rows(articles, 1), R.id.tv_title).equals(asList("装修预算怎么做")));
        click(row(articles, 0));
        StrategyDetailActivity article = next(StrategyDetailActivity.class);
        assertEquals("1", article.getIntent().getStringExtra("article_id"));
        assertEquals("1", article.getIntent().getStringExtra("article_type"));

        // Here the tab is picked before typing, so the search runs straight for diaries.
        click(search.findViewById(R.id.rb_diary));
        type(search.getWindow().getDecorView(), R.id.et_search, "翻新");
        click(search.findViewById(R.id.bt_search));
        RecyclerView diaries = find(search.findViewById(R.id.fl_results), RecyclerView.class);
        waitUntil("翻新 diaries", () -> column(rows(diaries, 1), R.id.tv_title).equals(asList("老房翻新日记")));

        click(search.findViewById(R.id.rb_goods));
        type(search.getWindow().getDecorView(), R.id.et_search, "地板");
        click(search.findViewById(R.id.bt_search));
        RecyclerView goods = find(search.findViewById(R.id.fl_results), RecyclerView.class);
        waitUntil("地板 goods", () -> column(rows(goods, 1), R.id.tv_title).equals(asList("橡木实木地板")));
        click(row(goods, 0));
        assertEquals("1", next(GoodsDetailActivity.class).getIntent().getStringExtra("detail_id"));

        // A word nothing has shows the empty view.
        type(search.getWindow().getDecorView(), R.id.et_search, "不存在的词");
        click(search.findViewById(R.id.bt_search));
        RecyclerView none = find(search.findViewById(R.id.fl_results), RecyclerView.class);
        // none != goods waits for a new RecyclerView to replace the goods list; one adapter item
        // with empty data means that item is the 暂无数据 view, not a result.
        waitUntil("no goods", () -> none != goods && none.getAdapter() != null && none.getAdapter().getItemCount() == 1
                && data(none).isEmpty() && byText(rows(none, 0), "暂无数据") != null);
        // Going back to 案例 shows the case list again and hides fl_results.
        click(search.findViewById(R.id.rb_example));
        assertEquals(View.VISIBLE, cases.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.fl_results).getVisibility());
    }

    /**
     * user_id, from and fid are compared as strings and must all match within one favs row.
     */
    private boolean hasFavourite(String user, String from, String id) {
        return server.db.get("favs").stream().anyMatch(f -> f.get("user_id").getAsString().equals(user)
                && f.get("from").getAsString().equals(from) && f.get("fid").getAsString().equals(id));
    }
}
