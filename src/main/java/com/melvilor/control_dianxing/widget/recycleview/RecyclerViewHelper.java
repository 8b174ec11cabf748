/*
 * Two overloads that attach a layout manager and an adapter to a RecyclerView in one call: a
 * linear list, or a grid with a given span count.
 */
package com.melvilor.control_dianxing.widget.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Gives a list its layout manager and adapter.
 */
public class RecyclerViewHelper {

    /**
     * One column, or one row when horizontal.
     */
    public static void initRecyclerView(Context context, RecyclerView recyclerView, boolean horizontal, RecyclerView.Adapter adapter) {
        int orientation = horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
        // reverseLayout is false, so items start from the top, or from the left when horizontal.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * A grid of spanCount columns, or rows when horizontal.
     */
    public static void initRecyclerView(Context context, RecyclerView recyclerView, boolean horizontal, RecyclerView.Adapter adapter, int spanCount) {
        int orientation = horizontal ? GridLayoutManager.HORIZONTAL : GridLayoutManager.VERTICAL;
        // spanCount is the number of columns for a vertical grid and of rows for a horizontal one.
        // For example, 3 and vertical lays items out three to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, orientation, false));
        recyclerView.setAdapter(adapter);
    }
}
