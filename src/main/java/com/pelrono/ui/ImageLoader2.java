/*
 * Sets up the Fresco image pipeline once in init, then loads images into SimpleDraweeView
 * instances. init builds the pipeline config: progressive JPEG steps, a bitmap cache sized from
 * the device memory class, a disk cache under the app cache directory, RGB_565 bitmaps and
 * downsampling. It also stores the 144dp size thresholds. Every load, display, displayImage,
 * displayRound, loadImage, loadResource and loadGif overload ends in the six-argument load. That
 * method adjusts the view's hierarchy, turns the URI into an ImageRequest with resize options, and
 * attaches a controller whose listener reports to a Callback. init must run before any load,
 * because Fresco must be initialized and the thresholds are set there.
 */
package com.pelrono.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.common.internal.Supplier;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.work.util.DensityUtil;
import com.work.util.ScreenUtil;
import com.pelrono.android.R;

/**
 * Extends Handler only for handleMessage. The no-argument Handler constructor binds to the Looper
 * of the thread that first calls getInstance, and throws there if that thread has none.
 */
public class ImageLoader2 extends Handler {

	/**
	 * Set lazily by getInstance with no locking, and null until the first call.
	 */
	public static ImageLoader2 instance;

	/**
	 * Handed to the pipeline in init, and used because load turns on progressive rendering for
	 * each request it builds. Each step skips one scan. The third argument of
	 * ImmutableQualityInfo.of is false, so no scan is ever reported as full quality.
	 */
	private ProgressiveJpegConfig decodeConfig = new ProgressiveJpegConfig() {
		// Returns scanNumber plus 2, so 3 gives 5.
		public int getNextScanNumberToDecode(final int scanNumber) {
			return 2 + scanNumber;
		}

		// The second argument becomes true once scanNumber is 5 or more.
		public QualityInfo getQualityInfo(final int scanNumber) {
			return ImmutableQualityInfo.of(scanNumber, scanNumber >= 5, false);
		}
	};

	/**
	 * Heap ceiling from Runtime.maxMemory, read once when the class loads. cacheSize is a quarter
	 * of it, so a 256 MiB heap gives 64 MiB.
	 */
	private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();
	private static final int cacheSize = maxMemory / 4;

	private ImageLoader2() {
	}

	public static ImageLoader2 getInstance() {
		if (ImageLoader2.instance == null) {
			ImageLoader2.instance = new ImageLoader2();
		}
		return ImageLoader2.instance;
	}

	/**
	 * Bitmap memory cache limits come from MemoryParamsSupplier, which scales with the memory
	 * class reported by ActivityManager. The disk cache lives in the imagepipeline_cache folder of
	 * the app cache directory. It is capped at 40 MiB, at 10 MiB when disk space is low and at 5
	 * MiB when very low.
	 */
	private void configureCache(final com.facebook.imagepipeline.core.ImagePipelineConfig.Builder builder,
			final Context context) {
		final MemoryCacheParams mainCacheParams = new MemoryCacheParams(cacheSize, Integer.MAX_VALUE, cacheSize,
				Integer.MAX_VALUE, Integer.MAX_VALUE);
		
		builder.setBitmapMemoryCacheParamsSupplier(new MemoryParamsSupplier(
				(ActivityManager) context
						.getSystemService(Context.ACTIVITY_SERVICE)))
				.setMainDiskCacheConfig(com.facebook.cache.disk.DiskCacheConfig
						.newBuilder(context)
						.setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
						.setBaseDirectoryName("imagepipeline_cache")
						.setMaxCacheSize(40L * 1024 * 1024)
						.setMaxCacheSizeOnLowDiskSpace(10L * 1024 * 1024)
						.setMaxCacheSizeOnVeryLowDiskSpace(5L * 1024 * 1024)
						.build());
	}

