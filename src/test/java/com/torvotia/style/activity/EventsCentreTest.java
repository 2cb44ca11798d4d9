/*
 * Drives the activity screens through their UI and checks them against the server's seeded data.
 * It covers the activity centre's three tabs, the same lists inside the main screen's activity
 * tab, the hot list reloading after a city change, merchant activities with applications, and the
 * promotions and coupons screens. Each test reaches its screen either by launching it or through
 * the app's own navigation. It then reads rows by view id and checks texts, started intents,
 * toasts and the server's tables. The ids seen in intents match those EventsDetailTest launches
 * with: 免费量房设计 is "1" and 匠心装饰开业酬宾 is "2".
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvotia.style.R;
import com.torvotia.style.fragment.BusinessActivityFragment;
import com.torvotia.style.fragment.main.MainActivityFragment;

import org.junit.Test;

import java.util.List;

/**
 * The activity centre (behind the review switch, so started directly), city change, merchant
 * activities and applications, and the placeholder promotions and coupons screens.
 */
public class EventsCentreTest extends EventsBase {

    /** The title at that position of a list whose first activity heads it. */
    private String titleAt(View page, int position) {
        // Reads tv_title from the row at that adapter position; position 0 is the header row
        // showing the first activity, so the hot list gives 免费量房设计 at 0 and 匠心装饰开业酬宾 at 1.
        return text(row(rows(page, R.id.rv_list_view, 1), position), R.id.tv_title);
    }

    @Test
    public void theCentreListsHotGroupAndMerchantActivitiesAndOpensThem() {
        consented();
        ActivityCenterActivity centre = launch(ActivityCenterActivity.class);
        assertEquals("活动", text(centre.getWindow().getDecorView(), R.id.tv_nav_title));
        // categoryFragments follows the tab order: index 0 is the hot list, 1 the group-buys and 2
        // the merchant activities.
        View hot = centre.categoryFragments.get(0).getView();
        View header = row(rows(hot, R.id.rv_list_view, 1), 0);
        assertEquals("免费量房设计", text(header, R.id.tv_title));
        assertEquals("浙江省杭州市西湖区", text(header, R.id.tv_address));
        assertEquals("匠心装饰开业酬宾", titleAt(hot, 1));
        // The header's inner ll_header_item is what opens the first activity; its id "1" is the
        // same id the merchant tab's second row sends below.
        click(header.findViewById(R.id.ll_header_item));
        assertEquals("1", startedIntent().getStringExtra("activity_id"));

        tab(centre, "团装活动");
        // Choosing the tab by title must also move the pager, so page 1 shows the two stay in
        // step.
        assertEquals(1, ((ViewPager) centre.findViewById(R.id.vp_viewpager)).getCurrentItem());
        View group = centre.categoryFragments.get(1).getView();
        assertEquals("厨房电器拼团", titleAt(group, 0));
        RecyclerView groups = rows(group, R.id.rv_list_view, 2);
        // An ended group-buy keeps its row, but its join text reads 已结束 instead of the join prompt
        // the open one shows.
        View ended = row(groups, 1);
        assertEquals("卫浴套装拼团", text(ended, R.id.tv_title));
        assertEquals("已结束", text(ended, R.id.tv_join));
        View open = row(groups, 2);
        assertEquals("品牌家具团购", text(open, R.id.tv_title));
        assertEquals("3人团", text(open, R.id.tv_group_num));
        assertEquals("1999", text(open, R.id.tv_pre_price));
        assertEquals("参与拼团 >", text(open, R.id.tv_join));

        tab(centre, "商家活动");
        View business = centre.categoryFragments.get(2).getView();
        assertEquals("匠心装饰开业酬宾", titleAt(business, 0));
        assertEquals("免费量房设计", titleAt(business, 1));
        click(row(rows(business, R.id.rv_list_view, 1), 1));
        assertEquals("1", startedIntent().getStringExtra("activity_id"));

        // The group list read earlier is clicked while the merchant tab shows; the detail screen
        // loads the open group-buy and shows its title once its request returns.
        click(row(groups, 2));
        GroupActivitiesDetailActivity detail = next(GroupActivitiesDetailActivity.class);
        waitUntil("detail", () -> "品牌家具团购".equals(text(detail.getWindow().getDecorView(), R.id.tv_title)));
    }

    @Test
    public void theActivityTabShowsTheSameThreeLists() {
        MainActivity main = startApp();
        // commitNow attaches the fragment synchronously, so its view and child pages exist before
        // dialog looks it up.
        main.getSupportFragmentManager().beginTransaction().add(R.id.container, new MainActivityFragment()).commitNow();
        MainActivityFragment tab = dialog(main, MainActivityFragment.class);
        View indicator = tab.getView().findViewById(R.id.indicator_order);
        assertNotNull(byText(indicator, "热门活动"));
        assertNotNull(byText(indicator, "团装活动"));
        tap(indicator, "商家活动");
        assertEquals(2, ((ViewPager) tab.getView().findViewById(R.id.vp_viewpager)).getCurrentItem());
        List<Fragment> pages = tab.getChildFragmentManager().getFragments();
        // The merchant page is found by type among the child fragments, since getFragments need
        // not follow the tab order; get throws if no such page was created.
        View business = pages.stream().filter(f -> f instanceof BusinessActivityFragment).findFirst().get().getView();
        assertEquals("匠心装饰开业酬宾", titleAt(business, 0));
        assertEquals("免费量房设计", titleAt(business, 1));
    }

