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
            WebFragment fragment = oldValue.get();
            WebFragment fragment2 = newValue == null? null : newValue.get();
            if (fragment != null && fragment != fragment2) {
                // detach the WebView of the removed fragment from its container
                fragment.detachWebView();
            }
        }
    }

    @Override
    protected void entryRemoved(boolean evicted, Long key, WeakReference<WebFragment> oldValue,
            WeakReference<WebFragment> newValue) {
        onEntryEvicted(evicted, key, oldValue, newValue);
    }
}
