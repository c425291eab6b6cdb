// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served; 2.x moved packages): the refresh container as its headers see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
