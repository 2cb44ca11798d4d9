/*
 * Walks the article flows using the inherited openArticle, bannerPage and app-start helpers. Tests
 * open 装修攻略 or an article's detail and tap its list rows, banner, author and action buttons. They
 * then check the started screen's extras or the server's follows, subs, dispatches, comments and
 * replies tables. Comment threads are read through thread, which flattens an ExpandableListView
 * group into the comment text followed by its replies in list order, so a whole thread compares as
 * one list.
 */
package com.torvotia.style.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.torvotia.style.R;
import com.torvotia.style.view.BookingBusinessDialog;
import com.torvotia.style.view.CommentInputDialog;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Articles: the 装修攻略 screen, an article's detail, its author, and its comments and replies. */
public class BrowseArticlesTest extends Browsing {

    @Test
    public void theArticlesScreenListsArticlesUnderItsBannerAndOpensItsEntries() {
        startApp();
        // Its shortcut is hidden by the review switch: the screen runs on its own.
        DecorateStrategyActivity screen = launch(DecorateStrategyActivity.class);
        assertEquals("装修攻略", text(screen.getWindow().getDecorView(), R.id.tv_nav_title));
        RecyclerView list = rows(screen.getWindow().getDecorView(), R.id.rv_strategy, 2);
        // Both expected titles must be in the two loaded rows, and the next line checks that
        // 我的北欧小家 is left out.
        assertTrue(column(list, R.id.tv_title).containsAll(asList("水电改造的五个要点", "装修预算怎么做")));
        assertFalse(column(list, R.id.tv_title).contains("我的北欧小家"));

        View banner = screen.findViewById(R.id.bv_banner);
        // The banner's first child is a ViewPager. Its adapter reaching 2 pages means both banner
        // items have loaded before page 1 is tapped.
        waitUntil("banner", () -> ((androidx.viewpager.widget.ViewPager) ((android.view.ViewGroup) banner).getChildAt(0)).getAdapter().getCount() == 2);
        click(bannerPage(banner, 1));
        WapHtmlActivity page = next(WapHtmlActivity.class);
        // Page index 1 is the second banner item, and its link opens in WapHtmlActivity.
        assertEquals("https://m.decor.example/promo/top2.html", shadowOf((WebView) page.findViewById(R.id.wb_webview)).getLastLoadedUrl());

        click(row(list, R.id.tv_title, "装修预算怎么做"));
        StrategyDetailActivity detail = next(StrategyDetailActivity.class);
        // Both extras are passed as strings, not ints.
        assertEquals("1", detail.getIntent().getStringExtra("article_id"));
        assertEquals("1", detail.getIntent().getStringExtra("article_type"));

        // entries and screens are parallel arrays: entry i must start screen i, so they must keep
        // the same length and order. A shorter screens array would throw inside the loop.
        int[] entries = {R.id.ll_search, R.id.bt_offer, R.id.bt_yuyue, R.id.bt_merchants, R.id.bt_goods, R.id.bt_activity};
        Class<?>[] screens = {SearchActivity.class, OfferActivity.class, AmountRoomActivity.class, DecorateMerchantActivity.class,
                GoodsActivity.class, GroupActivitiesActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(screen.findViewById(entries[i]));
            started(screens[i]);
        }
    }

    @Test
    public void anArticleShowsItsAuthorContentCommentsAndRecommendations() {
        StrategyDetailActivity detail = openArticle(startApp());
        View content = detail.findViewById(R.id.fl_layout_content);
        assertEquals("匠心装饰", text(content, R.id.tv_name));
        assertEquals("关注", text(content, R.id.bt_focus));
        WebView body = detail.findViewById(R.id.wb_webview);
        // The article body is loaded as HTML data, so its text is checked through
        // getLastLoadDataWithBaseURL.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("强弱电分开走线"));

        ExpandableListView comments = detail.findViewById(R.id.lv_comment_list_view);
        // The article has one top-level comment, and thread lists it followed by its two replies.
        waitUntil("comments", () -> comments.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(asList("请问费用大概多少？", "欢迎到店咨询", "好的，谢谢"), thread(comments, 0));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_all_comment).getVisibility());

