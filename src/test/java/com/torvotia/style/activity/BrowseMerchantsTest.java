/*
 * Robolectric tests cover the merchant directory and a store's home page. The directory narrows
 * its list by store type, service and district through tag rows, and its rows open cases, goods
 * and homes. A visitor on a home page sees follow, booking, quote and call actions, though
 * merchants are refused. The owner instead sees a cover-theme picker whose choice is kept in MMKV.
 * addStore seeds a second 杭州 company where a store with another service, district or no telephone
 * is needed.
 */
package com.torvotia.style.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.torvotia.style.R;
import com.torvotia.style.view.BookingBusinessDialog;
import com.torvotia.style.view.GetCouponGialog;

import org.junit.Test;

/** Merchants: the 装修商家 directory and a merchant's or user's home page. */
public class BrowseMerchantsTest extends Browsing {

    /** A second approved 装修公司 in 杭州, in another district, with no telephone. */
    private void addStore() {
        add("users", "{id:'90',mobile:'13800000090',password:'123456',nickname:'吴老板',auth_status:0}");
        // service_id 2 makes it the one 半包 store of the two, 拱墅区 keeps it out of the 西湖区 filter,
        // and the empty telephone is what the no-call test needs.
        add("facs", "{id:'90',user_id:'90',cat_id:'1',name:'拱墅家装',logo:'',telephone:'',remark:'老城区改造',province_name:'浙江省',"
                + "city_name:'杭州市',area_name:'拱墅区',address:'湖墅南路1号',tag_id:'1,2,3',service_id:'2',status:'1',check_in:'1',package_type:'2'}");
    }

    @Test
    public void theDirectoryFiltersByTypeServiceAndAreaAndOpensCasesGoodsAndHomes() {
        addStore();
        startApp();
        // Its shortcut is hidden by the review switch: the directory runs on its own.
        DecorateMerchantActivity screen = launch(DecorateMerchantActivity.class);
        // The directory opens on 装修公司 and lists both approved 杭州 companies.
        RecyclerView list = screen.findViewById(R.id.rv_listView);
        View tags = screen.findViewById(R.id.mi_tag_category);
        waitUntil("装修公司", () -> column(rows(list, 2), R.id.tv_name).equals(asList("匠心装饰", "拱墅家装")));

        // 全部 restores both stores before the tag row is switched over to districts.
        tap(tags, "半包");
        waitUntil("半包", () -> column(rows(list, 1), R.id.tv_name).equals(asList("拱墅家装")));
        tap(tags, "全部");
        waitUntil("every service", () -> column(rows(list, 2), R.id.tv_name).equals(asList("匠心装饰", "拱墅家装")));
        // Choosing 区域 swaps the tag row's options for districts, which load before 西湖区 can be
        // tapped.
        tap(screen.findViewById(R.id.mi_category), "区域");
        waitUntil("districts", () -> byText(tags, "西湖区") != null);
        tap(tags, "西湖区");
        waitUntil("西湖区", () -> column(rows(list, 1), R.id.tv_name).equals(asList("匠心装饰")));
        tap(tags, "全部");
        waitUntil("every district", () -> column(rows(list, 2), R.id.tv_name).equals(asList("匠心装饰", "拱墅家装")));

        // A store's latest cases show under it; a 家居建材 store shows its goods.
        click(row(list, 0).findViewById(R.id.iv_img1));
        assertEquals("2", next(ExampleDetailActivity.class).getIntent().getStringExtra("detail_id"));
        click(row(list, 1));
        assertEquals("90", next(ServiceHomeActivity.class).getIntent().getStringExtra("user_id"));
        // The 家居建材 menu lists building-material stores, whose row images are goods, so iv_img2
        // opens goods 1.
        tap(screen.findViewById(R.id.mi_menu_category), "家居建材");
        waitUntil("家居建材", () -> column(rows(list, 1), R.id.tv_name).equals(asList("优家建材")));
        click(row(list, 0).findViewById(R.id.iv_img2));
        assertEquals("1", next(GoodsDetailActivity.class).getIntent().getStringExtra("detail_id"));
    }

