/*
 * Fills in and submits the quote, free-design and merchant-booking forms, the advert screen and
 * the refusal paths, checking both the screen and the stub server's stored records. Each accepted
 * submission is read back with last("subs"), and its type field tells the forms apart: "1" for the
 * quote, "3" for the free design, "2" for a booking with a case's merchant. The city label fills
 * in asynchronously, so the form tests wait for it before typing. Counts of stored records are
 * taken before an action and compared after, to prove exactly one record was added or none.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.torvotia.style.AppTest;
import com.torvotia.style.R;
import com.torvotia.style.view.BannerView.BannerView;
import com.torvotia.style.view.BigPermissionTipDialog;
import com.torvotia.style.view.BookingBusinessDialog;
import com.torvotia.style.view.TipDialog;

import org.junit.Test;

import java.time.Duration;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Quotes, free design visits, measurement bookings with a merchant, advert positions and the sales line. */
public class DealQuoteTest extends AppTest {

    @Test
    public void aUserRequestsAQuoteFromTheHomeTab() {
        OfferActivity offer = fromHome(signedIn("13800000001"), R.id.iv_offer, OfferActivity.class);
        View page = offer.getWindow().getDecorView();
        assertEquals("装修报价", text(page, R.id.tv_nav_title));
        // The city label is filled asynchronously; its district is what later goes out as
        // area_name.
        waitUntil("located city", () -> text(page, R.id.tv_city).equals("浙江省/杭州市/西湖区"));
        type(page, R.id.et_acreage, "89");

        // Ticking the box opens the statement; only its confirm ticks it.
        CheckBox agree = offer.findViewById(R.id.cb_agreement);
        click(agree);
        assertFalse(agree.isChecked());
        BigPermissionTipDialog statement = dialog(offer, BigPermissionTipDialog.class);
        assertEquals("《信息保护说明》", text(statement.getView(), R.id.tv_title));
        click(statement.getView().findViewById(R.id.bt_confirm));
        assertTrue(agree.isChecked());

        // With area and agreement set, the confirm submits, shows the success alert and stores a
        // record whose fields are checked one by one.
        click(offer.findViewById(R.id.bt_confirm));
        SweetAlertDialog result = alert("提交成功");
        JsonObject sub = last("subs");
        assertEquals("1", sub.get("type").getAsString());
        assertEquals("89", sub.get("area_info").getAsString());
        assertEquals("西湖区", sub.get("area_name").getAsString());
        assertEquals("13800000001", sub.get("mobile").getAsString());
        assertEquals("Android-装修报价", sub.get("source").getAsString());
        // The alert's confirm closes the whole quote screen, not only the alert.
        click(result.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertTrue(offer.isFinishing());
    }

    @Test
    public void aUserBooksAFreeDesignVisitFromTheHomeTab() {
        AmountRoomActivity design = fromHome(signedIn("13800000008"), R.id.iv_design, AmountRoomActivity.class);
        View page = design.getWindow().getDecorView();
        assertEquals("免费设计", text(page, R.id.tv_nav_title));
        waitUntil("located city", () -> text(page, R.id.tv_city).equals("浙江省/杭州市/西湖区"));
        type(page, R.id.et_acreage, "120");
        // The name typed here is sent in the community field, as the assertion below pins.
        type(page, R.id.et_name, "赵女士");
        // Unlike the quote test, the statement is opened through the protocol link; confirming it
        // ticks the agreement all the same.
        click(design.findViewById(R.id.bt_check_protocol));
        click(dialog(design, BigPermissionTipDialog.class).getView().findViewById(R.id.bt_confirm));
        click(design.findViewById(R.id.bt_confirm));
        alert("提交成功");
        JsonObject sub = last("subs");
        assertEquals("3", sub.get("type").getAsString());
        assertEquals("120", sub.get("area_info").getAsString());
        assertEquals("赵女士", sub.get("community").getAsString());
        assertEquals("13800000008", sub.get("mobile").getAsString());
        assertEquals("Android-预约量房", sub.get("source").getAsString());
    }

    @Test
    public void aCaseBooksAMeasurementWithItsMerchant() {
        ExampleDetailActivity detail = openCase(signedIn("13800000001"), "西溪花园");
        click(detail.findViewById(R.id.bt_looking));
        BookingBusinessDialog booking = dialog(detail, BookingBusinessDialog.class);
        String merchant = text(booking.getView(), R.id.tv_title);
        assertFalse(merchant.isEmpty());

        // The name is required.
        click(booking.getView().findViewById(R.id.bt_confirm));
        // An empty name stops the booking with an error on the name's input layout rather than a
        // toast.
        assertEquals("请输入姓名", ((TextInputLayout) booking.getView().findViewById(R.id.til_name_layout)).getError().toString());

        type(booking.getView(), R.id.et_name, "王先生");
        // Counting dispatches first lets the check after booking prove exactly one new dispatch
        // was made.
        int dispatches = server.db.get("dispatches").size();
        answered(); // the region it looked up from the location
        click(booking.getView().findViewById(R.id.bt_confirm));
        // The dialog shows success by relabelling its confirm button, so the test polls that
        // label.
        waitUntil("booked", () -> "提交成功".equals(text(booking.getView(), R.id.bt_confirm)));
        JsonObject sub = last("subs");
        assertEquals("2", sub.get("type").getAsString());
        assertEquals("王先生", sub.get("name").getAsString());
        assertEquals(merchant, sub.get("fac_name").getAsString());
        assertEquals("13800000001", sub.get("mobile").getAsString());
        // The city comes from the location lookup answered above, not from anything typed.
        assertEquals("杭州市", sub.get("city_name").getAsString());
        // The lead goes to the case's merchant.
        assertEquals(dispatches + 1, server.db.get("dispatches").size());
        // Advancing the main looper's clock lets the delayed close run, which the poll below then
        // observes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the success label shows first
        waitUntil("closed", () -> !booking.isAdded());
    }

    @Test
    public void theAdvertScreenListsPositionsOpensItsBannerAndCallsTheSalesLine() {
        consented();
        // Nothing in the app opens this screen: it runs from its own.
        AdvertConsultActivity advert = launch(AdvertConsultActivity.class);
        View page = advert.getWindow().getDecorView();
        assertEquals("广告投放", text(page, R.id.tv_nav_title));
        RecyclerView positions = rows(page, R.id.rv_list_view, 2);
        assertEquals("1、首页轮播", text(row(positions, 0), R.id.tv_title));
        assertEquals("2、案例列表", text(row(positions, 1), R.id.tv_title));

        BannerView<?> banner = advert.findViewById(R.id.bv_banner);
        // Banner images appear only once the banner has loaded; tapping the first one opens the
        // web screen with that page's link.
        waitUntil("banner", () -> find(banner, ImageView.class) != null);
        click(find(banner, ImageView.class));
        Intent web = started(WapHtmlActivity.class);
        assertEquals("https://m.decor.example/promo/tuan.html", web.getStringExtra("external_url"));

        // The dial intent needs the loaded number, so the test waits for it before tapping
        // consult.
        waitUntil("sales line", () -> advert.phone != null);
        click(advert.findViewById(R.id.bt_consult));
        Intent dial = startedIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1002", dial.getData().toString());
    }

    @Test
    public void bookingsAreRefusedToGuestsMerchantsAndIncompleteForms() {
        // The app is started without signing in, so the form is filled as a guest.
        OfferActivity offer = fromHome(startApp(), R.id.iv_offer, OfferActivity.class);
        View page = offer.getWindow().getDecorView();
        waitUntil("located city", () -> !text(page, R.id.tv_city).isEmpty() && text(page, R.id.tv_city).contains("西湖区"));
        // Validation runs in a fixed order: a missing area is reported first, then the missing
        // agreement.
        click(offer.findViewById(R.id.bt_confirm));
        assertEquals("请输入房屋面积", toast());
        type(page, R.id.et_acreage, "60");
        click(offer.findViewById(R.id.bt_confirm));
        assertEquals("请阅读并同意《信息保护说明》", toast());

        // A guest's lead would carry no phone: the server asks for a login first.
        click(offer.findViewById(R.id.bt_check_protocol));
        click(dialog(offer, BigPermissionTipDialog.class).getView().findViewById(R.id.bt_confirm));
        // The count before the guest's submit shows, after the refusal, that nothing was stored.
        int subs = server.db.get("subs").size();
        click(offer.findViewById(R.id.bt_confirm));
        alert("提交失败");
        // The refusal offers a way to log in through a tip dialog whose confirm button reads
        // accordingly.
        assertEquals("去登录", text(dialog(offer, TipDialog.class).getView(), R.id.bt_confirm));
        assertEquals(subs, server.db.get("subs").size());

        // Merchants may not book.
        login("13800000003");
        OfferActivity again = launch(OfferActivity.class);
        // This fresh screen has no area typed, yet the merchant refusal shows, so the role check
        // comes before the form checks.
        click(again.findViewById(R.id.bt_confirm));
        assertEquals("服务商不支持此操作", toast());
    }
}
