/*
 * Calls onLoadMore once scrolling settles with the last item fully shown. onScrolled records
 * whether the latest movement went toward the end, and onScrollStateChanged checks that flag
 * together with the last visible position.
 */
package com.m7.esdk.chat.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 向上滑动停止且最后一个Item完全可见时加载更多数据
 */
public abstract class EndlessRecyclerOnScrollListener extends
		RecyclerView.OnScrollListener {
	// 用来标记是否正在向最后一个滑动
	private boolean isSlidingUpward = false;

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		// The list must use a LinearLayoutManager, or this cast fails.
		LinearLayoutManager manager = (LinearLayoutManager) recyclerView
				.getLayoutManager();
		int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
		// With 20 items, the last completely visible position must be 19 when scrolling stops,
		// after a final move that had dy > 0.
		if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPosition == manager.getItemCount()-1&&isSlidingUpward) {
			onLoadMore();
		}

	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		isSlidingUpward = dy > 0;
	}

	public abstract void onLoadMore();
}
