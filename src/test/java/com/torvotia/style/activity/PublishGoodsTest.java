/*
 * Drives the goods-publishing screen and reads the stored goods record back afterwards. The screen
 * is reached through the publish menu or through a rejected row on the own home page. Each test
 * fills the form field by field and publishes it. Cover photos arrive through addPhotos under
 * MEDIA_COVER. The rich-text picture button's result comes under MEDIA_EDITOR and ends up as an
 * img inside the stored content. The last test shows that a refusal from the server keeps the
 * form, and that a second try stores the goods only once.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rex.editor.view.RichEditorNew;
import com.torvotia.style.R;
import com.torvotia.style.fragment.UserGoodsFragment;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Publishing goods (photos, name, price, category, rich text) and editing rejected goods. */
public class PublishGoodsTest extends PublishBase {

    @Test
    public void goodsWithTwoPhotosArePublished() throws Exception {
        IssueGoodsActivity screen = publishFrom("13800000007", R.id.bt_issue_goods, IssueGoodsActivity.class);
        View root = screen.getWindow().getDecorView();
        assertEquals("发布商品", text(root, R.id.tv_nav_title));
        File a = image("tile-1.png", 300, 200), b = image("tile-2.png", 200, 300), detail = image("detail.png", 50, 50);

        addPhotos(screen, a, b);
        type(root, R.id.et_goods_name, "防滑地砖");
        type(root, R.id.et_goods_price, "59.9");
        waitUntil("categories", () -> !screen.categoryDatas.isEmpty());
        click(root.findViewById(R.id.tv_category));
        pick(1);
        assertEquals("瓷砖", text(root, R.id.tv_category));
        ((RichEditorNew) root.findViewById(R.id.re_editor)).onInput("<p>耐磨防滑</p>");
        click(root.findViewById(R.id.bt_style));
        assertTrue(root.findViewById(R.id.bt_style).isSelected());
        choose(root.findViewById(R.id.bt_picture));
        // The detail picture comes back under MEDIA_EDITOR rather than MEDIA_COVER, so it goes
        // into the rich text instead of the photo grid.
        screen.onActivityResult(IssueGoodsActivity.MEDIA_EDITOR, Activity.RESULT_OK, picked(detail));
        issue(screen);
        alert("提交成功");

        JsonObject g = last("goods");
        assertEquals("防滑地砖", g.get("name").getAsString());
        assertEquals("59.9", g.get("price").getAsString());
        assertEquals("2", g.get("cat_id").getAsString());
        assertEquals("7", g.get("user_id").getAsString());
        assertEquals("0", g.get("status").getAsString());
        // Exactly one src must come out of the stored content. It must point at the upload host
        // and its stored bytes must equal detail's, so the picture was uploaded and inserted
        // before the content was saved.
        List<String> srcs = srcs(g.get("content").getAsString());
        assertEquals(1, srcs.size());
        assertTrue(srcs.get(0).startsWith("https://oss.shop.example/Uploads/Images/"));
        assertArrayEquals(Files.readAllBytes(detail.toPath()), stored(srcs.get(0)));
        // The two cover photos are compared as a set of sizes, so their order is not checked.
        assertEquals(sizes(a, b), sizes(g.getAsJsonArray("files")));
    }

