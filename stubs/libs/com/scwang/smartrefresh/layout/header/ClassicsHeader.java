// Stand-in for SmartRefreshLayout's ClassicsHeader: a line of text telling the pull state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * A plain TextView here; the library's ClassicsHeader also shows an arrow, progress and
 * last-update time.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setRefreshing(false);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        setText(refreshing ? "正在刷新" : "下拉刷新");
    }
}