	/**
	 * Must be called once before any load, because Fresco.initialize takes the finished config
	 * here. maxWidth and maxHeight stay 0 until the last two lines run, and a 0 threshold would
	 * halve every positive target size in load.
	 */
	public void init(final Context context) {
		final com.facebook.imagepipeline.core.ImagePipelineConfig.Builder builder = com.facebook.imagepipeline.core.ImagePipelineConfig
				.newBuilder(context);
		builder.setProgressiveJpegConfig(decodeConfig);
		this.configureCache(builder,context);
		this.registerMemoryTrimmable(builder);
		builder.setDownsampleEnabled(true);
		// Decoded bitmaps use two bytes per pixel and have no alpha channel, half the memory of
		// ARGB_8888.
		builder.setBitmapsConfig(Bitmap.Config.RGB_565);
		com.facebook.drawee.backends.pipeline.Fresco.initialize(context, builder.build());
		
		maxWidth = DensityUtil.dip2px(context, 144f);
		maxHeight = DensityUtil.dip2px(context, 144f);
	}

	private void registerMemoryTrimmable(
			final com.facebook.imagepipeline.core.ImagePipelineConfig.Builder builder) {
		final com.facebook.common.memory.MemoryTrimmableRegistry memoryManager = com.facebook.common.memory.NoOpMemoryTrimmableRegistry.getInstance();
		memoryManager.registerMemoryTrimmable(new com.facebook.common.memory.MemoryTrimmable() {
			@Override
			public void trim(com.facebook.common.memory.MemoryTrimType trimType) {
			}
		});
		builder.setMemoryTrimmableRegistry(memoryManager);
	}

	public void loadResource(final SimpleDraweeView img, final int resId,
			final int cornerRadius) {
		load(img, "res:///" + resId, cornerRadius);
	}

	/**
	 * isAvatarImage true maps to Integer.MAX_VALUE, the circle sentinel, and false maps to -1, no
	 * rounding. The default placeholder image is applied in both cases.
	 */
	public void loadResource(final SimpleDraweeView img, final int resId,
			final boolean isAvatarImage) {
		this.load(img, "res:///" + resId, isAvatarImage ? Integer.MAX_VALUE : -1);
	}

	/**
	 * Goes through load(view, uri, false), giving no rounding, the default placeholder as both
	 * placeholder and failure image, and no listener.
	 */
	public void load(final SimpleDraweeView imageView, final String uri) {
		load(imageView, uri, false);
	}

	public void load(final SimpleDraweeView imageView, final String uri,
			final int cornerRadius) {
		load(imageView, uri, cornerRadius, R.mipmap.default_place_image_holder);
	}

	public void load(final SimpleDraweeView imageView, final String uri,
			final int cornerRadius, final int defaultImageID) {
		load(imageView, uri, cornerRadius, defaultImageID, false, null);
	}

	/**
	 * Passes -1 for both cornerRadius and placeholderId, so the hierarchy's existing rounding and
	 * placeholder stay as they are. animate is false, so an animated image stops after one loop.
	 */
	public void load(final SimpleDraweeView imageView, final String uri,
			final Callback listener) {
		load(imageView, uri, -1, -1, false, listener);
	}

	public void load(final SimpleDraweeView simpleDraweeView,
			final String uri, final boolean isAvatarImage) {
		this.load(simpleDraweeView, uri, isAvatarImage ? Integer.MAX_VALUE : -1,
				R.mipmap.default_place_image_holder);
	}

	public void load(final SimpleDraweeView simpleDraweeView,
			final String uri, final boolean isAvatarImage, final int placeholderId) {
		load(simpleDraweeView, uri, isAvatarImage ? Integer.MAX_VALUE : -1, placeholderId);
	}
	
	/**
	 * Here the boolean is passed as animate and is not turned into a corner radius. True keeps an
	 * animated image playing, while false stops it after one loop. Rounding and placeholder are
	 * left unchanged.
	 */
	public void load(final SimpleDraweeView simpleDraweeView,
			final String uri, final boolean isAvatarImage, final Callback listener) {
		load(simpleDraweeView, uri, -1, -1, isAvatarImage, listener);
	}

