/*
 * Limits fling snap targets to inner items. The base helper's choice becomes NO_POSITION when it
 * is 0 or the last index or beyond, so with 5 items only positions 1 to 3 come back as targets.
 */
package com.zenvalio.cardslideview;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CardLinearSnapHelper extends LinearSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // 每次滑动之后，都要确定目标的位置
        // target 为当前滑动目标
        int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (target >= layoutManager.getItemCount() - 1) {
            return RecyclerView.NO_POSITION;
        }

        if (target == 0) {
            return RecyclerView.NO_POSITION;
        }

        return target;
    }
}
