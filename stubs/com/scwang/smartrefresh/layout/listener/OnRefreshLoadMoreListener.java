// Replacement for SmartRefreshLayout v1 (com.scwang.smartrefresh), not served here: only what the app calls.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
