/*
 * Checks what a merchant's own home page lists and what its collection screen shows. The list
 * fragments are read through the shared helpers, rows are located by their title text, and labels
 * walks the tab indicator's view tree to collect every TextView's text. The collection test first
 * favours two cases from their detail pages, waiting each time for the fav record on the server.
 * It then opens the collection and compares the favoured titles in their listed order.
 */
package com.torvotia.style.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvotia.style.R;
import com.torvotia.style.fragment.UserExampleFragment;
import com.torvotia.style.fragment.UserGoodsFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What a merchant published shows on its own home page, and what it favoured in 我的收藏. */
public class PublishListsTest extends PublishBase {

    @Test
    public void theOwnHomePageListsGoodsAndCasesInEveryState() {
        ServiceHomeActivity home = ownHome("13800000007");
        // labels collects every TextView under the indicator, so exactly two texts means both tab
        // titles have been laid out.
        waitUntil("tabs", () -> labels(home.findViewById(R.id.tag_indicator)).size() == 2);
        // A building-materials store shows its goods first.
        assertEquals(Arrays.asList("家具建材", "装修案例"), labels(home.findViewById(R.id.tag_indicator)));
        RecyclerView goods = dialog(home, UserGoodsFragment.class).getView().findViewById(R.id.rv_goods_list_view);
        row(goods, R.id.tv_title, "橡木实木地板");
        // Rejected and pending items carry a state prefix, approved ones carry none, and the
        // asserted list is in the order the list shows.
        assertEquals(Arrays.asList("【已驳回】多层实木复合地板", "【审核中】强化复合地板", "仿古砖600x600", "橡木实木地板"), column(goods, R.id.tv_title));
        RecyclerView cases = dialog(home, UserExampleFragment.class).getView().findViewById(R.id.rv_example_list_view);
        row(cases, R.id.tv_title, "【已驳回】建材样板间");
        // This account's case list holds only the rejected case.
        assertEquals(Arrays.asList("【已驳回】建材样板间"), column(cases, R.id.tv_title));

        // An approved item opens its detail page.
        click(row(goods, R.id.tv_title, "橡木实木地板"));
        Intent intent = started(GoodsDetailActivity.class);
        // The detail screen receives the approved goods' id as a string extra.
        assertEquals("1", intent.getStringExtra("detail_id"));
    }

    @Test
    public void favouredCasesShowInMyCollection() {
        ServiceHomeActivity home = ownHome("13800000003");
        RecyclerView cases = dialog(home, UserExampleFragment.class).getView().findViewById(R.id.rv_example_list_view);
        // Each case is opened and favoured in turn, and waiting for its fav record keeps the next
        // tap from starting before the request is stored.
        for (String title : new String[]{"西溪花园", "滨江公寓"}) {
            click(row(cases, R.id.tv_title, title));
            ExampleDetailActivity detail = next(ExampleDetailActivity.class);
            waitUntil("the case", () -> text(detail.getWindow().getDecorView(), R.id.tv_title).equals(title));
            click(detail.findViewById(R.id.iv_collection));
            // A fav counts only when its user_id is 2 and its fid equals the detail_id the detail
            // screen was started with.
            waitUntil("favoured", () -> server.db.get("favs").stream().anyMatch(f -> f.get("user_id").getAsString().equals("2")
                    && f.get("fid").getAsString().equals(detail.getIntent().getStringExtra("detail_id"))));
        }

        click(home.findViewById(R.id.ll_collection));
        MyCollectionActivity collection = next(MyCollectionActivity.class);
        RecyclerView favoured = dialog(collection, UserExampleFragment.class).getView().findViewById(R.id.rv_example_list_view);
        row(favoured, R.id.tv_title, "西溪花园");
        // The collection lists the case favoured later first.
        assertEquals(Arrays.asList("滨江公寓", "西溪花园"), column(favoured, R.id.tv_title));
    }

    /** The texts of the tab titles. */
    private static List<String> labels(View view) {
        List<String> out = new ArrayList<>();
        // A TextView adds its own text, a ViewGroup recurses into its children in order, and any
        // other view adds nothing.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(labels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