    @Test
    public void aStoresHomePageShowsItsTabsTeamCouponsAndActivities() {
        // This visitor already follows the store, so the button reads 已关注, and the theme picker
        // stays hidden.
        ServiceHomeActivity home = store(signedIn("13800000001"));
        View page = home.getWindow().getDecorView();
        assertEquals("匠心装饰", text(page, R.id.tv_name));
        assertEquals("已关注", text(page, R.id.bt_focus));
        assertEquals("十年专注整装设计与施工", text(page, R.id.tv_features));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_service_bottom_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rg_theme_group).getVisibility());

        // Tabs: the store's approved cases and articles.
        assertTrue(byText(home.findViewById(R.id.tag_indicator), "装修案例") != null);
        // The cases list is still read after the tap, each tab's list having its own view id.
        tap(home.findViewById(R.id.tag_indicator), "装修攻略");
        RecyclerView cases = rows(page, R.id.rv_example_list_view, 2);
        assertEquals(asList("滨江公寓", "西溪花园"), column(cases, R.id.tv_title));
        click(row(cases, 1));
        assertEquals("1", next(ExampleDetailActivity.class).getIntent().getStringExtra("detail_id"));
        RecyclerView articles = rows(page, R.id.rv_strategy_list_view, 1);
        assertEquals(asList("水电改造的五个要点"), column(articles, R.id.tv_title));

        RecyclerView team = rows(page, R.id.rv_team_list_view, 2);
        assertTrue(column(team, R.id.tv_title).containsAll(asList("王设计师", "陈经理")));
        // The team count is derived from the adapter: two members give 共2人.
        assertEquals("共" + team.getAdapter().getItemCount() + "人", text(page, R.id.tv_team_num));

        View coupons = home.findViewById(R.id.bv_favorable_activity_view);
        waitUntil("the store's coupon", () -> "满1000减100".equals(text(bannerPage(coupons, 0), R.id.tv_des)));
        click(bannerPage(coupons, 0).findViewById(R.id.bt_buy));
        // The coupon page's buy button opens the claim dialog showing that coupon's text.
        GetCouponGialog coupon = dialog(home, GetCouponGialog.class);
        assertEquals("满1000减100", text(coupon.getView(), R.id.tv_coupons_price));

        View activities = home.findViewById(R.id.bv_recomment_activity_view);
        // bannerPage throws while the second page is not built yet; catching AssertionError and
        // IndexOutOfBoundsException turns that into a false poll instead of a failure.
        waitUntil("the store's activities", () -> {
            try {
                return bannerPage(activities, 1) != null;
            } catch (AssertionError | IndexOutOfBoundsException e) {
                return false;
            }
        });
        // Activities open different screens by kind: activity 3 opens the group activity detail,
        // activity 2 the other one.
        click(bannerPage(activities, 0));
        assertEquals("3", next(GroupActivitiesDetailActivity.class).getIntent().getStringExtra("activity_id"));
        click(bannerPage(activities, 1));
        assertEquals("2", next(ActivitesDetailActivity.class).getIntent().getStringExtra("activity_id"));
    }

    @Test
    public void aVisitorFollowsBooksAsksForAQuoteAndCalls() {
        // This visitor does not follow the store yet.
        ServiceHomeActivity home = store(signedIn("13800000005"));
        View focus = home.findViewById(R.id.bt_focus);
        assertEquals("+关注", text(home.getWindow().getDecorView(), R.id.bt_focus));
        click(focus);
        waitUntil("followed", () -> "已关注".equals(((android.widget.TextView) focus).getText().toString()));
        // The follow is stored as user 5 following fid 2, the store's user id.
        assertTrue(server.db.get("follows").stream().anyMatch(f -> f.get("user_id").getAsString().equals("5") && f.get("fid").getAsString().equals("2")));

        click(home.findViewById(R.id.bt_amount_room));
        BookingBusinessDialog booking = dialog(home, BookingBusinessDialog.class);
        assertEquals("匠心装饰", text(booking.getView(), R.id.tv_title));
        type(booking.getView(), R.id.et_name, "钱先生");
        answered(); // the region it looked up from the location
        click(booking.getView().findViewById(R.id.bt_confirm));
        // Success is shown on the confirm button itself.
        waitUntil("booked", () -> "提交成功".equals(text(booking.getView(), R.id.bt_confirm)));
        String sub = last("subs").get("id").getAsString();
        // The new booking is sent on to the store: a dispatches row links its id with home 2.
        assertTrue(server.db.get("dispatches").stream().anyMatch(d -> d.get("sub_id").getAsString().equals(sub) && d.get("home").getAsString().equals("2")));

        click(home.findViewById(R.id.bt_offer));
        Intent offer = started(OfferActivity.class);
        // Asking for a quote starts OfferActivity with the company's fac_id and name.
        assertEquals("1", offer.getStringExtra("fac_id"));
        assertEquals("匠心装饰", offer.getStringExtra("fac_name"));

        click(home.findViewById(R.id.bt_tel));
        Intent call = startedIntent();
        // Calling opens the dialer with the store's telephone as a tel: URI rather than placing
        // the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0571-88880001", call.getDataString());
    }

    @Test
    public void merchantsCannotBookAndAStoreWithoutATelephoneCannotBeCalled() {
        addStore();
        // A merchant account is refused booking and quotes by toast, and neither starts an
        // activity.
        ServiceHomeActivity home = store(signedIn("13800000007"));
        click(home.findViewById(R.id.bt_amount_room));
        assertEquals("服务商不支持此操作", toast());
        click(home.findViewById(R.id.bt_offer));
        assertEquals("服务商不支持此操作", toast());
        assertEquals(null, startedIntent());

        DecorateMerchantActivity directory = launch(DecorateMerchantActivity.class);
        RecyclerView list = directory.findViewById(R.id.rv_listView);
        waitUntil("stores", () -> column(rows(list, 2), R.id.tv_name).contains("拱墅家装"));
        // The added store has an empty telephone, so its call button just toasts.
        click(row(list, R.id.tv_name, "拱墅家装"));
        ServiceHomeActivity noPhone = loaded(next(ServiceHomeActivity.class));
        click(noPhone.findViewById(R.id.bt_tel));
        assertEquals("无法找到联系电话", toast());
        assertEquals(null, startedIntent());
    }

    @Test
    public void theOwnerPicksACoverThemeOnTheirOwnPage() {
        ServiceHomeActivity home = ownHome("13800000003");
        // On their own page the owner gets the theme group and loses the follow button and the
        // visitor bar.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rg_theme_group).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.bt_focus).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_service_bottom_layout).getVisibility());

        click(home.findViewById(R.id.rb_theme_3));
        // The third theme shows cover 3 and is saved under home_person_top_theme as "2".
        assertEquals(R.mipmap.img_person_home_top_cover_3, shadowOf(((ImageView) home.findViewById(R.id.iv_top_cover)).getDrawable()).getCreatedFromResId());
        assertEquals("2", MMKV.defaultMMKV().decodeString("home_person_top_theme"));
        // Relaunching with the same intent reads the saved theme back: the third button is checked
        // and the first is not.
        ServiceHomeActivity again = loaded(launch(home.getIntent()));
        waitUntil("theme kept", () -> ((android.widget.RadioButton) again.findViewById(R.id.rb_theme_3)).isChecked());
        assertFalse(((android.widget.RadioButton) again.findViewById(R.id.rb_theme_1)).isChecked());
    }
}
