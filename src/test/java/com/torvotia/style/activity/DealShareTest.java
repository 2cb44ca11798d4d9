/*
 * Opens shareable screens, taps their share buttons, and uses share() to pick a channel from the
 * three-row ShareDialog and read back the ACTION_SEND intent wrapped in a chooser. The shared text
 * is lines joined by "\n": the title, then the image link when there is one, then the page link.
 * The bare case and the quote page show the text with no image line. Channels are picked by
 * position, so the order of the three rows matters to every test.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.torvotia.style.AppTest;
import com.torvotia.style.R;
import com.torvotia.style.view.ShareDialog;

import org.junit.Test;

/** Sharing hands the page's title, text, image link and link to Android's share sheet for the chosen channel. */
public class DealShareTest extends AppTest {

    @Test
    public void aCaseIsSharedToWeChatFriendsThroughTheShareSheet() {
        ExampleDetailActivity detail = openCase(startApp(), "西溪花园");
        View page = detail.getWindow().getDecorView();
        click(detail.findViewById(R.id.ib_share));

        ShareDialog sheet = dialog(detail, ShareDialog.class);
        RecyclerView channels = rows(sheet.getView(), R.id.rv_share_list_view, 3);
        // share() picks channels by index, so this order (friends 0, Moments 1, QQ 2) is what the
        // other tests rely on.
        assertEquals("微信好友", text(row(channels, 0), R.id.tv_channel_name));
        assertEquals("微信朋友圈", text(row(channels, 1), R.id.tv_channel_name));
        assertEquals("QQ好友", text(row(channels, 2), R.id.tv_channel_name));
        Intent send = share(detail, 0, "分享到微信好友");
        // Picking a channel closes the sheet before the chooser is started.
        assertFalse(sheet.isAdded());
        assertEquals(text(page, R.id.tv_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/case.html?id="));
        // The case's first photo link stands on its own line ahead of the page link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("\nhttps://img.decor.example/"));

        // A case without photos shares its link alone.
        record("cases", "id", "1").add("files", new JsonArray());
        // The case record was emptied of files before this launch, so the screen loads a case with
        // no photos.
        ExampleDetailActivity bare = launch(new Intent(app, ExampleDetailActivity.class).putExtra("detail_id", "1"));
        waitUntil("case", () -> "西溪花园".equals(text(bare.getWindow().getDecorView(), R.id.tv_title)));
        click(bare.findViewById(R.id.ib_share));
        // With no photos, the text ends with the case link and has no image line before it.
        assertTrue(share(bare, 0, "分享到微信好友").getStringExtra(Intent.EXTRA_TEXT).endsWith("/case.html?id=1"));
    }

    @Test
    public void theQuoteAndTheFreeDesignPageShareTheirLinks() {
        MainActivity main = startApp();
        OfferActivity offer = fromHome(main, R.id.iv_offer, OfferActivity.class);
        click(offer.findViewById(R.id.ib_right));
        Intent send = share(offer, 1, "分享到微信朋友圈");
        assertEquals("装修风格图库", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // No image on the quote page, so the text is just the title line and the link.
        assertEquals("装修报价\nhttps://m.example/offer.html", send.getStringExtra(Intent.EXTRA_TEXT));

        AmountRoomActivity design = fromHome(main, R.id.iv_design, AmountRoomActivity.class);
        // The top banner, once loaded, is the shared image.
        waitUntil("banner", () -> design.shareImgUrl != null);
        click(design.findViewById(R.id.ib_right));
        send = share(design, 2, "分享到QQ好友");
        // Here the loaded banner image sits between the title and the link, giving three lines.
        assertEquals("免费设计\nhttps://img.decor.example/seed/ad10.jpg\nhttps://m.decor.example/design.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void articlesActivitiesGroupBuysAndAMerchantsHomePageShare() {
        consented();
        login("13800000001");
        StrategyDetailActivity article = loaded(launch(new Intent(app, StrategyDetailActivity.class).putExtra("article_id", "1").putExtra("article_type", "1")));
        click(article.findViewById(R.id.ib_share));
        assertEquals("装修预算怎么做", share(article, 0, "分享到微信好友").getStringExtra(Intent.EXTRA_SUBJECT));

        ActivitesDetailActivity activity = launch(new Intent(app, ActivitesDetailActivity.class).putExtra("activity_id", "1"));
        // detailBean is set once the activity has loaded, and the share needs its data.
        waitUntil("activity", () -> activity.detailBean != null);
        click(activity.findViewById(R.id.ll_share));
        assertTrue(share(activity, 0, "分享到微信好友").getStringExtra(Intent.EXTRA_TEXT).endsWith("/activity.html?id=1"));

        // A member of the group-buy invites friends.
        GroupActivitiesDetailActivity groupBuy = launch(new Intent(app, GroupActivitiesDetailActivity.class).putExtra("activity_id", "3"));
        View join = groupBuy.findViewById(R.id.bt_join_group_activity);
        // The invite label shows the signed-in user already belongs to group-buy 3, so the button
        // shares instead of joining.
        waitUntil("member", () -> text(groupBuy.getWindow().getDecorView(), R.id.bt_join_group_activity).equals("邀请好友参团"));
        click(join);
        Intent invite = share(groupBuy, 1, "分享到微信朋友圈");
        assertEquals("品牌家具团购", invite.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).endsWith("/tuan.html?id=3"));

        ServiceHomeActivity home = launch(new Intent(app, ServiceHomeActivity.class).putExtra("user_id", "2"));
        // personInfo is set once the merchant's page has loaded; its name opens the shared text.
        waitUntil("merchant", () -> home.personInfo != null);
        click(home.findViewById(R.id.ib_share));
        Intent merchant = share(home, 2, "分享到QQ好友");
        assertTrue(merchant.getStringExtra(Intent.EXTRA_TEXT).startsWith("李总的主页\n"));
        assertTrue(merchant.getStringExtra(Intent.EXTRA_TEXT).endsWith("/home.html?id=2"));
    }

    /** Picks the channel at that position in the screen's share sheet; returns what the share sheet got. */
    private Intent share(FragmentActivity screen, int channel, String sheetTitle) {
        // Every share sheet is expected to show the same three channels in the same order.
        RecyclerView channels = rows(dialog(screen, ShareDialog.class).getView(), R.id.rv_share_list_view, 3);
        click(row(channels, channel));
        // Each channel hands a chooser to Android whose title names that channel.
        Intent chooser = startedIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(sheetTitle, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The real share intent sits inside the chooser as plain text; callers read its subject
        // and text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send;
    }
}
