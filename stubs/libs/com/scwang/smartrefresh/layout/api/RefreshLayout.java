// Stand-in for SmartRefreshLayout's RefreshLayout interface (the layout handed to the refresh
// listener and the header creator).
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, while the library's RefreshLayout declares the layout's methods, such as
 * finishRefresh, for listeners to call.
 */
public interface RefreshLayout {
}