    @Test
    public void choosingAnotherCityReloadsTheHotActivities() {
        MainActivity main = startApp();
        ActivityCenterActivity centre = launch(ActivityCenterActivity.class);
        View hot = centre.categoryFragments.get(0).getView();
        assertEquals("免费量房设计", titleAt(hot, 0));
        // The city button is on MainActivity, not on the centre, so the centre's hot list has to
        // reload when the city is changed elsewhere.
        click(main.findViewById(R.id.bt_city));
        CityListActivity cities = next(CityListActivity.class);
        type(cities.getWindow().getDecorView(), R.id.et_search, "宁波");
        RecyclerView found = cities.findViewById(R.id.fl_search).findViewById(R.id.rv_list_view);
        // The adapter can still be null before the search runs, so the wait checks it before
        // counting the single match for 宁波.
        waitUntil("search", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        click(row(found, 0));
        waitUntil("Ningbo", () -> "宁波老房改造讲座".equals(titleAt(hot, 0)));
        assertEquals("宁波软装搭配课", titleAt(hot, 1));
    }

    @Test
    public void merchantActivitiesOpenAndAMerchantAppliesAfterLoggingIn() {
        consented();
        BusinessActivitiesActivity list = launch(BusinessActivitiesActivity.class);
        View v = list.getWindow().getDecorView();
        assertEquals("商家活动", text(v, R.id.tv_nav_title));
        RecyclerView activities = rows(v, R.id.rv_business_activity_view, 2);
        View first = row(activities, 0);
        assertEquals("匠心装饰开业酬宾", text(first, R.id.tv_title));
        assertEquals("报名1人", text(first, R.id.tv_number));
        assertEquals("报名2人", text(row(activities, 1), R.id.tv_number));
        click(first);
        assertEquals("2", startedIntent().getStringExtra("activity_id"));
        // The first merchant activity opened with id "2"; applying as a guest then goes to login,
        // and after logging in as the merchant the same button opens the form.
        click(v.findViewById(R.id.bt_apply));
        started(LoginActivity.class);

        login("13800000003");
        click(v.findViewById(R.id.bt_apply));
        ActivitiesApplyActivity apply = next(ActivitiesApplyActivity.class);
        View a = apply.getWindow().getDecorView();
        RecyclerView history = rows(a, R.id.rv_history_view, 2);
        assertEquals("申请首页推荐位", text(row(history, 0), R.id.tv_content));
        assertEquals("申请参加年货节活动", text(row(history, 1), R.id.tv_content));
        type(a, R.id.et_content, "申请参加国庆家装节");
        click(a.findViewById(R.id.bt_submit));
        waitUntil("applied", () -> "申请成功".equals(toast()));
        assertEquals("", text(a, R.id.et_content));
        // The new application heads the history, which now has three rows, and the applies table
        // reaches three records.
        assertEquals("申请参加国庆家装节", text(row(rows(history, 3), 0), R.id.tv_content));
        assertEquals(3, server.db.get("applies").size());
    }

    @Test
    public void anApplicationNeedsContentAndAStore() {
        consented();
        login("13800000001");
        ActivitiesApplyActivity apply = launch(ActivitiesApplyActivity.class);
        View a = apply.getWindow().getDecorView();
        // User 13800000001 has no store, so the history load is refused with 请先入驻成为商家 and the list
        // shows its failure row.
        waitUntil("refused list", () -> "请先入驻成为商家".equals(toast()));
        assertNotNull(byText(rows(a, R.id.rv_history_view, 0), "加载失败，请稍后重试"));
        click(a.findViewById(R.id.bt_submit));
        // The empty-content check runs in the form before any request, so its toast is present
        // right after the click.
        assertEquals("请输入活动内容", toast());
        type(a, R.id.et_content, "申请参加活动");
        // Clearing recorded toasts is needed because the list load already showed 请先入驻成为商家;
        // without it the wait below would pass on that old toast.
        org.robolectric.shadows.ShadowToast.reset();
        click(a.findViewById(R.id.bt_submit));
        // The applies table stays at two, the count the merchant test starts from before its one
        // submit, so the refused submission stored nothing.
        waitUntil("refused", () -> "请先入驻成为商家".equals(toast()) && server.db.get("applies").size() == 2);
    }

    @Test
    public void promotionsAndMyCouponsShowWhatTheirCodeHolds() {
        consented();
        login("13800000001");
        PromotionsActivity promotions = launch(PromotionsActivity.class);
        waitUntil("empty", () -> byText(rows(promotions.getWindow().getDecorView(), R.id.rv_list_view, 0), "暂无数据") != null);
        // A store owner's list holds the two members of the team.
        login("13800000003");
        PromotionsActivity owner = launch(PromotionsActivity.class);
        assertEquals(2, dataRows(rows(owner.getWindow().getDecorView(), R.id.rv_list_view, 2)));
        MyCouponsActivity coupons = launch(new Intent(app, MyCouponsActivity.class));
        View v = coupons.getWindow().getDecorView();
        RecyclerView list = rows(v, R.id.rv_list_view, 9);
        assertEquals(9, list.getAdapter().getItemCount());
        // Clicking the fourth coupon, at position 3, shows the toast "3", the clicked position.
        click(row(list, 3));
        assertEquals("3", toast());
    }
}
