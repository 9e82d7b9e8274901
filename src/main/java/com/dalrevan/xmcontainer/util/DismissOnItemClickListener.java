/*
 * Wraps an item click listener so a click first dismisses the popup window, then forwards the same
 * arguments unchanged to the wrapped listener.
 */
package com.dalrevan.xmcontainer.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

final class DismissOnItemClickListener implements AdapterView.OnItemClickListener {
	final ListPopupWindow window;
	final AdapterView.OnItemClickListener listener;
	DismissOnItemClickListener(ListPopupWindow popupWindow, AdapterView.OnItemClickListener itemClickListener) {
		window = popupWindow;
		listener = itemClickListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		window.dismiss();
		listener.onItemClick(parent, view, position, id);
	}
}