	/*
	 * The display, displayImage, displayRound and loadImage forms below are the names the screens
	 * use; each is the load() overload with the same arguments.
	 */

	public void display(final SimpleDraweeView imageView, final String uri) {
		load(imageView, uri);
	}

	public void display(final SimpleDraweeView imageView, final String uri,
			final int cornerRadius) {
		load(imageView, uri, cornerRadius);
	}

	public void display(final SimpleDraweeView imageView, final String uri,
			final boolean isAvatarImage) {
		load(imageView, uri, isAvatarImage);
	}

	public void display(final SimpleDraweeView imageView, final String uri,
			final boolean isAvatarImage, final int placeholderId) {
		load(imageView, uri, isAvatarImage, placeholderId);
	}

	public void displayImage(final SimpleDraweeView imageView, final String uri) {
		load(imageView, uri);
	}

	public void displayImage(final SimpleDraweeView imageView, final String uri,
			final boolean isAvatarImage) {
		load(imageView, uri, isAvatarImage);
	}

	/**
	 * round true shows the image as a circle.
	 */
	public void displayRound(final SimpleDraweeView imageView, final String uri,
			final boolean round) {
		load(imageView, uri, round);
	}

	public void loadImage(final SimpleDraweeView imageView, final String uri) {
		load(imageView, uri);
	}

	public void loadImage(final SimpleDraweeView imageView, final String uri,
			final int cornerRadius) {
		load(imageView, uri, cornerRadius);
	}

	public void loadImage(final SimpleDraweeView imageView, final String uri,
			final boolean isAvatarImage) {
		load(imageView, uri, isAvatarImage);
	}

	/**
	 * Plays an animated image once: listener.onShown when it appears, onHidden after one loop, when
	 * the animation is stopped, and onFailure if it cannot be loaded.
	 */
	public void loadGif(final SimpleDraweeView imageView, final String uri,
			final Callback listener) {
		load(imageView, uri, listener);
	}
	
	
	
