package com.pelbelia.common.utils;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerUtil {

    /**
     * Lays the list out sideways, spaceDp apart, from the right when reverse is set, and gives it
     * the adapter; fixedSize tells the list that its own size does not follow its content.
     */
    public static void bindHori(RecyclerView recyclerView, final int spaceDp, boolean reverse, boolean fixedSize,
                                RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL, reverse));
        recyclerView.setHasFixedSize(fixedSize);
        if (spaceDp > 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.right = DpUtil.dp2px(spaceDp);
                }
            });
        }
        recyclerView.setAdapter(adapter);
    }
}
