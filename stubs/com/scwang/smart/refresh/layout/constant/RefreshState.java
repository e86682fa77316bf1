// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh) constant.RefreshState: what the layout is doing.
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
