/*
 * Publishes and edits strategy articles through IssueArticleActivity. Picked images are fed
 * straight to onActivityResult with the cover or editor request code. After each submit the test
 * reads the stub server's arts table and checks the stored fields, that the editor's image sources
 * point to stored uploads whose bytes match the local files, and the cover entry in files. The
 * last test walks the form's checks in the order the screen applies them, lets a server refusal
 * through, and resends after the retry button.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rex.editor.view.RichEditorNew;
import com.torvotia.style.R;
import com.torvotia.style.fragment.UserStrategyFragment;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Publishing a strategy article (cover, title, tag, rich text with images) and editing a rejected one. */
public class PublishArticleTest extends PublishBase {

    @Test
    public void anArticleWithTwoImagesIsPublished() throws Exception {
        IssueArticleActivity screen = publishFrom("13800000001", R.id.bt_issue_strategy, IssueArticleActivity.class);
        View root = screen.getWindow().getDecorView();
        File cover = image("cover.png", 400, 300), a = image("a.png", 200, 100), b = image("b.png", 100, 200);

        choose(root.findViewById(R.id.iv_cover_img));
        // choose taps the cover picker, and the chosen file is then delivered directly to
        // onActivityResult under MEDIA_COVER.
        screen.onActivityResult(IssueArticleActivity.MEDIA_COVER, Activity.RESULT_OK, picked(cover));
        type(root, R.id.et_article_title, "小户型收纳");
        // Tags arrive from the server, so the category picker is opened only once tagDatas has
        // items.
        waitUntil("tags", () -> !screen.tagDatas.isEmpty());
        click(root.findViewById(R.id.tv_category_tag));
        // pick(0, 1) gives the label #装修前-设计, stored below as tag_id 12; pick(0, 0) in the last
        // test gives tag_id 11.
        pick(0, 1);
        assertEquals("#装修前-设计", text(root, R.id.tv_category_tag));
        RichEditorNew editor = root.findViewById(R.id.re_editor);
        editor.onInput("<p>墙面做满柜</p>");
        click(root.findViewById(R.id.bt_style));
        assertTrue(root.findViewById(R.id.bt_style).isSelected());
        for (File f : new File[]{a, b}) {
            choose(root.findViewById(R.id.bt_picture));
            // Each image goes in under MEDIA_EDITOR. The HTML then keeps the typed paragraph
            // first, followed by two image sources.
            screen.onActivityResult(IssueArticleActivity.MEDIA_EDITOR, Activity.RESULT_OK, picked(f));
        }
        // Issuing waits for a location; the record later shows its city name.
        waitUntil("location", () -> screen.location != null);
        issue(screen);
        SweetAlertDialog done = alert("提交成功");

        JsonObject art = last("arts");
        assertEquals("小户型收纳", art.get("title").getAsString());
        assertEquals("12", art.get("tag_id").getAsString());
        assertEquals("1", art.get("type").getAsString());
        assertEquals("杭州市", art.get("city_name").getAsString());
        // A newly published article is stored with status 0.
        assertEquals("0", art.get("status").getAsString());
        // The editor's images went to the object store and the HTML points at them, not at the phone.
        String html = art.get("content").getAsString();
        assertTrue(html.startsWith("<p>墙面做满柜</p>"));
        assertFalse(html.contains(a.getPath()) || html.contains(b.getPath()));
        List<String> srcs = srcs(html);
        assertEquals(2, srcs.size());
        // srcs keeps document order, so index 0 is a.png and index 1 is b.png.
        assertTrue(srcs.get(0).startsWith("https://media.example/Uploads/Images/"));
        assertArrayEquals(Files.readAllBytes(a.toPath()), stored(srcs.get(0)));
        assertArrayEquals(Files.readAllBytes(b.toPath()), stored(srcs.get(1)));
        JsonArray files = art.getAsJsonArray("files");
        assertEquals(1, files.size());
        assertArrayEquals(Files.readAllBytes(cover.toPath()), stored(files.get(0).getAsJsonObject().get("img").getAsString()));
        // The width 400 is that of the 400 by 300 cover image made above.
        assertEquals(400, files.get(0).getAsJsonObject().get("width").getAsInt());

        click(done.getButton(SweetAlertDialog.BUTTON_CONFIRM));
        // Confirming the success alert finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRejectedArticleIsEditedFromTheOwnHomePage() throws Exception {
        ServiceHomeActivity home = ownHome("13800000003");
        RecyclerView list = dialog(home, UserStrategyFragment.class).getView().findViewById(R.id.rv_strategy_list_view);
        // The row is found by its title text, which carries the rejected prefix.
        click(row(list, R.id.tv_title, "【已驳回】全屋定制避坑"));
        IssueArticleActivity screen = next(IssueArticleActivity.class);
        View root = screen.getWindow().getDecorView();
        // The article is filled in after the screen opens, so the test waits for the title field
        // to match.
        waitUntil("the article", () -> text(root, R.id.et_article_title).equals("全屋定制避坑"));
        assertEquals("编辑文章", text(root, R.id.tv_nav_title));
        assertEquals("保存", text(root, R.id.bt_issue));
        // The rejection reason is shown in tv_tip.
        assertEquals("内容含有广告", text(root, R.id.tv_tip));
        assertEquals("#装修前-设计", text(root, R.id.tv_category_tag));

        // The cover is not filled in again: it has to be picked anew.
        issue(screen);
        assertEquals("请选择标题图片", toast());
        File cover = image("new-cover.png", 320, 240);
        choose(root.findViewById(R.id.iv_cover_img));
        screen.onActivityResult(IssueArticleActivity.MEDIA_COVER, Activity.RESULT_OK, picked(cover));
        type(root, R.id.et_article_title, "全屋定制避坑指南");
        issue(screen);
        alert("提交成功");

        // Editing updates record 6 in place: the new title, status back to 0, an empty reason, and
        // the content as it was.
        JsonObject art = record("arts", "id", "6");
        assertEquals("全屋定制避坑指南", art.get("title").getAsString());
        assertEquals("<p>板材环保等级要写进合同。</p>", art.get("content").getAsString());
        assertEquals("0", art.get("status").getAsString());
        assertEquals("", art.get("reason").getAsString());
        assertArrayEquals(Files.readAllBytes(cover.toPath()), stored(art.getAsJsonArray("files").get(0).getAsJsonObject().get("img").getAsString()));
    }

