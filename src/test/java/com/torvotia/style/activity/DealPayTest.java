/*
 * Drives the payment sheet that opens when a merchant grabs a reservation lead, then checks the
 * sheet's outcome text, whether the sheet is still added, and the paid flag of the stub server's
 * order. Every test starts from grabLead, and order() reads the server-side record back, so
 * assertions see what the server stored rather than what the screen shows. The WeChat-answer test
 * must call installWeChat before grabLead so a WeChat package is present when the payment starts.
 * It then captures the outgoing request intent and replays a cancel response into
 * WXPayEntryActivity, the screen that receives WeChat's answer.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;

import com.torvotia.style.AppTest;
import com.torvotia.style.R;
import com.torvotia.style.fragment.hallOrder.OrderHallReservationFragment;
import com.torvotia.style.view.PayDialog;
import com.torvotia.style.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;

import stubserver.StubServer;

/** Paying an order through PayDialog: WeChat (no app here), Alipay (the SDK refuses), WeChat's answer coming back. */
public class DealPayTest extends AppTest {

    /**
     * No WeChat package is installed here, so choosing WeChat ends in the failure text, the sheet
     * stays open and the order stays unpaid.
     */
    @Test
    public void weChatPayReportsFailureWithoutTheAppAndTheOrderStaysUnpaid() {
        PayDialog pay = grabLead();
        assertEquals("支付失败", pay(pay, R.id.iv_wx_flag));
        assertTrue(pay.isAdded());
        assertFalse(order().paid);
    }

    /**
     * Same outcome as the WeChat case, but reached through the Alipay button.
     */
    @Test
    public void alipayReportsTheSdksRefusalAndTheOrderStaysUnpaid() {
        PayDialog pay = grabLead();
        assertEquals("支付失败", pay(pay, R.id.iv_ali_flag));
        assertTrue(pay.isAdded());
        assertFalse(order().paid);
    }

    @Test
    public void payingNeedsTheAgreementAndAnOrderNotPaidYet() {
        PayDialog pay = grabLead();
        View sheet = pay.getView();
        // Confirming before the agreement is ticked is refused with a toast, and nothing is sent
        // yet.
        click(sheet.findViewById(R.id.bt_confirm));
        assertEquals("请同意《支付协议》", toast());
        click(sheet.findViewById(R.id.bt_check_protocol));
        Intent protocol = started(ProtocolActivity.class);
        // The protocol link passes this type value to ProtocolActivity; the test pins it so the
        // sheet keeps opening the same agreement.
        assertEquals(4000, protocol.getIntExtra("protocol_type", 0));

        // Paid meanwhile (elsewhere): the server refuses a second payment.
        order().paid = true;
        // Only now is the agreement ticked, so this confirm reaches the server, which refuses
        // because the order was flagged paid above; the toast is polled because the answer arrives
        // asynchronously.
        click(sheet.findViewById(R.id.cb_agreement));
        click(sheet.findViewById(R.id.bt_confirm));
        waitUntil("refusal", () -> "订单已支付".equals(toast()));
    }

    @Test
    public void weChatsAnswerComesBackThroughItsEntryScreen() {
        installWeChat();
        PayDialog pay = grabLead();
        click(pay.getView().findViewById(R.id.cb_agreement));
        click(pay.getView().findViewById(R.id.bt_confirm));
        Intent[] toWeChat = {null};
        // A lambda can only capture effectively final locals, so the one-element array carries the
        // captured intent out of the polling condition.
        waitUntil("WeChat opened", () -> (toWeChat[0] = startedIntent()) != null);
        assertEquals("com.tencent.mm", toWeChat[0].getComponent().getPackageName());
        PayReq req = new PayReq();
        req.fromBundle(toWeChat[0].getExtras());
        // Rebuilding the PayReq from the outgoing extras shows the request carries the prepay id
        // the stub server issued for this order, prefixed with "wx".
        assertTrue(req.prepayId.startsWith("wx" + order().id));

        // The user cancels in WeChat, which answers the app's entry screen the way its SDK does.
        PayResp resp = new PayResp();
        // The answer reuses the request's prepay id so it matches the same payment;
        // ERR_USER_CANCEL is the code the entry screen must turn into the cancel text.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = req.prepayId;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=" + req.appId;
        // The extras mirror the answer format: token key, pay command type, content naming the app
        // id, SDK version, sender package, and a checksum from an SDK call given the same content,
        // version and package.
        Intent back = new Intent(app, WXPayEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.PAY_SUPPORTED_SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.PAY_SUPPORTED_SDK_INT, "com.tencent.mm"));
        // The entry screen handles the answer and finishes itself at once; a cancel leaves the
        // order unpaid.
        WXPayEntryActivity entry = launch(back);
        assertTrue(entry.isFinishing());
        assertEquals("支付取消", toast());
        assertFalse(order().paid);
    }

    /** Puts a WeChat with Tencent's signature and its pay entry on the device. */
    private void installWeChat() {
        // The fake package carries TENCENT as its only signature and metadata naming the pay entry
        // class, then goes into Robolectric's shadow package manager so the app finds WeChat
        // installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(TENCENT)};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /**
     * Hex text in the form Android's Signature(String) constructor takes; installWeChat uses it as
     * the fake package's signature.
     */
    private static final String TENCENT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** A merchant grabs a reservation lead in the order hall, which opens the payment sheet. */
    private PayDialog grabLead() {
        OrderHallActivity hall = fromHome(signedIn("13800000003"), R.id.iv_order_hall, OrderHallActivity.class);
        // Row index 1 is the lead the tests grab; its button text is checked first so a change in
        // seed data fails here, not later.
        View open = row(rows(dialog(hall, OrderHallReservationFragment.class).getView(), R.id.rv_list_view, 2), 1);
        assertEquals("可抢单", text(open, R.id.bt_grab));
        click(open.findViewById(R.id.bt_grab));
        PayDialog pay = dialog(hall, PayDialog.class);
        assertEquals("预约抢单", text(pay.getView(), R.id.tv_title));
        return pay;
    }

    private StubServer.Order order() {
        // The payment tests work on the first stub-server order whose type is "3"; get() throws if
        // the server holds none.
        return server.orders.values().stream().filter(o -> o.type.equals("3")).findFirst().get();
    }
}