        RecyclerView articles = rows(content, R.id.rv_strategy_list_view, 2);
        assertEquals(2, column(articles, R.id.tv_title).size());
        RecyclerView activities = rows(content, R.id.rv_activity_list_view, 2);
        List<String> titles = column(activities, R.id.tv_title);
        assertTrue(titles.containsAll(asList("品牌家具团购", "免费量房设计")));
        click(row(activities, R.id.tv_title, "品牌家具团购"));
        // The two activity rows open different detail screens: one receives activity_id 3 and the
        // other 1.
        assertEquals("3", next(GroupActivitiesDetailActivity.class).getIntent().getStringExtra("activity_id"));
        click(row(activities, R.id.tv_title, "免费量房设计"));
        assertEquals("1", next(ActivitesDetailActivity.class).getIntent().getStringExtra("activity_id"));
        click(row(articles, R.id.tv_title, "装修预算怎么做"));
        StrategyDetailActivity recommended = next(StrategyDetailActivity.class);
        assertEquals("1", recommended.getIntent().getStringExtra("article_id"));
        assertEquals("1", recommended.getIntent().getStringExtra("article_type"));

        click(detail.findViewById(R.id.iv_logo));
        // Tapping the logo opens the author's home with user_id 2.
        assertEquals("2", next(ServiceHomeActivity.class).getIntent().getStringExtra("user_id"));
    }

    @Test
    public void theReaderFollowsTheAuthorAndBooksThem() {
        StrategyDetailActivity detail = openArticle(signedIn("13800000005"));
        View focus = detail.findViewById(R.id.bt_focus);
        // The button toggles. Following adds a follows row for user 5 and fid 2; tapping again
        // removes every follows row of user 5.
        click(focus);
        waitUntil("followed", () -> "已关注".equals(((android.widget.TextView) focus).getText().toString()));
        assertTrue(server.db.get("follows").stream().anyMatch(f -> f.get("user_id").getAsString().equals("5") && f.get("fid").getAsString().equals("2")));
        click(focus);
        waitUntil("unfollowed", () -> "关注".equals(((android.widget.TextView) focus).getText().toString()));
        assertFalse(server.db.get("follows").stream().anyMatch(f -> f.get("user_id").getAsString().equals("5")));

        click(detail.findViewById(R.id.bt_looking));
        BookingBusinessDialog booking = dialog(detail, BookingBusinessDialog.class);
        type(booking.getView(), R.id.et_name, "钱先生");
        answered(); // the region it looked up from the location
        click(booking.getView().findViewById(R.id.bt_confirm));
        // The user leaves the app while it is sent; the dialog still closes once booked.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(detail, new Bundle());
        // The confirm button's text changes to the success label before the dialog closes.
        waitUntil("booked", () -> "提交成功".equals(text(booking.getView(), R.id.bt_confirm)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the success label shows first
        waitUntil("closed", () -> !booking.isAdded());
        // last returns the newest subs row, which is the booking just made.
        JsonObject sub = last("subs");
        assertEquals("钱先生", sub.get("name").getAsString());
        // The booking reaches the author's store.
        assertTrue(server.db.get("dispatches").stream().anyMatch(d -> d.get("sub_id").getAsString().equals(sub.get("id").getAsString())
                && d.get("home").getAsString().equals("2")));
    }

    @Test
    public void theReaderCommentsAndRepliesInTheThread() {
        StrategyDetailActivity detail = openArticle(signedIn("13800000001"));
        waitUntil("comments", () -> detail.findViewById(R.id.tv_all_comment).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.tv_all_comment));
        CommentReplyActivity thread = next(CommentReplyActivity.class);
        // The thread screen receives the article's identity as detail_id 2 and detail_type 1.
        assertEquals("2", thread.getIntent().getStringExtra("detail_id"));
        assertEquals("1", thread.getIntent().getStringExtra("detail_type"));
        ExpandableListView list = thread.findViewById(R.id.lv_comment_list_view);
        waitUntil("thread", () -> list.getExpandableListAdapter().getGroupCount() == 1);

        // The input opens by itself; confirm stays off until there is text.
        CommentInputDialog input = dialog(thread, CommentInputDialog.class);
        View confirm = input.getView().findViewById(R.id.bt_confirm);
        // Whitespace alone keeps confirm unclickable.
        type(input.getView(), R.id.et_comment, "  ");
        assertFalse(confirm.isClickable());
        type(input.getView(), R.id.et_comment, "水电预算大概多少？");
        assertTrue(confirm.isClickable());
        click(confirm);
        // Sending adds a second group (the count goes from 1 to 2), and the input dialog closes.
        waitUntil("comment added", () -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals(asList("水电预算大概多少？"), thread(list, 1));
        assertFalse(input.isAdded());
        JsonObject comment = last("comments");
        assertEquals("1", comment.get("user_id").getAsString());
        assertEquals("2", comment.get("fid").getAsString());
        // The stored comment ties user 1 to fid 2, with from set to 1.
        assertEquals("1", comment.get("from").getAsString());

        // Tapping a comment replies to it.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // A tap is simulated on a freshly built view of group 0, and idle lets the reply dialog
        // appear.
        list.performItemClick(adapter.getGroupView(0, true, null, list), 0, adapter.getGroupId(0));
        idle();
        // reduce keeps the last CommentInputDialog in the manager's list, which is the reply
        // dialog rather than the earlier one.
        CommentInputDialog reply = (CommentInputDialog) thread.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommentInputDialog).reduce((a, b) -> b).get();
        // 510 characters exceed the limit by 10, so a toast appears and the field keeps only the
        // first 500.
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 510; i++) {
            longText.append('字');
        }
        type(reply.getView(), R.id.et_comment, longText.toString());
        assertEquals("您最多能输入500个字", toast());
        assertEquals(500, text(reply.getView(), R.id.et_comment).length());
        type(reply.getView(), R.id.et_comment, "五万左右");
        click(reply.getView().findViewById(R.id.bt_confirm));
        waitUntil("replied", () -> "回复成功".equals(toast()));
        // The reply is appended after the two existing replies of group 0.
        assertEquals(asList("请问费用大概多少？", "欢迎到店咨询", "好的，谢谢", "五万左右"), thread(list, 0));
        // On the server, the reply is stored against comment 2.
        assertTrue(server.db.get("replies").stream().anyMatch(r -> r.get("content").getAsString().equals("五万左右")
                && r.get("comment_id").getAsString().equals("2")));
    }

    @Test
    public void commentingNeedsALoginAndArticlesInReviewStayHidden() {
        StrategyDetailActivity detail = openArticle(startApp());
        // Without a login, tapping to comment starts LoginActivity instead of opening the input.
        click(detail.findViewById(R.id.tv_comment));
        started(LoginActivity.class);

        // Article 5 is its author's, still in review.
        launch(new Intent(app, StrategyDetailActivity.class).putExtra("article_id", "5").putExtra("article_type", "1"));
        // Launched directly with id 5, the detail screen refuses with a toast.
        waitUntil("refused", () -> "文章审核中".equals(toast()));
    }

    /** A comment's text followed by its replies' texts, as the list shows them. */
    private static List<String> thread(ExpandableListView list, int group) {
        // Views are requested with a null convertView, so the adapter builds a new view on each
        // call and the text read is current.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> texts = new ArrayList<>();
        texts.add(((android.widget.TextView) adapter.getGroupView(group, true, null, list).findViewById(R.id.comment_item_content)).getText().toString());
        // Children are read in adapter order, which is the order in which replies show under the
        // comment.
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            texts.add(((android.widget.TextView) adapter.getChildView(group, i, false, null, list).findViewById(R.id.reply_item_content)).getText().toString());
        }
        return texts;
    }
}