    @Test
    public void rejectedGoodsAreEditedFromTheOwnHomePage() throws Exception {
        ServiceHomeActivity home = ownHome("13800000007");
        RecyclerView list = dialog(home, UserGoodsFragment.class).getView().findViewById(R.id.rv_goods_list_view);
        click(row(list, R.id.tv_title, "【已驳回】多层实木复合地板"));
        IssueGoodsActivity screen = next(IssueGoodsActivity.class);
        View root = screen.getWindow().getDecorView();
        // Waiting for the stored name ensures the goods have been loaded into the form before the
        // other fields are read.
        waitUntil("the goods", () -> text(root, R.id.et_goods_name).equals("多层实木复合地板"));
        assertEquals("编辑商品", text(root, R.id.tv_nav_title));
        assertEquals("保存", text(root, R.id.bt_issue));
        assertEquals("价格与描述不符", text(root, R.id.tv_tip));
        assertEquals("199", text(root, R.id.et_goods_price));
        assertEquals("复合地板", text(root, R.id.tv_category));
        // getHtml returns the stored content exactly, which shows the editor was filled from the
        // record.
        assertEquals("<p>十二层基材</p>", ((RichEditorNew) root.findViewById(R.id.re_editor)).getHtml());

        File photo = image("board.png", 600, 600);
        // One new photo is enough to save, and index 0 of the saved files must hold its bytes.
        addPhotos(screen, photo);
        type(root, R.id.et_goods_price, "219");
        issue(screen);
        alert("提交成功");

        JsonObject g = record("goods", "id", "4");
        assertEquals("219", g.get("price").getAsString());
        // The category was not picked again, so cat_id keeps the goods' earlier value.
        assertEquals("102", g.get("cat_id").getAsString());
        assertEquals("0", g.get("status").getAsString());
        // Saving clears the rejection reason and sets status back to 0.
        assertEquals("", g.get("reason").getAsString());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), stored(g.getAsJsonArray("files").get(0).getAsJsonObject().get("img").getAsString()));
    }

    @Test
    public void theFormIsCheckedAndRefusedGoodsAreSentAgain() throws Exception {
        IssueGoodsActivity screen = publishFrom("13800000007", R.id.bt_issue_goods, IssueGoodsActivity.class);
        View root = screen.getWindow().getDecorView();
        // This is the goods count before the refused try, used below to show that the refusal
        // stored nothing.
        int goods = server.db.get("goods").size();

        issue(screen);
        assertEquals("请添加商品图片", toast());
        File kept = image("kept.png", 120, 80);
        addPhotos(screen, image("dropped.png", 10, 10), kept);
        RecyclerView grid = rows(root, R.id.rv_media_list, 3);
        click(grid.getChildAt(0).findViewById(R.id.ib_delete));
        // Deleting a grid photo also shows a toast.
        assertEquals("删除了", toast());
        assertEquals(2, grid.getAdapter().getItemCount());
        issue(screen);
        assertEquals("请输入商品名称", toast());
        type(root, R.id.et_goods_name, "仿古砖");
        issue(screen);
        assertEquals("请输入商品价格", toast());
        // A zero price passes the screen's check; the server refuses it below.
        type(root, R.id.et_goods_price, "0");
        // The zero price passes the screen's own check, so the next check reached is the category.
        issue(screen);
        assertEquals("请选择商品分类", toast());
        waitUntil("categories", () -> !screen.categoryDatas.isEmpty());
        click(root.findViewById(R.id.tv_category));
        pick(0);
        issue(screen);
        assertEquals("请输入商品简介", toast());
        ((RichEditorNew) root.findViewById(R.id.re_editor)).onInput("<p>复古哑光</p>");
        issue(screen);
        // The server's refusal shows the failure alert and then a toast with the price message,
        // while the form keeps its contents.
        alert("上传失败");
        assertEquals("请输入商品价格", toast());
        // The refused try added no goods record.
        assertEquals(goods, server.db.get("goods").size());

        // Only the price changes here; the photo, name, category and content all stay from the
        // refused try.
        type(root, R.id.et_goods_price, "88");
        issue(screen);
        alert("提交成功");
        JsonObject g = last("goods");
        assertEquals("88", g.get("price").getAsString());
        // cat_id 1 comes from pick(0) on the category list and survives the refused try.
        assertEquals("1", g.get("cat_id").getAsString());
        // The photo went up again for the second try; the goods have it once.
        assertEquals(sizes(kept), sizes(g.getAsJsonArray("files")));
        assertEquals(1, g.getAsJsonArray("files").size());
    }

    /** Taps the grid's add tile and hands back the picker's selection. */
    private void addPhotos(IssueGoodsActivity screen, File... files) {
        RecyclerView grid = rows(screen.getWindow().getDecorView(), R.id.rv_media_list, 1);
        choose(grid.getChildAt(grid.getChildCount() - 1));
        screen.onActivityResult(IssueGoodsActivity.MEDIA_COVER, Activity.RESULT_OK, picked(files));
    }
}
