package com.torvotia.style.activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.tencent.mmkv.MMKV;
import com.torvotia.style.AppTest;
import com.torvotia.style.R;
import com.torvotia.style.bean.UserInfo;

import java.io.File;
import java.util.function.Predicate;

import stubserver.StubServer;

/** Merchant jobs: signs in as a seeded account and reaches the merchant centre from the 我的 tab. */
public abstract class MerchantBase extends AppTest {

    /** 我的 → 店铺入驻. */
    protected RecruitmentActivity merchantCentre(String mobile) {
        return merchantCentre(signedIn(mobile));
    }

    /** 我的 → 店铺入驻 from a main screen already signed in. */
    protected RecruitmentActivity merchantCentre(MainActivity main) {
        click(mine(main).getView().findViewById(R.id.ll_store_in));
        return next(RecruitmentActivity.class);
    }

    /** Leaves the 我的 tab and comes back, which reloads the account, until it shows the change. */
    protected void reloadAccount(MainActivity main, Predicate<UserInfo> changed) {
        click(tabItems(main)[0]);
        click(tabItems(main)[2]);
        waitUntil("account reloaded", () -> changed.test(MMKV.defaultMMKV().decodeParcelable("dayu_user_info", UserInfo.class)));
    }

    /** Waits until an upload to the object store is stored and its callback has run on the main thread. */
    protected void uploaded() throws InterruptedException {
        waitUntil("upload", () -> server.objects.keySet().stream().anyMatch(k -> k.startsWith("/Uploads/Images/")));
        // The uploader reports success from its own thread right after the store answered.
        Thread.sleep(300);
        idle();
    }

    /** The caller's one payment order of that type (created unpaid). */
    protected StubServer.Order order(String userId, String type) {
        return server.orders.values().stream().filter(o -> o.user_id.equals(userId) && o.type.equals(type)).findFirst().orElse(null);
    }

    /** Answers the picture selector's listener with one new image file, as its gallery does. */
    protected static void answerSelector(File image) {
        PictureSelectionConfig.listener.onResult(PictureSelector.obtainMultipleResult(picked(image)));
    }
}