	/**
	 * All other overloads end here. placeholderId -1 leaves the placeholder and failure images as
	 * set, and any other id becomes both. cornerRadius -1 leaves rounding as set,
	 * Integer.MAX_VALUE makes a circle, and other values set a corner radius in pixels. listener
	 * may be null.
	 */
	public void load(final SimpleDraweeView simpleDraweeView,final String url, final int cornerRadius, final int placeholderId,
			final boolean animate,final Callback listener) {

		final com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = simpleDraweeView
				.getHierarchy();
		// Fills in CENTER_CROP only when no scale type is set yet, so a scale type given in the
		// layout or by an earlier call is kept.
		if (hierarchy.getActualImageScaleType() == null) {
			hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
		}
		if (placeholderId != -1) {
			hierarchy.setPlaceholderImage(placeholderId);
			hierarchy.setFailureImage(placeholderId);
		}
		if (cornerRadius != -1) {
			RoundingParams roundingParams;
			// Reuses the hierarchy's existing RoundingParams when there is one, so settings
			// already on it are kept.
			if ((roundingParams = hierarchy.getRoundingParams()) == null) {
				roundingParams = new RoundingParams();
			}
			if (cornerRadius == Integer.MAX_VALUE) {
				roundingParams.setRoundAsCircle(true);
			} else {
				roundingParams.setCornersRadius((float) cornerRadius);
			}
			hierarchy.setRoundingParams(roundingParams);
		}
		simpleDraweeView.setHierarchy(hierarchy);

		String imageUri = url;
		if (!TextUtils.isEmpty(url) && url.startsWith("/")) {
			imageUri = "file:///" + url;
		}

		// A null or empty URI builds no request and goes straight to setImageURI in the else
		// branch.
		if (!TextUtils.isEmpty(imageUri)) {
			final ImageRequestBuilder requestBuilder = ImageRequestBuilder
					.newBuilderWithSource(Uri.parse(imageUri));
			
			// Requires the view to have layout params already, as from inflation. The values are
			// pixels or the negative MATCH_PARENT and WRAP_CONTENT constants, not measured sizes.
			int targetWidth = simpleDraweeView.getLayoutParams().width;
			int targetHeight = simpleDraweeView.getLayoutParams().height;
			
			// MATCH_PARENT is replaced by the screen size. WRAP_CONTENT (-2) is left
			// alone, so no resize is requested.
			if(targetWidth == ViewGroup.LayoutParams.MATCH_PARENT){
				targetWidth = ScreenUtil.getScreenWidth(simpleDraweeView.getContext());
			}
			if(targetHeight == ViewGroup.LayoutParams.MATCH_PARENT){
				targetHeight = ScreenUtil.getScreenHeight(simpleDraweeView.getContext());
			}
			// Sizes above the init thresholds are halved, and the compound assignment casts back
			// to int, so 1080 becomes 540 and 301 becomes 150. A value at or below the threshold
			// is kept.
			if(targetWidth > maxWidth){
				targetWidth *= 0.5f;
			}
			if(targetHeight > maxHeight){
				targetHeight *= 0.5f;
			}
			
			// Both sides must be positive, so WRAP_CONTENT (-2) or a 0 size on either side means
			// no ResizeOptions are set.
			if (targetWidth > 0 && targetHeight > 0) {
				requestBuilder.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(targetWidth, targetHeight));
			}
			
			// Together with decodeConfig, this lets partial scans of progressive JPEGs show before
			// the full image arrives.
			requestBuilder.setProgressiveRenderingEnabled(true);
			// The view's current controller is passed as the old one, so the library can reuse it
			// for the new request.
			simpleDraweeView.setController(buildController(simpleDraweeView, requestBuilder, animate, listener));
		} else {
			simpleDraweeView.setImageURI(imageUri);
		}
	}

	/**
	 * Builds the controller for one request. Its listener turns final-image and failure events
	 * into Callback calls. Animations autoplay and are stopped after one loop unless animate is
	 * true.
	 */
	private com.facebook.drawee.backends.pipeline.PipelineDraweeController buildController(
			final SimpleDraweeView imageView,
			final ImageRequestBuilder imageRequestBuilder,
			final boolean animate, final Callback listener) {
		return (com.facebook.drawee.backends.pipeline.PipelineDraweeController)
		com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
				.setImageRequest(imageRequestBuilder.build())
				.setControllerListener(new com.facebook.drawee.controller.ControllerListener() {

					public void onRelease(final String id) {
					}

					public void onIntermediateImageSet(final String id,
							final ImageInfo imageInfo) {
					}

					// onShown fires before any animation starts. For a still image animatable is
					// null, so only onShown runs.
					public void onFinalImageSet(final String id,
							final ImageInfo imageInfo,
							final Animatable animatable) {
						if (listener != null) {
							listener.onShown();
						}
						if (animatable != null) {
							animatable.start();
							// When animate is false, the animation plays for the value returned by
							// getLoopDurationMs(), then onHidden runs and it stops. The cast throws for any other
							// Animatable type.
							if (!animate) {
								final long duration = ((com.facebook.fresco.animation.drawable.AnimatedDrawable2) animatable).getLoopDurationMs();
								
								// Posted through the view, so the stop runs on the UI thread, and
								// onHidden gets the view before the animation stops. For example,
								// a 1200 ms loop means the stop runs 1200 ms after the final image
								// is set.
								imageView.postDelayed(new Runnable() {
									@Override
									public void run() {
										if (listener != null) {
											listener.onHidden(imageView);
										}
										animatable.stop();
									}
								}, duration);
							}
						}
					}

					public void onSubmit(final String id,
							final Object imageInfo) {
					}

					public void onFinalImageSet(final String id,
							final Object imageInfo,
							final Animatable animatable) {
						// The untyped overloads cast to ImageInfo and forward.
						onFinalImageSet(id, (ImageInfo) imageInfo, animatable);
					}

					public void onIntermediateImageFailed(final String id,
							final Throwable throwable) {
					}

					public void onIntermediateImageSet(final String id,
							final Object imageInfo) {
						onIntermediateImageSet(id, (ImageInfo) imageInfo);
					}

					// Only the final failure reaches the Callback, because
					// onIntermediateImageFailed ignores intermediate ones.
					public void onFailure(final String id,
							final Throwable throwable) {
						if (listener != null) {
							listener.onFailure();
						}
					}

				}).setOldController(imageView.getController())
				.setAutoPlayAnimations(true).build();
	}

	/**
	 * Pixel thresholds set in init, and 0 before it runs.
	 */
	private int maxWidth ;
	private int maxHeight ;
	/**
	 * Read only by handleMessage. While it is null, messages update the view without notifying
	 * anyone.
	 */
	private Callback callback;

	/**
	 * Runs on the Looper this Handler is bound to. For what 0, msg.obj must be an ImageMessage,
	 * and its bitmap is put on its view before onShown. For what 1 only onFailure is called, and
	 * any other value does nothing.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			ImageMessage obj = (ImageMessage) msg.obj;
			obj.imageView.setImageBitmap(obj.bitmap);
			if (callback != null) {
				callback.onShown();
			}
			break;
		case 1:
			if (callback != null) {
				callback.onFailure();
			}
			break;
		}
	}

	/**
	 * Listener for one load. onShown fires when the final image is set, onHidden with the view
	 * once a non-looping animation has played one loop, and onFailure when the final image fails.
	 */
	public interface Callback {
		void onShown();

		void onHidden(final SimpleDraweeView imageView);

		void onFailure();
	}

	/**
	 * Payload that handleMessage expects in msg.obj for what 0.
	 */
	private class ImageMessage {
		ImageView imageView;

		Bitmap bitmap;

	}
	

	/**
	 * Supplies the limits for the bitmap memory cache. It implements the raw Supplier type, so get
	 * returns Object.
	 */
	private class MemoryParamsSupplier implements Supplier {
		private ActivityManager activityManager;

		public MemoryParamsSupplier(final ActivityManager activityManager) {
			this.activityManager = activityManager;
		}

		/**
		 * Converts the memory class, given in MiB, to bytes and picks a cache size. Under 32 MiB
		 * gives 4 MiB and under 64 MiB gives 6 MiB. Otherwise it takes a quarter, so a memory
		 * class of 128 gives 32 MiB and 192 gives 48 MiB.
		 */
		private int computeMemoryBudget() {
			final int memoryClass = this.activityManager.getMemoryClass();
			final int memoryByte = Math.min(memoryClass * 1024 * 1024,
					Integer.MAX_VALUE);
			if (memoryByte < 33554432) {
				return 4194304;
			}
			if (memoryByte < 67108864) {
				return 6291456;
			}
			return memoryByte / 4;
		}

		/**
		 * The first argument is the byte budget and the second the maximum number of cached
		 * bitmaps: 56 from Lollipop on and 256 before. The eviction queue and the per-entry size
		 * are left unlimited.
		 */
		public MemoryCacheParams getMemoryParams() {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				return new MemoryCacheParams(computeMemoryBudget(), 56, Integer.MAX_VALUE,
						Integer.MAX_VALUE, Integer.MAX_VALUE);
			}
			return new MemoryCacheParams(computeMemoryBudget(), 256, Integer.MAX_VALUE,
					Integer.MAX_VALUE, Integer.MAX_VALUE);
		}

		public Object get() {
			return getMemoryParams();
		}
	}

}
