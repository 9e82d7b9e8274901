/*
 * Shows a modal ListPopupWindow anchored to a view, sized to its widest item but capped at two
 * thirds of the screen width. measureMaxItemWidth measures every adapter item off-screen to find
 * that width, and item clicks dismiss the popup before reaching the caller's listener.
 */
package com.dalrevan.xmcontainer.util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import com.dalrevan.xmcontainer.DrawableResources;

public class ListPopupHelper {

	/**
	 * Returns two thirds of the screen width for a null adapter, 0 for an empty one, and otherwise
	 * the widest unconstrained measured item width.
	 */
	private static int measureMaxItemWidth(ListAdapter adapter, Context context) {
		int maxWidth;
		final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

		if(adapter == null){
			maxWidth = context.getResources().getDisplayMetrics().widthPixels * 2 / 3;
		}else {
			View itemView = null;
			int itemType = 0;
			maxWidth = 0;
			FrameLayout measureParent = null;

			final int count = adapter.getCount();
			for (int i = 0; i < count; i++) {
				final int positionType = adapter.getItemViewType(i);
				// The recycled view is dropped when the view type changes, so getView never
				// receives a convert view of the wrong type.
				if (positionType != itemType) {
					itemType = positionType;
					itemView = null;
				}
				// One FrameLayout is made lazily and reused as the parent, so item layouts can be
				// inflated against it.
				if (measureParent == null) {
					measureParent = new FrameLayout(context);
				}
				itemView = adapter.getView(i, itemView, measureParent);
				itemView.measure(widthMeasureSpec, heightMeasureSpec);

				int itemWidth = itemView.getMeasuredWidth();

				if (itemWidth > maxWidth) {
					maxWidth = itemWidth;
				}
			}
		}
		return maxWidth;
	}

	public static ListPopupWindow showPopupMenu(View anchor, ListAdapter itemAdapter,
												AdapterView.OnItemClickListener itemClickListener) {
		ListPopupWindow popupWin = new ListPopupWindow(anchor.getContext());
		popupWin.setAdapter(itemAdapter);
		popupWin.setOnItemClickListener(new DismissOnItemClickListener(popupWin, itemClickListener));
		popupWin.setAnchorView(anchor);

		popupWin.setModal(true);
		popupWin.setBackgroundDrawable(anchor.getResources().getDrawable(DrawableResources.topbar_menu_bg));
		popupWin.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
		// For example, on a 1080 px wide screen the cap is 720 px, so items measuring 900 px are
		// given 720.
		popupWin.setContentWidth(Math.min(
				measureMaxItemWidth(itemAdapter, anchor.getContext()),
				anchor.getResources().getDisplayMetrics().widthPixels * 2 / 3));

		popupWin.show();
		return popupWin;
	}

}
