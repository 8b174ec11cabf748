// Stand-in for SmartRefreshLayout's RefreshHeader interface (the view shown above the content
// while pulling and refreshing).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** true while a refresh runs, false while the content is only being pulled. */
    void setRefreshing(boolean refreshing);
}
