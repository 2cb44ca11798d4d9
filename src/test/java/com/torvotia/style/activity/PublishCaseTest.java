/*
 * Drives the case-publishing screen end to end and checks the case record the server stored. Each
 * test reaches IssueExampleActivity in one of two ways: publishFrom taps the publish menu, or a
 * test taps a rejected row on the own home page. The test then fills the form, taps the publish
 * button and reads the stored case back through last or record. Photos enter through addPhotos,
 * which taps the grid's last tile and hands the picked files straight to onActivityResult. The tag
 * and designer pickers only offer entries once the screen's lists have filled, so each test waits
 * on those lists before tapping a picker.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.torvotia.style.R;
import com.torvotia.style.fragment.UserExampleFragment;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** Publishing a case with photos, tags and a designer, and editing a rejected one. */
public class PublishCaseTest extends PublishBase {

    @Test
    public void aCaseWithTwoPhotosIsPublished() throws Exception {
        IssueExampleActivity screen = publishFrom("13800000003", R.id.bt_issue_example, IssueExampleActivity.class);
        View root = screen.getWindow().getDecorView();
        assertEquals("发布案例", text(root, R.id.tv_nav_title));
        File a = image("living.png", 300, 200), b = image("kitchen.png", 200, 300);

        addPhotos(screen, a, b);
        // Two photos plus the tile that addPhotos taps make three grid items.
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.rv_media_list)).getAdapter().getItemCount());
        type(root, R.id.et_community, "阳光小区");
        // These three lists fill after the screen opens, and the pickers read them; tapping a
        // picker before they fill would leave nothing to pick.
        waitUntil("tags and designers", () -> !screen.roomTypeTagDatas.isEmpty() && !screen.styleTagDatas.isEmpty() && !screen.designerTagDatas.isEmpty());
        click(root.findViewById(R.id.tv_room_style));
        // pick takes an index into the shown list, so the ids asserted below follow the order in
        // which the server returns its tags and designers.
        pick(1);
        click(root.findViewById(R.id.tv_tag));
        pick(2);
        click(root.findViewById(R.id.tv_designer));
        pick(0);
        assertEquals("两居室", text(root, R.id.tv_room_style));
        assertEquals("新中式", text(root, R.id.tv_tag));
        assertEquals("王设计师", text(root, R.id.tv_designer));
        type(root, R.id.tv_area, "89");
        type(root, R.id.et_intro, "新中式两居，茶室兼书房");
        issue(screen);
        // The stored record is read only after the success alert, so the checks on last("cases")
        // see the finished submission.
        alert("提交成功");

        JsonObject c = last("cases");
        assertEquals("阳光小区", c.get("title").getAsString());
        assertEquals("2", c.get("apartment_id").getAsString());
        assertEquals("3", c.get("style_id").getAsString());
        assertEquals("89", c.get("acreage").getAsString());
        assertEquals("3", c.get("designer_id").getAsString());
        assertEquals("新中式两居，茶室兼书房", c.get("remark").getAsString());
        assertEquals("2", c.get("user_id").getAsString());
        assertEquals("0", c.get("status").getAsString());
        // Sizes are compared as sets of "WxH" strings: 300x200 and 200x300 differ, so both photos
        // must arrive, but their order is not checked here.
        assertEquals(sizes(a, b), sizes(c.getAsJsonArray("files")));
    }

    @Test
    public void aRejectedCaseIsEditedFromTheOwnHomePage() throws Exception {
        ServiceHomeActivity home = ownHome("13800000007");
        RecyclerView list = dialog(home, UserExampleFragment.class).getView().findViewById(R.id.rv_example_list_view);
        // The row is found by its full title as the list shows it, including the rejected-state
        // prefix.
        click(row(list, R.id.tv_title, "【已驳回】建材样板间"));
        IssueExampleActivity screen = next(IssueExampleActivity.class);
        View root = screen.getWindow().getDecorView();
        // Waiting until the community field holds the stored title ensures the case has been
        // loaded into the form before the other fields are read.
        waitUntil("the case", () -> text(root, R.id.et_community).equals("建材样板间"));
        assertEquals("编辑案例", text(root, R.id.tv_nav_title));
        assertEquals("保存", text(root, R.id.bt_issue));
        // tv_tip carries the reason the case was rejected.
        assertEquals("图片不清晰", text(root, R.id.tv_tip));
        assertEquals("78", text(root, R.id.tv_area));
        assertEquals("现代简约", text(root, R.id.tv_tag));
        assertEquals("两居室", text(root, R.id.tv_room_style));
        assertEquals("地板铺装效果", text(root, R.id.et_intro));
        // A store without team members has no designer to choose.
        waitUntil("designers", () -> root.findViewById(R.id.tv_designer).getVisibility() == View.GONE);

        // The photos are not filled in again: they have to be added anew.
        issue(screen);
        // Every text field is already filled from the stored case, yet the missing-photo toast
        // still appears, because the photos are not restored.
        assertEquals("请添加案例图片", toast());
        File a = image("floor-1.png", 640, 480), b = image("floor-2.png", 480, 640);
        addPhotos(screen, a, b);
        type(root, R.id.et_intro, "地板铺装效果，实拍");
        issue(screen);
        alert("提交成功");

        // The edit is checked on the record with id 4, which is the rejected case opened above.
        JsonObject c = record("cases", "id", "4");
        assertEquals("地板铺装效果，实拍", c.get("remark").getAsString());
        assertEquals("建材样板间", c.get("title").getAsString());
        // The title and style_id were never picked again, so they keep the case's earlier values.
        assertEquals("1", c.get("style_id").getAsString());
        assertEquals("0", c.get("status").getAsString());
        // Saving clears the rejection reason and sets status back to 0.
        assertEquals("", c.get("reason").getAsString());
        assertEquals(sizes(a, b), sizes(c.getAsJsonArray("files")));
        // This expects a's file at index 1 of files, and expects the upload to keep the file's
        // bytes unchanged.
        assertArrayEquals(Files.readAllBytes(a.toPath()), stored(c.getAsJsonArray("files").get(1).getAsJsonObject().get("img").getAsString()));
    }

    @Test
    public void theFormIsCheckedFieldByField() throws Exception {
        IssueExampleActivity screen = publishFrom("13800000003", R.id.bt_issue_example, IssueExampleActivity.class);
        View root = screen.getWindow().getDecorView();

        // Each tap reports only the first field that fails, so the form is filled one field at a
        // time in the screen's check order: photos, community, room type, style, area,
        // description.
        issue(screen);
        assertEquals("请添加案例图片", toast());
        addPhotos(screen, image("a.png", 10, 10), image("b.png", 10, 10));
        // Deleting the first photo leaves one photo plus the add tile, which still passes the
        // photo check.
        RecyclerView grid = rows(root, R.id.rv_media_list, 3);
        click(grid.getChildAt(0).findViewById(R.id.ib_delete));
        assertEquals(2, grid.getAdapter().getItemCount());
        issue(screen);
        assertEquals("请输入小区名称", toast());
        type(root, R.id.et_community, "阳光小区");
        issue(screen);
        assertEquals("请选择户型", toast());
        // The designer is not among the fields checked, so only the two tag lists are awaited.
        waitUntil("tags", () -> !screen.roomTypeTagDatas.isEmpty() && !screen.styleTagDatas.isEmpty());
        click(root.findViewById(R.id.tv_room_style));
        pick(0);
        issue(screen);
        assertEquals("请选择风格类型", toast());
        click(root.findViewById(R.id.tv_tag));
        pick(0);
        issue(screen);
        assertEquals("请输入房屋面积", toast());
        type(root, R.id.tv_area, "60");
        issue(screen);
        assertEquals("请输入案例描述", toast());
        // The input is 501 copies of one character; the field cuts it to 500 and shows the limit
        // toast.
        type(root, R.id.et_intro, new String(new char[501]).replace('\0', '字'));
        assertEquals(500, text(root, R.id.et_intro).length());
        assertEquals("您最多能输入500个字", toast());
    }

    /** Taps the grid's add tile and hands back the picker's selection. */
    private void addPhotos(IssueExampleActivity screen, File... files) {
        // On an empty form the grid already shows one item, so asking rows for one item is enough
        // before the last child is tapped.
        RecyclerView grid = rows(screen.getWindow().getDecorView(), R.id.rv_media_list, 1);
        choose(grid.getChildAt(grid.getChildCount() - 1));
        // The selection is delivered directly under the picker's CHOOSE_REQUEST code, so the
        // picker itself never runs.
        screen.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(files));
    }
}