    @Test
    public void theFormIsCheckedAndARefusedArticleIsSentAgain() throws Exception {
        IssueArticleActivity screen = publishFrom("13800000001", R.id.bt_issue_strategy, IssueArticleActivity.class);
        View root = screen.getWindow().getDecorView();
        // The article count is taken first, so the refused submit can be shown to add nothing.
        int articles = server.db.get("arts").size();

        issue(screen);
        assertEquals("请选择标题图片", toast());
        choose(root.findViewById(R.id.iv_cover_img));
        screen.onActivityResult(IssueArticleActivity.MEDIA_COVER, Activity.RESULT_OK, picked(image("cover.png", 400, 300)));
        issue(screen);
        assertEquals("请输入标题", toast());
        // 61 characters are typed, but the field keeps 60 and toasts the limit.
        type(root, R.id.et_article_title, new String(new char[61]).replace('\0', '长'));
        assertEquals(60, text(root, R.id.et_article_title).length());
        assertEquals("您最多能输入60个字", toast());
        // Blanks pass the screen's check; the server refuses them below.
        type(root, R.id.et_article_title, "   ");
        // With blanks as the title, the next missing item the screen reports is the category.
        issue(screen);
        assertEquals("请选择分类", toast());
        waitUntil("tags", () -> !screen.tagDatas.isEmpty());
        click(root.findViewById(R.id.tv_category_tag));
        pick(0, 0);
        issue(screen);
        assertEquals("请输入内容", toast());
        ((RichEditorNew) root.findViewById(R.id.re_editor)).onInput("<p>先算总价再谈单价</p>");
        issue(screen);
        SweetAlertDialog failed = alert("上传失败");
        // The server names the refused field, title, and the table size stays the same.
        assertEquals("请把信息填写完整（title）", toast());
        assertEquals(articles, server.db.get("arts").size());

        // After a refusal, the alert's confirm button reads 重新上传 and sends the form again once it
        // is tapped.
        assertEquals("重新上传", failed.getConfirmText());
        click(failed.getButton(SweetAlertDialog.BUTTON_CONFIRM));
        type(root, R.id.et_article_title, "预算怎么定");
        issue(screen);
        alert("提交成功");
        JsonObject art = last("arts");
        assertEquals("预算怎么定", art.get("title").getAsString());
        assertEquals("11", art.get("tag_id").getAsString());
        // The cover went up again for the second try; the article has it once.
        assertEquals(1, art.getAsJsonArray("files").size());
    }
}
