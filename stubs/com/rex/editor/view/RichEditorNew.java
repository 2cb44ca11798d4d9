package com.rex.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for RichEditorNew (not served here): a WebView showing an editable HTML body. The HTML
 * is kept in Java: setHtml, insertImage and insertLine write it (and show it again), and what is
 * typed in the page comes back through the page's input event; getHtml returns it.
 */
public class RichEditorNew extends WebView {
    private static final Pattern IMG_SRC = Pattern.compile("<img\\b[^>]*?\\bsrc\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

    private volatile String html = "";
    private String hint = "";
    private int fontSize = 16;

    public RichEditorNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        addJavascriptInterface(this, "RichEditor");
        render();
    }

    /** Called by the page's input event with the edited body. */
    @JavascriptInterface
    public void onInput(String html) {
        this.html = html;
    }

    private void render() {
        loadDataWithBaseURL("file:///", "<html><head><meta name=\"viewport\" content=\"width=device-width\"><style>"
                + "body{font-size:" + fontSize + "px;margin:8px}img{max-width:100%}"
                + "body:empty:before{content:attr(placeholder);color:#999}</style></head>"
                + "<body contenteditable=\"true\" placeholder=\"" + hint + "\""
                + " oninput=\"RichEditor.onInput(document.body.innerHTML)\">" + html + "</body></html>",
                "text/html", "utf-8", null);
    }

    public void setHint(String hint) {
        this.hint = hint;
        render();
    }

    /** px */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        render();
    }

    /** Toggles bold for what is typed next (in the page). */
    public void setBold() {
        evaluateJavascript("document.execCommand('bold')", null);
    }

    public void focusEditor() {
        requestFocus();
        evaluateJavascript("document.body.focus()", null);
    }

    public void insertImage(String url) {
        html += "<img src=\"" + url + "\" alt=\"\"/><br/>";
        render();
    }

    public void insertLine() {
        html += "<hr/>";
        render();
    }

    public void setHtml(String html) {
        this.html = html == null ? "" : html;
        render();
    }

    public String getHtml() {
        return html;
    }

    /** The src of every img in the HTML, in order (empty when none). */
    public List<String> getAllSrcAndHref() {
        List<String> srcs = new ArrayList<>();
        for (Matcher m = IMG_SRC.matcher(html); m.find(); ) srcs.add(m.group(1));
        return srcs;
    }
}
