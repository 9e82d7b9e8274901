/*
 * Wraps the Universal Image Loader singleton: initImageLoader configures it once with an LRU disk
 * cache, LIFO task order and default display options, and every load or display path initialises
 * it lazily first. displayImageWithCallback is the common route: it gathers the caller's callback
 * and each registered BitmapLoadListener into one ImageLoadingListenerSet, copies the default
 * options with the caller's placeholders and delay, then either displays into an ImageView or
 * loads the bitmap and sets it as a view background. displayOptions is shared state, replaced only
 * by the first initialisation.
 */
package com.dalrevan.xmcontainer.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

public class BitmapManager {
	/**
	 * Library defaults until initImageLoader replaces them; displayImageDefault reads its
	 * placeholders from here.
	 */
	private static DisplayImageOptions displayOptions = DisplayImageOptions.createSimple();
	private static HashSet<BitmapLoadListener> bitmapListeners = new HashSet<>();

	/**
	 * Shrinks to fit within maxWidth by maxHeight keeping the aspect ratio, e.g. 2000x1000 into
	 * 500x500 gives scale min(0.25, 0.5) = 0.25 and a 500x250 result. The input is recycled
	 * whenever a scaled copy is made, so callers must not reuse it; a bitmap already within bounds
	 * is returned unchanged.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
		int outWidth = bitmap.getWidth();
		int outHeight = bitmap.getHeight();
		if (outWidth > maxWidth || outHeight > maxHeight) {
			float scale = Math.min(1.0f * maxWidth / outWidth, 1.0f * maxHeight / outHeight);
			Bitmap scaledImage = Bitmap.createScaledBitmap(bitmap,
					(int) (outWidth * scale), (int) (outHeight * scale), true);
			bitmap.recycle();
			bitmap = scaledImage;
		}
		return bitmap;
	}

	public static Bitmap loadBitmapSync(String url) {
		return ImageLoader.getInstance().loadImageSync(url);
	}

	public static void initImageLoaderDefault(Context context){
		initImageLoader(context, null, null);
	}

	public static void initImageLoader(Context context, Drawable placeHolder, File diskCacheDir) {
		// Only the first call configures the loader, so placeholders and cache directory passed in
		// later calls, including through initImageLoaderDefault, have no effect.
		if(ImageLoader.getInstance().isInited()) return;

		if(diskCacheDir == null){
			// Default location is an imgCache folder under the app's external cache directory.
			diskCacheDir = new File(context.getExternalCacheDir(), "imgCache");
		}

		DisplayMetrics display = context.getResources().getDisplayMetrics();

		LruDiskCache discCache = null;
		try {
			discCache = new LruDiskCache(diskCacheDir,
					new HashCodeFileNameGenerator(), 31150080L);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Create global configuration and initialize ImageLoader with this configuration
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context)
				.memoryCacheExtraOptions(display.widthPixels, display.heightPixels)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCache(discCache);

		// One placeholder serves the loading, empty-URI and failure states; these options become
		// both the shared displayOptions and the loader's defaults.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.delayBeforeLoading(200)
				.showImageForEmptyUri(placeHolder)
				.showImageOnFail(placeHolder)
				.showImageOnLoading(placeHolder)
				.resetViewBeforeLoading(true)
				.build();

		config.defaultDisplayImageOptions(displayOptions);
		L.writeLogs(false);
		ImageLoader.getInstance().init(config.build());
	}

	public static void loadImage(Context context, String url, BitmapLoadCallback callback) {
		initImageLoaderDefault(context);
		// The context is used only for lazy initialisation; results reach the callback through a
		// BitmapCallbackAdapter, or go nowhere when the callback is null.
		ImageLoader.getInstance().loadImage(url, new ImageLoadingListenerSet(callback));
	}

	public static void displayImageDefault(View view, String url) {
		Resources res = view.getResources();
		// Uses a fixed 200 ms delay rather than the configured one, and passes no callback.
		displayImageWithCallback(view,
				displayOptions.getImageOnLoading(res),
				displayOptions.getImageForEmptyUri(res),
				displayOptions.getImageOnFail(res),
				url, 200, null);
	}

	public static void displayImage(View view, Drawable imgOnLoading, Drawable imgForEmptyUri,
									Drawable imgOnFail, String url) {
		displayImageWithCallback(view, imgOnLoading, imgForEmptyUri, imgOnFail, url,
				displayOptions.getDelayBeforeLoading(), null);
	}

	public static void displayImageWithCallback(View view, Drawable imgOnLoading, Drawable imgForEmptyUri,
												Drawable imgOnFail, String url, int delayBeforeLoading,
												BitmapLoadCallback callback) {
		//noinspection StatementWithEmptyBody
		if(view == null){
		}else{
			initImageLoaderDefault(view.getContext());

			// The add calls resolve by static type to the private overloads, so the callback is
			// wrapped in a BitmapCallbackAdapter and each BitmapLoadListener in a
			// UrlCallbackAdapter, with nulls skipped.
			ImageLoadingListenerSet listeners = new ImageLoadingListenerSet();
			listeners.add(callback);
			for(BitmapLoadListener listener : bitmapListeners){
				listeners.add(listener);
			}

			// Created even for a null callback, because the adapter checks for null itself.
			ImageLoadingProgressListener progressListener = new ProgressListenerAdapter(callback);

			// Starts from the shared options so caching and reset settings carry over, then
			// overrides only the placeholders and delay.
			DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder().cloneFrom(displayOptions);
			optionsBuilder.showImageOnLoading(imgOnLoading);
			optionsBuilder.showImageOnFail(imgOnFail);
			optionsBuilder.showImageForEmptyUri(imgForEmptyUri);
			optionsBuilder.delayBeforeLoading(delayBeforeLoading);

			if(view instanceof ImageView){
				ImageLoader.getInstance().displayImage(url, (ImageView) view,
						optionsBuilder.build(), listeners, progressListener);
			}else{
				// Views that are not ImageViews get the bitmap as a background through
				// BackgroundImageListener, which joins the same set and so runs alongside the
				// caller's callbacks.
				listeners.add(new BackgroundImageListener(view));

				ImageLoader.getInstance().loadImage(url, null, optionsBuilder.build(),
						listeners, progressListener);
			}
		}
	}

	public static void loadBitmapAsync(String url, BitmapLoadCallback callback) {
		// Passes a null context, so this relies on the loader being initialised beforehand; only
		// then does initImageLoader return before reading the context.
		loadImage(null, url, callback);
	}

	// Forwards every loading event to all contained listeners
	static class ImageLoadingListenerSet extends HashSet<ImageLoadingListener> implements ImageLoadingListener {

		/**
		 * Empty set that callers fill with adapters; being a HashSet, the order in which members
		 * are notified is unspecified.
		 */
		public ImageLoadingListenerSet() {
		}

		public ImageLoadingListenerSet(BitmapLoadCallback callback) {
			add(callback);
		}

		/**
		 * BitmapManager can call these private overloads because nested members share the
		 * top-level class's access.
		 */
		private void add(BitmapLoadCallback callback){
			if(callback != null){
				add(new BitmapCallbackAdapter(callback));
			}
		}
		private void add(BitmapLoadListener callback){
			if(callback != null){
				add(new UrlCallbackAdapter(callback));
			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			for(ImageLoadingListener listener : this){
				listener.onLoadingCancelled(imageUri, view);
			}
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			for(ImageLoadingListener listener : this){
				listener.onLoadingComplete(imageUri, view, loadedImage);
			}
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			for(ImageLoadingListener listener : this){
				listener.onLoadingFailed(imageUri, view, failReason);
			}
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			for(ImageLoadingListener listener : this){
				listener.onLoadingStarted(imageUri, view);
			}
		}
	}

}
