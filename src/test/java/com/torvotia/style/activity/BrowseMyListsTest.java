/*
 * Robolectric tests cover the lists an owner opens from their own home page: follows, fans,
 * favourites and comments left on their articles. They also cover the message inbox on the 我的 tab.
 * Rows are seeded with add(), the list screens are reached by tapping the home page's counters,
 * and changes are checked on screen and in server.db. The counters are enabled for the owner,
 * which ownPage asserts, and disabled for a visitor, which the last test checks.
 */
package com.torvotia.style.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvotia.style.R;
import com.torvotia.style.view.CommentInputDialog;

import org.junit.Test;

import java.util.List;

/** My lists, from the owner's home page: follows, fans, favourites, comments; and the messages. */
public class BrowseMyListsTest extends Browsing {

    /** The merchant 13800000003 (user 2) on their own home page, reached from the 我的 tab. */
    private ServiceHomeActivity ownPage() {
        ServiceHomeActivity home = ownHome("13800000003");
        assertTrue(home.findViewById(R.id.ll_attention).isEnabled());
        return home;
    }

    /**
     * True when a follows row has this user_id and fid, both compared as strings.
     */
    private boolean follows(String user, String target) {
        return server.db.get("follows").stream().anyMatch(f -> f.get("user_id").getAsString().equals(user) && f.get("fid").getAsString().equals(target));
    }

    @Test
    public void theOwnerUnfollowsFromTheirFollowsAndOpensAHome() {
        // Two follows by user 2, of users 1 and 7, make the follow counter read 2.
        add("follows", "{id:'90',user_id:'2',from:'',fid:'1'}");
        add("follows", "{id:'91',user_id:'2',from:'',fid:'7'}");
        ServiceHomeActivity home = ownPage();
        assertEquals("2", text(home.getWindow().getDecorView(), R.id.tv_focus_num));
        click(home.findViewById(R.id.ll_attention));
        MyAttentionActivity follows = next(MyAttentionActivity.class);
        RecyclerView list = rows(follows.getWindow().getDecorView(), R.id.rv_attention_list, 2);
        assertEquals(asList("周经理", "张三"), column(list, R.id.tv_name));

        // Unfollowing the first row, user 7, drops it from the list at once and deletes its
        // follows row; the remaining row opens user 1's home.
        click(row(list, 0).findViewById(R.id.bt_focus));
        waitUntil("unfollowed", () -> column(list, R.id.tv_name).equals(asList("张三")));
        assertFalse(follows("2", "7"));
        click(row(list, 0));
        assertEquals("1", next(ServiceHomeActivity.class).getIntent().getStringExtra("user_id"));
    }

    @Test
    public void theOwnerSeesTheirFansFollowsOneBackAndOpensTheirHome() {
        ServiceHomeActivity home = ownPage();
        click(home.findViewById(R.id.ll_fans));
        MyFansActivity fans = next(MyFansActivity.class);
        RecyclerView list = rows(fans.getWindow().getDecorView(), R.id.rv_fans_list, 2);
        List<String> names = column(list, R.id.tv_name);
        assertTrue(names.containsAll(asList("张三", "李四")));

        // A fan not yet followed back shows 关注; following back stores user 2 following user 8.
        View follow = row(list, R.id.tv_name, "李四").findViewById(R.id.bt_focus);
        assertEquals("关注", ((android.widget.TextView) follow).getText().toString());
        click(follow);
        waitUntil("followed back", () -> "已关注".equals(((android.widget.TextView) follow).getText().toString()));
        assertTrue(follows("2", "8"));
        click(row(list, R.id.tv_name, "张三"));
        assertEquals("1", next(ServiceHomeActivity.class).getIntent().getStringExtra("user_id"));
    }

