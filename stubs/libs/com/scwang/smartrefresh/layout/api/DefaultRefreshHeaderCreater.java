// Stand-in for SmartRefreshLayout's default-header creator, set through
// SmartRefreshLayout.setDefaultRefreshHeaderCreater.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
