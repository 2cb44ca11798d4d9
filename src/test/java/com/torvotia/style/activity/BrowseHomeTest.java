/*
 * Robolectric tests check MainActivity's home tab. The city button starts from the located city,
 * and a pick in CityListActivity reloads the home's cases and articles for the new city. The
 * coupon button opens a claim form whose checks run in order before a claim row is stored. A
 * switch hides the shortcut block, yet the shortcut views still start their screens, and the
 * pager's article list opens an article's detail.
 */
package com.torvotia.style.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvotia.style.R;
import com.torvotia.style.view.BigPermissionTipDialog;
import com.torvotia.style.view.GetCouponGialog;

import org.junit.Test;

/** The home tab: the city, the coupon, the shortcuts and the cases/articles pager. */
public class BrowseHomeTest extends Browsing {

    @Test
    public void pickingACityReloadsTheHomeCasesAndArticlesForIt() {
        // Two cases and an article in 宁波市 give the city change something to show.
        add("cases", "{id:'90',user_id:'2',title:'天一家园',style_id:'2',apartment_id:'3',acreage:'130',remark:'',city_name:'宁波市',status:'1'}");
        add("cases", "{id:'91',user_id:'2',title:'月湖公寓',style_id:'1',apartment_id:'1',acreage:'50',remark:'',city_name:'宁波市',status:'1'}");
        add("arts", "{id:'90',type:'1',user_id:'2',title:'宁波装修公司怎么选',content:'看口碑',p_tag_id:'1',tag_id:'11',city_name:'宁波市',status:'1',files:[]}");
        MainActivity main = startApp();
        View home = main.findViewById(R.id.container);
        // The city comes from the device location, and both seeded 杭州 cases fill the cases list.
        waitUntil("the located city", () -> "杭州市".equals(text(home, R.id.bt_city)));
        assertTrue(column(rows(home, R.id.rv_example, 2), R.id.tv_title).containsAll(asList("滨江公寓", "西溪花园")));
        answered(); // the home has loaded (its articles too) before the user picks another city

        click(home.findViewById(R.id.bt_city));
        CityListActivity picker = next(CityListActivity.class);
        // Tapping 宁波市 in the city list hands the pick back and finishes the picker.
        tap(rows(find(picker.findViewById(R.id.il_city_list), RecyclerView.class), 4), "宁波市");
        assertTrue(picker.isFinishing());

        // The button text changes at once; the lists reload afterwards, so they are waited on.
        assertEquals("宁波市", text(home, R.id.bt_city));
        RecyclerView cases = home.findViewById(R.id.rv_example);
        // Waiting for 西溪花园 to leave makes sure the 宁波 reload has replaced the 杭州 rows before they
        // are checked.
        waitUntil("宁波 cases", () -> !column(cases, R.id.tv_title).contains("西溪花园"));
        assertTrue(column(rows(cases, 2), R.id.tv_title).containsAll(asList("月湖公寓", "天一家园")));
        // Articles without a city show everywhere.
        RecyclerView articles = home.findViewById(R.id.rv_strategy);
        waitUntil("宁波 articles", () -> column(articles, R.id.tv_title).containsAll(asList("宁波装修公司怎么选", "装修预算怎么做")));
        assertFalse(column(articles, R.id.tv_title).contains("水电改造的五个要点"));
    }