    @Test
    public void theOwnersFavouritesShowInFourTabsAndOpenWithTheirType() {
        // Each pair is a from value and an item id; the tabs below show from 3 as cases 1 and 2, 2
        // as the two diaries, 4 as goods and 1 as the single article.
        for (String[] fav : new String[][]{{"3", "1"}, {"3", "2"}, {"1", "1"}, {"2", "3"}, {"2", "4"}, {"4", "1"}, {"4", "2"}}) {
            add("favs", "{user_id:'2',from:'" + fav[0] + "',fid:'" + fav[1] + "'}");
        }
        ServiceHomeActivity home = ownPage();
        click(home.findViewById(R.id.ll_collection));
        MyCollectionActivity favourites = next(MyCollectionActivity.class);
        View screen = favourites.getWindow().getDecorView();
        assertEquals("收藏", text(screen, R.id.tv_nav_title));

        RecyclerView cases = rows(screen, R.id.rv_example_list_view, 2);
        assertTrue(column(cases, R.id.tv_title).containsAll(asList("滨江公寓", "西溪花园")));
        click(row(cases, R.id.tv_title, "西溪花园"));
        assertEquals("1", next(ExampleDetailActivity.class).getIntent().getStringExtra("detail_id"));

        // Diaries open the article detail with article_type 2.
        tap(favourites.findViewById(R.id.indicator_collection), "装修日记");
        RecyclerView diaries = rows(screen, R.id.rv_diary_list_view, 2);
        assertEquals(2, column(diaries, R.id.tv_title).size());
        click(row(diaries, 0));
        assertEquals("2", next(StrategyDetailActivity.class).getIntent().getStringExtra("article_type"));

        tap(favourites.findViewById(R.id.indicator_collection), "商品");
        RecyclerView goods = rows(screen, R.id.rv_goods_list_view, 2);
        assertTrue(column(goods, R.id.tv_title).containsAll(asList("橡木实木地板", "仿古砖600x600")));
        click(row(goods, R.id.tv_title, "仿古砖600x600"));
        assertEquals("2", next(GoodsDetailActivity.class).getIntent().getStringExtra("detail_id"));

        // A favourite article opens as an article: its comments are posted as article comments.
        tap(favourites.findViewById(R.id.indicator_collection), "装修攻略");
        RecyclerView articles = rows(screen, R.id.rv_strategy_list_view, 1);
        assertEquals(asList("装修预算怎么做"), column(articles, R.id.tv_title));
        click(row(articles, 0));
        StrategyDetailActivity article = loaded(next(StrategyDetailActivity.class));
        click(article.findViewById(R.id.tv_comment));
        CommentReplyActivity thread = next(CommentReplyActivity.class);
        ExpandableListView comments = thread.findViewById(R.id.lv_comment_list_view);
        // The article already has one comment thread, and the input dialog comes up on the thread
        // screen.
        waitUntil("thread", () -> comments.getExpandableListAdapter().getGroupCount() == 1);
        CommentInputDialog input = dialog(thread, CommentInputDialog.class);
        type(input.getView(), R.id.et_comment, "预算表能分享吗？");
        click(input.getView().findViewById(R.id.bt_confirm));
        waitUntil("commented", () -> comments.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("1", last("comments").get("from").getAsString());
    }

    @Test
    public void theOwnerReadsTheCommentsOnTheirArticlesAndRefreshes() {
        // A comment by user 1 on article 2, from 1, joins the seeded one; its larger addtime puts
        // it in group 0.
        add("comments", "{id:'90',fid:'2',from:'1',user_id:'1',content:'工期多久？',addtime:'1790800000'}");
        ServiceHomeActivity home = ownPage();
        click(home.findViewById(R.id.ll_leave_message));
        MyLeaveMessageActivity messages = next(MyLeaveMessageActivity.class);
        assertEquals("留言", text(messages.getWindow().getDecorView(), R.id.tv_nav_title));
        ExpandableListView list = messages.findViewById(R.id.lv_comment_list_view);
        waitUntil("comments", () -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("工期多久？", group(list, 0));
        assertEquals("请问费用大概多少？", group(list, 1));
        // The older seeded comment has two replies, and its group starts expanded.
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(1));
        assertTrue(list.isGroupExpanded(1));

        // A newer comment shows only after a pull on the refresh layout, again at the top.
        add("comments", "{id:'91',fid:'2',from:'1',user_id:'8',content:'有现场可以看吗？',addtime:'1790900000'}");
        pull(messages.findViewById(R.id.srl_refresh));
        waitUntil("refreshed", () -> list.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals("有现场可以看吗？", group(list, 0));
    }

    @Test
    public void messagesListAndOpenForTheirReader() {
        MainActivity main = startApp();
        click(tabItems(main)[2]);
        // The messages button sits on the third tab.
        click(main.findViewById(R.id.ib_news));
        // A guest is sent to log in first.
        started(LoginActivity.class);

        login("13800000001");
        main = launch(MainActivity.class);
        click(tabItems(main)[2]);
        click(main.findViewById(R.id.ib_news));
        MessageActivity inbox = next(MessageActivity.class);
        RecyclerView list = rows(inbox.getWindow().getDecorView(), R.id.rv_list_view, 2);
        // The booking notice is not in this reader's inbox.
        assertEquals(asList("您的攻略正在审核", "平台公告"), column(list, R.id.tv_title));
        assertFalse(column(list, R.id.tv_title).contains("您有新的预约"));
        click(row(list, 0));
        MessageDetailActivity message = next(MessageDetailActivity.class);
        waitUntil("message", () -> "审核通知".equals(text(message.getWindow().getDecorView(), R.id.tv_nav_title)));
        assertTrue(shadowOf((WebView) message.findViewById(R.id.wb_web_view)).getLastLoadDataWithBaseURL().data.contains("瓷砖选购心得"));
        // After opening, the first users row's read field contains ,2,; wrapping the id in commas
        // keeps the check from matching 12 or 21.
        assertTrue(server.db.get("users").get(0).get("read").getAsString().contains(",2,"));
    }

    @Test
    public void aVisitorCannotOpenSomeoneElsesLists() {
        ServiceHomeActivity home = store(signedIn("13800000001"));
        // A visitor on another's page finds all four counters disabled.
        for (int id : new int[]{R.id.ll_attention, R.id.ll_fans, R.id.ll_collection, R.id.ll_leave_message}) {
            assertFalse(home.findViewById(id).isEnabled());
        }
    }

    /**
     * The adapter builds group i's view with no view to reuse, so the text is read even for groups
     * not laid out.
     */
    private static String group(ExpandableListView list, int i) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        return ((android.widget.TextView) adapter.getGroupView(i, true, null, list).findViewById(R.id.comment_item_content)).getText().toString();
    }
}
