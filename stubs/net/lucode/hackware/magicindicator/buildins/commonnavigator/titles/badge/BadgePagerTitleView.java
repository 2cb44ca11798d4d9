package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Stand-in for MagicIndicator's BadgePagerTitleView (not served here): a FrameLayout holding an
 * inner title (filling it) and an optional badge view placed by the x/y BadgeRules against the
 * inner title's text bounds (its own bounds if it is not a TextView). With auto-cancel (the
 * default) selecting the title removes the badge.
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView mInnerPagerTitleView;
    private View mBadgeView;
    private boolean mAutoCancelBadge = true;
    private BadgeRule mXBadgeRule;
    private BadgeRule mYBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (mInnerPagerTitleView != null) removeView((View) mInnerPagerTitleView);
        mInnerPagerTitleView = innerPagerTitleView;
        addView((View) innerPagerTitleView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** null removes the badge. */
    public void setBadgeView(View badgeView) {
        if (mBadgeView != null) removeView(mBadgeView);
        mBadgeView = badgeView;
        if (badgeView != null) addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setXBadgeRule(BadgeRule xBadgeRule) {
        mXBadgeRule = xBadgeRule;
    }

    public void setYBadgeRule(BadgeRule yBadgeRule) {
        mYBadgeRule = yBadgeRule;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) mInnerPagerTitleView.onSelected(index, totalCount);
        if (mAutoCancelBadge) setBadgeView(null);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) mInnerPagerTitleView.onDeselected(index, totalCount);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mInnerPagerTitleView == null || mBadgeView == null) return;
        View inner = (View) mInnerPagerTitleView;
        // Content bounds, in BadgeAnchor order: left, top, right, bottom.
        int[] content = {inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom()};
        // The library takes text bounds from IMeasurablePagerTitleView; this stub reads them only
        // from a TextView.
        if (inner instanceof TextView) {
            Paint paint = ((TextView) inner).getPaint();
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float halfWidth = paint.measureText(((TextView) inner).getText().toString()) / 2;
            float halfHeight = (metrics.descent - metrics.ascent) / 2;
            float centerX = inner.getLeft() + inner.getWidth() / 2f, centerY = inner.getTop() + inner.getHeight() / 2f;
            content = new int[]{(int) (centerX - halfWidth), (int) (centerY - halfHeight), (int) (centerX + halfWidth), (int) (centerY + halfHeight)};
        }
        if (mXBadgeRule != null) {
            // Only content-edge anchors exist here, unlike the library's BadgeAnchor, which also
            // has the title's outer edges and centres.
            mBadgeView.offsetLeftAndRight(content[mXBadgeRule.anchor.ordinal()] + mXBadgeRule.offset - mBadgeView.getLeft());
        }
        if (mYBadgeRule != null) {
            mBadgeView.offsetTopAndBottom(content[mYBadgeRule.anchor.ordinal()] + mYBadgeRule.offset - mBadgeView.getTop());
        }
    }
}