    @Test
    public void theHomeCouponIsClaimedWithRegionNameAndAgreement() {
        MainActivity main = signedIn("13800000001");
        View coupon = main.findViewById(R.id.ab_coupon);
        // The coupon button turns visible only after loading, so it is awaited before the tap.
        waitUntil("coupon button", () -> coupon.getVisibility() == View.VISIBLE);
        click(coupon);
        GetCouponGialog dialog = dialog(main, GetCouponGialog.class);
        View form = dialog.getView();
        // Province and district are filled from the location lookup.
        waitUntil("region from the location", () -> "西湖区".equals(text(form, R.id.tv_area)));
        assertEquals("浙江省", text(form, R.id.tv_province));

        // The checks run name first, then agreement: an empty form reports the name, a named one
        // reports the unread statement.
        click(form.findViewById(R.id.bt_get));
        assertEquals("请输入您的姓名", toast());
        type(form, R.id.et_name, "张三");
        click(form.findViewById(R.id.bt_get));
        assertEquals("请阅读并同意《信息保护说明》", toast());

        // Ticking the box opens the statement; only its confirm ticks it.
        click(form.findViewById(R.id.cb_agreement));
        // The statement is the coupon dialog's first child fragment; its text is loaded into a
        // WebView as HTML data.
        BigPermissionTipDialog statement = (BigPermissionTipDialog) dialog.getChildFragmentManager().getFragments().get(0);
        WebView page = statement.getView().findViewById(R.id.wb_webview);
        waitUntil("statement", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("信息保护说明"));
        assertFalse(((android.widget.CheckBox) form.findViewById(R.id.cb_agreement)).isChecked());
        click(statement.getView().findViewById(R.id.bt_confirm));
        assertTrue(((android.widget.CheckBox) form.findViewById(R.id.cb_agreement)).isChecked());

        click(form.findViewById(R.id.bt_get));
        waitUntil("claimed", () -> "领取成功".equals(toast()));
        // The newest hbclaims row carries the typed name and the district from the form.
        assertEquals("张三", last("hbclaims").get("username").getAsString());
        assertEquals("西湖区", last("hbclaims").get("area_name").getAsString());
        // A successful claim dismisses the dialog.
        assertFalse(dialog.isAdded());

        // A second claim of the same coupon is refused and the form stays open.
        click(coupon);
        GetCouponGialog again = dialog(main, GetCouponGialog.class);
        waitUntil("region", () -> !text(again.getView(), R.id.tv_area).isEmpty());
        // This time the box is ticked directly, skipping the statement, to reach the duplicate
        // check.
        type(again.getView(), R.id.et_name, "张三");
        ((android.widget.CheckBox) again.getView().findViewById(R.id.cb_agreement)).setChecked(true);
        click(again.getView().findViewById(R.id.bt_get));
        waitUntil("refused", () -> "您已领取过该红包".equals(toast()));
        // After the refusal the dialog is still added, so the form stays on screen.
        assertTrue(again.isAdded());
    }

    @Test
    public void theShortcutsAreHiddenInReviewModeAndTheirScreensStillOpen() {
        MainActivity main = startApp();
        View home = main.findViewById(R.id.container);
        // The review switch stays in force: the shortcut block and the pager's titles are hidden.
        assertEquals(View.GONE, home.findViewById(R.id.ll_block).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.category_indicator_sticky_layout).getVisibility());
        // ids and screens are parallel: the view at index i must start the activity at index i, so
        // both order-hall views map to OrderHallActivity, and the clicks land although ll_block is
        // GONE.
        int[] ids = {R.id.iv_order_hall, R.id.ll_order_hall, R.id.iv_design, R.id.iv_offer, R.id.ll_activity,
                R.id.ll_case, R.id.ll_decorate_merchant, R.id.ll_decorate_strategy, R.id.tv_search};
        Class<?>[] screens = {OrderHallActivity.class, OrderHallActivity.class, AmountRoomActivity.class, OfferActivity.class,
                ActivityCenterActivity.class, ExampleListActivity.class, DecorateMerchantActivity.class, DecorateStrategyActivity.class,
                SearchActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(home.findViewById(ids[i]));
            started(screens[i]);
        }
    }

    @Test
    public void thePagerSwipesToTheArticlesWhichOpenTheirDetail() {
        MainActivity main = startApp();
        // openArticle reaches the article list through the pager; both 杭州 articles are listed and
        // the second, id 2, is opened as a type 1 article.
        StrategyDetailActivity detail = openArticle(main);
        assertEquals(asList("水电改造的五个要点", "装修预算怎么做"), column(main.findViewById(R.id.rv_strategy), R.id.tv_title));
        assertEquals("2", detail.getIntent().getStringExtra("article_id"));
        assertEquals("1", detail.getIntent().getStringExtra("article_type"));
    }
}
