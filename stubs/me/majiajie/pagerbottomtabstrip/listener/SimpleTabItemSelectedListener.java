package me.majiajie.pagerbottomtabstrip.listener;

/** Stand-in for PagerBottomTabStrip 2.x's SimpleTabItemSelectedListener (not served here). */
public interface SimpleTabItemSelectedListener {
    /** The selection moved from tab {@code old} to tab {@code index}. */
    void onSelected(int index, int old);
}
