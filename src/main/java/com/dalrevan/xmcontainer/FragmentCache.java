/*
 * LRU cache of weakly held WebFragments. When an entry is removed, evicted or replaced, the old
 * fragment's WebView is detached from its container, unless it was garbage-collected or replaced
 * by itself.
 */
package com.dalrevan.xmcontainer;

import android.util.LruCache;

import java.lang.ref.WeakReference;

final class FragmentCache extends LruCache<Long, WeakReference<WebFragment>> {
    FragmentCache(int maxSize) {
        super(maxSize);
    }
    protected void onEntryEvicted(boolean evicted, Long key, WeakReference<WebFragment> oldValue,
            WeakReference<WebFragment> newValue) {
        if (oldValue != null) {
            WebFragment oldFragment = oldValue.get();
            WebFragment newFragment = newValue == null? null : newValue.get();
            // Putting the same fragment again under its key must not detach its live view.
            if (oldFragment != null && oldFragment != newFragment) {
                // detach the WebView of the removed fragment from its container
                oldFragment.detachWebView();
            }
        }
    }

    @Override
    protected void entryRemoved(boolean evicted, Long key, WeakReference<WebFragment> oldValue,
            WeakReference<WebFragment> newValue) {
        onEntryEvicted(evicted, key, oldValue, newValue);
    }
}
