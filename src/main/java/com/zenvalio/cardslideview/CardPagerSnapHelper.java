/*
 * Wraps a fling snap target that runs past the end back to the first item. Any position at or
 * beyond the item count becomes 0, so with 3 items a target of 3 yields 0.
 */
package com.zenvalio.cardslideview;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CardPagerSnapHelper extends PagerSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // 每次滑动之后，都要确定目标的位置
        // target 为当前滑动目标
        int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (target >= layoutManager.getItemCount()) {
            return 0;
        }

        return target;
    }
}
