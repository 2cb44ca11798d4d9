package com.torvotia.style.activity;

import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonArray;
import com.torvotia.style.AppTest;
import com.torvotia.style.R;
import com.torvotia.style.view.IssueEntranceDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the publishing tests share: the entrance, what the server stored and the publish button. */
public abstract class PublishBase extends AppTest {

    /**
     * From the start, logged in as that account, taps an entry of the publish menu (the 发布 tab is
     * hidden in review mode, so the menu is shown on the main screen as its tab does) and returns
     * the screen the server's permission check lets it open.
     */
    protected <T extends android.app.Activity> T publishFrom(String mobile, int entry, Class<T> screen) {
        MainActivity main = startApp();
        login(mobile);
        click(entrance(main).getView().findViewById(entry));
        waitUntil("the power check", () -> shadowOf(app).peekNextStartedActivity() != null);
        return next(screen);
    }

    /** Shows the publish menu on the main screen, as MainActivity.showIssueMenus does. */
    protected IssueEntranceDialog entrance(MainActivity main) {
        new IssueEntranceDialog().show(main.getSupportFragmentManager());
        return dialog(main, IssueEntranceDialog.class);
    }

    /** The bytes the server stores under the path of that URL. */
    protected byte[] stored(String url) {
        return server.objects.get(URI.create(url).getPath());
    }

    /** The sizes ("WxH") of the image files. */
    protected static Set<String> sizes(File... files) throws IOException {
        Set<String> sizes = new HashSet<>();
        for (File f : files) {
            BufferedImage img = javax.imageio.ImageIO.read(f);
            sizes.add(img.getWidth() + "x" + img.getHeight());
        }
        return sizes;
    }

    /** The sizes ("WxH") the server recorded for a published item's files. */
    protected static Set<String> sizes(JsonArray files) {
        Set<String> sizes = new HashSet<>();
        files.forEach(f -> sizes.add(f.getAsJsonObject().get("width").getAsInt() + "x" + f.getAsJsonObject().get("height").getAsInt()));
        return sizes;
    }

    /** The src of every img in the HTML, in order. */
    protected static List<String> srcs(String html) {
        List<String> srcs = new ArrayList<>();
        for (Matcher m = Pattern.compile("<img src=\"([^\"]*)\"").matcher(html); m.find(); ) {
            srcs.add(m.group(1));
        }
        return srcs;
    }

    /** Taps the publish button. */
    protected void issue(android.app.Activity screen) {
        click(screen.findViewById(R.id.bt_issue));
    }
}
