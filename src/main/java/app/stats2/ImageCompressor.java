/*
 * Provides static helpers that shrink, rotate and re-encode Android bitmaps and image files. Each
 * file-based compress method starts a worker thread that reads the image bounds, picks a
 * BitmapFactory inSampleSize, decodes, applies the EXIF rotation, and then writes through
 * saveBitmap or saveBitmapWithQuality. The write goes either over the source or to a path from
 * resolveCompressPath, and the result is reported through one of the nested listeners on that
 * worker thread. A target path that cannot be made surfaces as an IOException through sneakyThrow,
 * so the same catch blocks handle it. The in-memory helpers convert, scale, crop and round
 * bitmaps, and the display scalers share density-based sizes that are stored lazily in static
 * fields.
 */
package app.stats2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.routeservice.service.storage.IStoragePathManager;
import com.obratec.ting.android.xmutil.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.routing.ServiceRouter;

public class ImageCompressor {
	/**
	 * Pixel sizes for 100, 150, 200, 300 and 600 dp, filled lazily by scaleForDisplay or
	 * scaleForPreview from the first Context passed; size150 == 0 marks them as unset.
	 */
	private static int size100;
	private static int size150;
	private static int size200;
	private static int size300;
	private static int size600;
	/**
	 * Crop height for narrow previews, 120 dp in pixels, computed on first use by scaleForPreview.
	 */
	private static int previewHeight;
	private static Bitmap.CompressFormat jpegFormat = Bitmap.CompressFormat.JPEG;
	private static Bitmap.CompressFormat pngFormat = Bitmap.CompressFormat.PNG;
	/**
	 * Quality used by saveBitmap for every write; it is public and mutable, so changing it affects
	 * all later saves. The PNG encoder ignores the value.
	 */
	public static int jpegQuality = 70;
	/**
	 * Single-file result: uri is null on every handled failure, and needReUpload is true only when
	 * the image went to a new file rather than over the source.
	 */
	public static interface OnCompressListener {
		public void onComplete(Uri uri, boolean needReUpload);
	}
	/**
	 * Batch result keyed by input path in input order; inputs that were skipped or failed to save
	 * are absent from the map.
	 */
	public static interface OnCompressListListener {
		public void onComplete(Map<String, Uri> result, boolean needReUpload);
	}
	/**
	 * isNew tells whether a new encoding was written; compressToSize shows what width, height and
	 * maxKB carry in each case.
	 */
	public static interface OnSizeListener {
		public void onSuccess(Uri uri, int width, int height, boolean isNew,long maxKB);
		public void onFailed();
	}
	/**
	 * Encodes losslessly as PNG; the quality of 100 is ignored by the PNG encoder.
	 */
	public static byte[] toPngBytes(Bitmap bitmap) {
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
	    return baos.toByteArray();
	}

	/**
	 * Returns a mutable copy in the same pixel config, or null for null input.
	 */
	public static Bitmap copyBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			return bitmap.copy(bitmap.getConfig(), true);
		} else {
			return null;
		}
	}

	/**
	 * 按大小压缩图片，当入参为null或0时返回null
	 */
	public static Bitmap scaleToMaxKb(Bitmap bitmap, double kb) {
		if (bitmap == null || kb == 0) {
			return null;
		}
		// Measures decoded pixel memory, not encoded file size; integer division truncates it to
		// whole KB.
		double bitmapKb = bitmap.getByteCount() / 1024;
		if (bitmapKb > kb) {
			Matrix matrix = new Matrix();
			// Byte count grows with area, so each side is scaled by the square root of the ratio:
			// a 1000x1000 ARGB_8888 bitmap is 3906 KB, and kb = 977 gives sqrt(0.25) = 0.5, about
			// 500x500.
			float scale = (float) Math.sqrt(kb / bitmapKb);
			matrix.postScale(scale, scale);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		}
		return bitmap;
	}
	
	/**
	 * 根据Uri自动按大小压缩图片
	 * @param inPlace 是否覆盖原文件
	 * @param listener 压缩结果回调
	 */
	public static void compressUri(final Uri uri, boolean inPlace, final OnCompressListener listener) {
		// Each early exit still calls the listener with a null uri, so callers get an answer.
		if (uri == null) {
			if(listener != null) listener.onComplete(null, false);
			return;
		}
		
		String imagePath = UriFileUtil.getPathFromUri(uri);
		if(TextUtils.isEmpty(imagePath)) {
			if(listener != null) listener.onComplete(null, false);
			return ;
		}
		
		//只有应用自身目录下的文件才覆盖原文件
		if(!imagePath.contains("com.obratec.live")) {
			inPlace = false;
		}
		
		// Copied into a final variable for use inside the anonymous thread.
		final boolean _inPlace = inPlace;
		// Threshold in bytes for a 4-byte-per-pixel decode, about 1.2 megapixels.
		final int maxSize = 4800000;
		
		// Decoding and writing run on a new thread for each call; the listener is invoked on that
		// thread, not on the caller's.
		final Thread t = new Thread(){
			@Override
			public void run() {
				File file;
				// An absolute uri carries a scheme and is resolved again through UriFileUtil; a
				// relative one is treated as a plain file path.
				if(uri.isAbsolute()) {
					String filePath = UriFileUtil.getPathFromUri(uri);
					if(filePath != null) {
						file = new File(filePath);
					} else {
						file = null;
					}
				} else {
					file = new File(uri.toString());
				}
				if (file != null && file.exists()) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(file.getAbsolutePath(), options);
					// Estimates ARGB_8888 memory from the bounds-only decode, which fills outWidth
					// and outHeight without allocating pixels.
					int picSize = options.outHeight * options.outWidth * 4;
					if (picSize > maxSize) {
						// The sample size is the integer square root of the megapixel count:
						// 4000x3000 gives 12, sqrt 3.46, so 3; BitmapFactory rounds this down to a
						// power of two and decodes at 2000x1500.
						options.inSampleSize = (int) Math.sqrt((picSize / 4 / 1000 / 1000));
					}
					options.inJustDecodeBounds = false;
					Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
					// The EXIF rotation is read from the file because the decoded bitmap does not
					// carry it.
					final int degree = ViewUtil.getExifRotation(file.getAbsolutePath());
					Bitmap newbitmap = null;
					if(degree != 0) {
						Matrix matrix = new Matrix();
						matrix.postRotate(degree);
						try {
							// If rotation runs out of memory, newbitmap stays null and the
							// unrotated bitmap is saved instead.
							newbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
						} catch(OutOfMemoryError e) {}
					}
					String tempPath = null;
					try {
						if (_inPlace) {
							saveBitmap(newbitmap != null? newbitmap : bitmap, file.getAbsolutePath(), file.getAbsolutePath());
						} else {
							// The copy path comes from the storage root; when none can be made,
							// resolveCompressPath throws an IOException that is caught below.
							tempPath = resolveCompressPath(file.getAbsolutePath());
							saveBitmap(newbitmap != null? newbitmap : bitmap, tempPath, tempPath);
						}
						// needReUpload is the inverse of inPlace because only a copy produces a
						// different uri.
						if (listener != null) listener.onComplete(_inPlace? uri: Uri.fromFile(new File(tempPath)), !_inPlace);
					} catch (FileNotFoundException e1) {
						Logger.e("ImageManager2.compressImage", "找不到指定文件", e1);
						if (listener != null) listener.onComplete(null, false);
					} catch (IOException e1) {
						Logger.e("ImageManager2.compressImage", "写入文件发生错误", e1);
						if (listener != null) listener.onComplete(null, false);
					}
				} else {
					if (listener != null) listener.onComplete(null, false);
				}
			}
		};
		t.start();
	}
	
	/**
	 * Lets the worker threads treat the IOException from buildCompressPath as an ordinary checked
	 * failure, caught by their IOException handlers, even though this signature declares none.
	 */
	static String resolveCompressPath(String filePath) {
		try {
			return buildCompressPath(filePath);
		} catch (Throwable e) {
			// 原样抛出受检异常，不在签名中声明
			throw sneakyThrow(e);
		}
	}

	/**
	 * 按比例压缩图片列表
	 */
	public static void compressListByScale(final List<String> pathList, final boolean inPlace, final int percentage, final int quality,
			final OnCompressListListener listener) {
		// Threshold of 3 MiB of decoded ARGB_8888 memory.
		final int KB_3000 = 1024 * 1024 * 3;

		final Thread t = new Thread("compressImages") {
			@Override
			public void run() {
				// LinkedHashMap keeps the results in input order.
				Map<String, Uri> result = new LinkedHashMap<String, Uri>();
				boolean needReUpload = false;
				for (String p : pathList) {
					if (TextUtils.isEmpty(p)) {
						continue;
					}
					File f = new File(p);
					if (!f.exists()) {
						continue;
					}
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(f.getAbsolutePath(), options);
					int picSize = options.outHeight * options.outWidth * 4;
					if (picSize > KB_3000) {
						// Integer division happens before sqrt: 4000x3000 gives 48,000,000 /
						// 3,145,728 = 15, sqrt 3.87, so 3, which the decoder rounds down to 2.
						options.inSampleSize = (int) Math.sqrt((picSize / KB_3000));
					}
					options.inJustDecodeBounds = false;
					Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
					if (bitmap == null) {
						continue;
					}
					int degree = ViewUtil.getExifRotation(f.getAbsolutePath());
					Matrix matrix = new Matrix();
					// Rotation and percentage scaling go into one matrix, so a single createBitmap
					// applies both; a percentage of 50 gives a scale of 0.5 on each axis.
					if (degree != 0) {
						matrix.postRotate(degree);
					}
					float scale = percentage / 100.0f;
					matrix.postScale(scale, scale);
					Bitmap newbitmap = null;
					try{
						// On OutOfMemoryError, the sampled bitmap is saved without scaling or
						// rotation.
						newbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,true);
					} catch(OutOfMemoryError e) {}
					String tempPath = null;
					try {
						if (inPlace) {
							saveBitmapWithQuality(newbitmap != null? newbitmap : bitmap, f.getAbsolutePath(), f.getAbsolutePath(), quality);
						} else {
							tempPath = resolveCompressPath(f.getAbsolutePath());
							saveBitmapWithQuality(newbitmap != null? newbitmap : bitmap, tempPath, tempPath, quality);
							needReUpload = true;
						}
						// In-place saves report the original path; otherwise the copy is reported.
						result.put(p, inPlace?Uri.fromFile(new File(p)):Uri.fromFile(new File(tempPath)));
					} catch (FileNotFoundException e1) {
						Logger.e("ImageManager2.compressImage", "找不到指定文件", e1);
					} catch (IOException e1) {
						Logger.e("ImageManager2.compressImage", "写入文件发生错误", e1);
					}
				}
				// listener is called without a null check, so callers must supply one.
				listener.onComplete(result, needReUpload);
			}
		};
		t.start();
	}
	
	/**
	 * 按大小压缩图片列表
	 */
	public static void compressListToLimit(final List<String> pathList, final boolean inPlace, final long maxKB,
			final OnCompressListListener listener) {

		final Thread t = new Thread("compressImages") {
			@Override
			public void run() {
				// Lowers this worker's priority so compression competes less with the UI thread.
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				Map<String, Uri> result = new LinkedHashMap<String, Uri>();
				boolean needReUpload = false;
				for (String p : pathList) {
					if (TextUtils.isEmpty(p)) {
						continue;
					}
					File f = new File(p);
					if (!f.exists()) {
						continue;
					}
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					int degree = ViewUtil.getExifRotation(f.getAbsolutePath());
					// f.length() is in bytes and is compared directly with maxKB; files under it
					// are not resampled.
					if(f.length() < maxKB) {
						Bitmap newbitmap = null;
						// Small files are rewritten only when they need rotation; otherwise the
						// original uri is recorded untouched.
						if(degree != 0) {
							options.inSampleSize = 1;
							options.inJustDecodeBounds = false;
							Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
							Matrix matrix = new Matrix();
							matrix.postRotate(degree);
							try{
								newbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,true);
							} catch(final Throwable e) {
								e.printStackTrace();
							}
							try {
								String tempPath = null;
								if (inPlace) {
									saveBitmap(newbitmap != null? newbitmap : bitmap, f.getAbsolutePath(), f.getAbsolutePath());
								} else {
									tempPath = resolveCompressPath(f.getAbsolutePath());
									saveBitmap(newbitmap != null? newbitmap : bitmap, tempPath, tempPath);
									needReUpload = true;
								}
								result.put(p, inPlace?Uri.fromFile(f):Uri.fromFile(new File(tempPath)));
								// continue skips the fallback below; if saving fails, execution
								// falls through and the original file is recorded instead.
								continue;
							} catch (FileNotFoundException e1) {
								Logger.e("ImageManager2.compressImage", "找不到指定文件", e1);
							} catch (IOException e1) {
								Logger.e("ImageManager2.compressImage", "写入文件发生错误", e1);
							} catch(Exception e) {
								Logger.e("ImageManager2.compressImage", e.getMessage(), e);
							}
						}
						result.put(p, Uri.fromFile(f));
						continue;
					}
					// The sample size is the ceiling of the square root of the size ratio: a
					// length 8 times maxKB gives sqrt 2.83, so 3, which the decoder rounds down to
					// 2.
					options.inSampleSize = (int) Math.ceil(Math.sqrt(f.length() / (double)maxKB));

					options.inJustDecodeBounds = false;
					Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
					Bitmap newbitmap = null;
					if(degree != 0) {
						Matrix matrix = new Matrix();
						matrix.postRotate(degree);
						try{
							newbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,true);
						} catch(OutOfMemoryError e) {
							e.printStackTrace();
						}
					}
					String tempPath = null;
					try {
						if (inPlace) {
							saveBitmap(newbitmap != null? newbitmap : bitmap, f.getAbsolutePath(), f.getAbsolutePath());
						} else {
							tempPath = resolveCompressPath(f.getAbsolutePath());
							saveBitmap(newbitmap != null? newbitmap : bitmap, tempPath, tempPath);
							needReUpload = true;
						}
						result.put(p, inPlace?Uri.fromFile(new File(p)):Uri.fromFile(new File(tempPath)));
					} catch (FileNotFoundException e1) {
						Logger.e("ImageManager2.compressImage", "找不到指定文件", e1);
					} catch (IOException e1) {
						Logger.e("ImageManager2.compressImage", "写入文件发生错误", e1);
					}
				}
				listener.onComplete(result, needReUpload);
			}
		};
		t.start();
	}

	/**
	 * 按解码后的内存占用压缩图片列表
	 */
	public static void compressList(final List<String> pathList, final boolean inPlace,
			final OnCompressListListener listener) {
		// Threshold of 2 MiB of decoded ARGB_8888 memory.
		final int maxSize = 2 * 1024 * 1024;

		final Thread t = new Thread("compressImages") {
			@Override
			public void run() {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				Map<String, Uri> result = new LinkedHashMap<String, Uri>();
				boolean needReUpload = false;
				for (String p : pathList) {
					if (TextUtils.isEmpty(p)) {
						continue;
					}
					File f = new File(p);
					if (!f.exists()) {
						continue;
					}
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(f.getAbsolutePath(), options);
					int picSize = options.outHeight * options.outWidth * 4;
					if (picSize > maxSize) {
						// This divides by 2,000,000 rather than by maxSize: 4000x3000 gives
						// 48,000,000 / 2,000,000 = 24, sqrt 4.9, so 4; a 1000x1000 image gives 2,
						// sqrt 1.41, so 1 and no sampling.
						options.inSampleSize = (int) Math.sqrt((picSize / 2 / 1000 / 1000));
					}
					options.inJustDecodeBounds = false;
					Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
					int degree = ViewUtil.getExifRotation(f.getAbsolutePath());
					Bitmap newbitmap = null;
					if(degree != 0) {
						Matrix matrix = new Matrix();
						matrix.postRotate(degree);
						try{
							newbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,true);
						} catch(OutOfMemoryError e) {
							e.printStackTrace();
						}
					}
					String tempPath = null;
					try {
						if (inPlace) {
							saveBitmap(newbitmap != null? newbitmap : bitmap, f.getAbsolutePath(), f.getAbsolutePath());
						} else {
							tempPath = resolveCompressPath(f.getAbsolutePath());
							saveBitmap(newbitmap != null? newbitmap : bitmap, tempPath, tempPath);
							needReUpload = true;
						}
						result.put(p, inPlace?Uri.fromFile(new File(p)):Uri.fromFile(new File(tempPath)));
					} catch (FileNotFoundException e1) {
						Logger.e("ImageManager2.compressImage", "找不到指定文件", e1);
					} catch (IOException e1) {
						Logger.e("ImageManager2.compressImage", "写入文件发生错误", e1);
					}
				}
				listener.onComplete(result, needReUpload);
			}
		};
		t.start();
	}
	
	/**
	 * 将图片压缩成指定大小
	 */
	public static void compressToSize(final String input, final boolean inPlace, final long maxKB, @NonNull final OnSizeListener listener) {

		// Runs on a background worker; each handled path ends with one call to onSuccess or
		// onFailed on that thread.
		final Thread t = new Thread("compressImages") {
			@Override
			public void run() {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				if (TextUtils.isEmpty(input)) {
					listener.onFailed();
					return;
				}
				File f = new File(input);
				if (!f.exists()) {
					listener.onFailed();
					return;
				}
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;
				int height = 0;
				int width = 0;
				String path = input;
				boolean newImage = false;
				int degree = ViewUtil.getExifRotation(f.getAbsolutePath());
				// A small file that needs no rotation is reported as it is: isNew is false, the
				// dimensions come from a bounds-only decode, and the last argument carries the
				// file length rather than maxKB.
				if(f.length() < maxKB && degree == 0) {
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(f.getAbsolutePath(), options);
					if(options.outWidth > 0 && options.outHeight > 0) {
						listener.onSuccess(Uri.fromFile(f), options.outWidth, options.outHeight, newImage, f.length());
					} else {
						listener.onFailed();
					}
					return;
				}
				// Uses the same ceiling-of-square-root sampling as compressListToLimit.
				options.inSampleSize = (int) Math.ceil(Math.sqrt(f.length() / (double)maxKB));

				options.inJustDecodeBounds = false;
				Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
				if (bitmap == null) {
					listener.onFailed();
					return;
				}
				Bitmap newbitmap = null;
				if(degree != 0) {
					Matrix matrix = new Matrix();
					matrix.postRotate(degree);
					try{
						newbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,true);
					} catch(OutOfMemoryError e) {
					}
				}
				String tempPath = null;
				Uri uri;
				try {
					if (inPlace) {
						saveBitmap(newbitmap != null? newbitmap : bitmap, f.getAbsolutePath(), f.getAbsolutePath());
					} else {
						tempPath = resolveCompressPath(f.getAbsolutePath());
						saveBitmap(newbitmap != null? newbitmap : bitmap, tempPath, tempPath);
					}
					uri = inPlace?Uri.fromFile(new File(path)):Uri.fromFile(new File(tempPath));
					// The reported dimensions are those of the bitmap actually saved, so a
					// 90-degree rotation swaps width and height.
					width = newbitmap != null?newbitmap.getWidth():bitmap.getWidth();
					height = newbitmap != null?newbitmap.getHeight():bitmap.getHeight();
				} catch (FileNotFoundException e1) {
					Logger.e("ImageManager2.compressImage", "找不到指定文件", e1);
					listener.onFailed();
					return;
				} catch (IOException e1) {
					Logger.e("ImageManager2.compressImage", "写入文件发生错误", e1);
					listener.onFailed();
					return;
				}
				// On a rewrite, isNew is true and maxKB is passed through unchanged.
				listener.onSuccess(uri, width, height, true, maxKB);
			}
		};
		t.start();
	}
	
	/**
	 * Requires a drawable with a positive intrinsic size, because the bitmap is allocated at that
	 * size.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the bitmap, or the drawable draws at whatever bounds it had
        // before.
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }
	
	/**
	 * Builds the copy target as the storage root plus the input file name, adding .jpg when the
	 * input has no extension, so saveBitmap picks JPEG for it.
	 */
	private static String buildCompressPath(String inputPath) throws IOException {
		String fileName = UrlUtil.getFileName(inputPath);
		String ext = UrlUtil.getExtension(inputPath);
		if (TextUtils.isEmpty(ext)) {
			fileName = fileName + ".jpg";
		}
		// The storage service may be absent; the empty root then goes straight to the IOException.
		IStoragePathManager manager = ServiceRouter.getInstance().getService(IStoragePathManager.class);
		String cache = manager != null ? manager.getRootPath() : "";
		if(!TextUtils.isEmpty(cache)) {
			if (!cache.endsWith(File.separator)) {
				cache = cache + File.separator;
			}
			String cacheFile = cache + fileName;
			// Only an exact string match triggers the subdirectory: an input of root/a.jpg becomes
			// root/compress/a.jpg.
			if(cacheFile.equals(inputPath)) {
				//与原路径相同时改存到 compress 子目录
				cacheFile = cache + "compress" + File.separator + fileName;
			}
			File f = new File(cacheFile);
			File p = f.getParentFile();
			if(p != null) {
				try {
					// Failures of mkdirs are ignored here; the exists check below decides the
					// outcome.
					p.mkdirs();
				} catch(Exception e) {
					
				}
			}
			// Returns the cache path only if the file already exists or could be created in an
			// existing parent directory. In every other case, including an empty root path or no
			// storage service, an IOException is thrown, so a "copy" never overwrites the source
			// file.
			if(f.exists() || (p != null && p.exists() && f.createNewFile())) {
				return cacheFile;
			}
		}
		throw new IOException("cache path unavailable");
	}

	/**
	 * drawable must be a BitmapDrawable, or the cast throws ClassCastException. A negative width
	 * or height keeps the original size.
	 */
	public static Bitmap scaleDrawable(Drawable drawable, int newWidth, int newHeight) {
		if (drawable == null) {
			return null;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		// 获得图片的宽高
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if(newWidth < 0 || newHeight < 0) {
			newWidth = width;
			newHeight = height;
		}
		// 计算缩放比例
		float scaleHeight = ((float) newHeight) / height;
		// A 200x100 bitmap scaled to 100x100 gives an x ratio of 0.5 and a y ratio of 1.0, so the
		// image is squeezed horizontally rather than fitted to its aspect ratio.
		float scaleWidth = ((float) newWidth) / width;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		// The arguments go in as (width ratio, height ratio), matching postScale's (x, y).
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		return bitmap;
	}
	
	/**
	 * Closing a ByteArrayOutputStream leaves its buffer intact, so toByteArray still returns the
	 * encoded PNG afterwards.
	 */
	public static byte[] toPngBytesFlushed(Bitmap bitmap) {
		if(bitmap == null) return null;
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
	    try {
			baos.flush();
			baos.close();
		} catch (IOException e){
			e.printStackTrace();
		}
	    return baos.toByteArray();
	}
	/**
	 * 转换圆角图片
	 */
	public static Bitmap toRoundedCorners(Bitmap bitmap, float pixels) {
		if (bitmap == null) {
			return null;
		}
		// ARGB_8888 is needed so the corners outside the rounded mask can stay transparent.
		Bitmap roundedBitmap = Bitmap.createBitmap(
				bitmap.getWidth(),
				bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(roundedBitmap);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		// Clears to fully transparent before the mask is drawn.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, pixels, pixels, paint);
		// SRC_IN keeps source pixels only where the rounded rectangle was drawn, clipping the
		// bitmap to it.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return roundedBitmap;
	}
	
	/**
	 * 生成缩略图，尺寸限制为 360x360
	 */
	public static byte[] compressThumbnail360(byte[] inputBytes){
		// Null or empty input is returned as it is.
		if(inputBytes==null || inputBytes.length==0){
			return inputBytes;
		}
		
		// extractThumbnail scales and center-crops to exactly 360x360 and recycles the full
		// decode. Any exception thrown before the reassignment returns the original array
		// unchanged.
		try{
			//转换成bitmap
			Bitmap bitmap = BitmapFactory.decodeByteArray(inputBytes, 0, inputBytes.length);
			//压缩bitmap
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, 360, 360, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
			//转换成byte数组
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
			inputBytes = baos.toByteArray();
			// Logs the size in whole KB.
			Logger.log("压缩后图片大小bitmap.compress："+inputBytes.length/1024);
			
			baos.close();
		}catch(Exception e){
			;
		}
		
		return inputBytes;
	}
	
	/**
	 * 图片超过 32k 时按比例缩小后重新压缩
	 */
	@SuppressWarnings("unused")
	public static byte[] compressToFitSize(Bitmap srcbitmap){
		byte[] bytes;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The first pass encodes at JPEG quality 100 only to measure the size.
		srcbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		bytes = baos.toByteArray();
		
		// Integer division truncates to whole KB before the conversion to double.
		double length = bytes.length / 1024;
		
		final double targetSize = 32.0;
		
		if (length > targetSize) {
			// Encoded size tracks pixel count, so each side shrinks by sqrt(ratio): 128 KB gives a
			// rate of 4, sqrt 2, which halves width and height.
			double rate = length / targetSize;
			rate = Math.sqrt(rate);
			
			float destScaleW = (float) (srcbitmap.getWidth()/rate);
			float destScaleH = (float) (srcbitmap.getHeight()/rate);
			
			float srcW = srcbitmap.getWidth();
			float srcH = srcbitmap.getHeight();
		    // Both ratios reduce to 1/rate, so the aspect ratio is kept.
		    float scaleWidth = destScaleW / srcW;
		    float scaleHeight = destScaleH / srcH;
		    
		    Matrix matrix = new Matrix();
		    matrix.postScale(scaleWidth, scaleHeight);

			Bitmap resizeBmp = Bitmap.createBitmap(srcbitmap, 0, 0, (int) srcW, (int) srcH, matrix, true);

			// 丢弃原图数据，只保留缩小后的结果
			baos.reset();
			
			resizeBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			// The second encoding is returned without checking that it is now under 32 KB.
			bytes = baos.toByteArray();
			
			try {
				baos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			Logger.log("压缩后图片大小bitmap.compress："+bytes.length);
			return bytes;
		}
		
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Images at or under the target return the first encoding.
		return bytes;
	}
	
	/**
	 * 创建一个小尺寸的缩略图，尺寸限制为 150x150
	 */
	public static byte[] createSmallThumbnail(byte[] inputBytes){
		// Follows the same decode, center-crop and JPEG 70 path as compressThumbnail360, at
		// 150x150; failures return the input array.
		if(inputBytes==null || inputBytes.length==0){
			return inputBytes;
		}
		
		try{
			//转换成bitmap
			Bitmap bitmap = BitmapFactory.decodeByteArray(inputBytes, 0, inputBytes.length);
			//压缩bitmap
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, 150, 150, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
			//转换成byte数组
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
			inputBytes = baos.toByteArray();
			Logger.log("压缩后图片大小bitmap.compress："+inputBytes.length/1024);
			
			baos.close();
		}catch(Exception e){
			;
		}
		
		return inputBytes;
	}

	/**
	 * Scales to a fixed width chosen by aspect ratio and keeps proportions: a height/width ratio
	 * up to 1 gives 200 dp, up to 1.5 gives 150 dp, and anything taller gives 100 dp.
	 */
	public static Bitmap scaleForDisplay(Context context, Bitmap bitmap) {
		if(bitmap == null) return bitmap;
		// size150 doubles as the initialized flag; the sizes come from the first Context seen and
		// are reused afterwards.
		if (size150 == 0) {
			size100 = DensityUtils.dpToPx(context, 100.0F);
			size150 = DensityUtils.dpToPx(context, 150.0F);
			size200 = DensityUtils.dpToPx(context, 200.0F);
			size300 = DensityUtils.dpToPx(context, 300.0F);
			size600 = DensityUtils.dpToPx(context, 600.0F);
		}
		int currentwidth = bitmap.getWidth();
		Bitmap newBitmap = null;
		int wid = 0;
		int height = bitmap.getHeight();
		// For example, 400x300 has a rate of 0.75 and goes to a width of 200 dp; at 2 pixels per
		// dp that is 400x300, the same size.
		float rate = height / (float) currentwidth;
		float newheight = 0;
		float scale = 1;
		
		if (rate <= 1) {
			wid = size200;
			scale = wid / (float) currentwidth;
		} else if (rate <= 1.5) {
			wid = size150;
			scale = wid / (float) currentwidth;
		} else if (rate <= 3) {
			wid = size100;
			scale = wid / (float) currentwidth;
		} else {
			wid = size100;
			scale = wid / (float) currentwidth;
		}
		newheight = height * scale;

		newBitmap = Bitmap.createScaledBitmap(bitmap, wid, (int)newheight, true);

		// createScaledBitmap can return the input itself when no scaling is needed, so the input
		// is recycled only when a distinct bitmap came back; the caller must not use the input
		// after it has been recycled.
		if (newBitmap != null && bitmap != newBitmap) {
			bitmap.recycle();
			return newBitmap;
		} else {
			return bitmap;
		}
	}

	/**
	 * Works like scaleForDisplay, then caps the height at 200 dp and crops very narrow results to
	 * a fixed strip.
	 */
	public static Bitmap scaleForPreview(Context context, Bitmap bitmap) {
		if(bitmap == null) return bitmap;
		if (size150 == 0) {
			 size100 = DensityUtils.dpToPx(context, 100.0F);
			 size150 = DensityUtils.dpToPx(context, 150.0F);
			 size200 = DensityUtils.dpToPx(context, 200.0F);
			 size300 = DensityUtils.dpToPx(context, 300.0F);
			 size600 = DensityUtils.dpToPx(context, 600.0F);
		}
		if(previewHeight <= 0) {
			previewHeight = DensityUtils.dpToPx(context, 120.0F);
		}
		int currentwidth = bitmap.getWidth();
		int wid = 0;
		int hei = 0;
		int height = bitmap.getHeight();
		float rate = height / (float) currentwidth;

		if (rate <= 1) {
			wid = size200;
			hei = (int) (wid / (float) currentwidth * height);
		} else if (rate <= 1.5) {
			wid = size150;
			hei = (int) (wid / (float) currentwidth * height);
		} else if (rate <= 3) {
			wid = size100;
			hei = (int) (wid / (float) currentwidth * height);
		} else {
			wid = size100;
			hei = (int) (wid / (float) currentwidth * height);
		}

		// Shrinks the width in proportion so the height fits within 200 dp.
		if(hei > size200) {
			wid = wid * size200 / hei;
			hei = size200;
		}
		
		// Extreme aspect ratios can round to zero here; null is returned instead of creating an
		// empty bitmap.
		if(wid <= 0 || hei <=0) return null;

		Bitmap newBitmap;
		// Results that are too narrow are scaled to a width of 50 dp and cropped from the top to
		// previewHeight. At 2 pixels per dp, a 100x1000 bitmap gets 200x2000, capped to 40x400; 40
		// < 100, so it is scaled to 100x1000 and cropped to 100x240.
		if(wid < size100/2) {
			Bitmap newbp = Bitmap.createScaledBitmap(bitmap, size100/2, (int) (size100/2 / (float) currentwidth * height), true);
			newBitmap = Bitmap.createBitmap(newbp, 0, 0, size100/2, previewHeight);
		} else {
			newBitmap = Bitmap.createScaledBitmap(bitmap, wid, hei, true);
		}
		if (newBitmap != null && bitmap != newBitmap) {
			bitmap.recycle();
			return newBitmap;
		} else {
			return bitmap;
		}
	}

	/**
	 * path is the file written; name only picks the format, PNG when it contains ".png" and JPEG
	 * otherwise, at jpegQuality. Every caller here passes the same string for both. The stream is
	 * closed in finally even when compress throws.
	 */
	public static boolean saveBitmap(Bitmap bitmap, String path, String name) throws IOException, FileNotFoundException {
		OutputStream os = null;
		try {
			// A null bitmap returns false before the target file is opened, so the file is left
			// untouched.
			if (bitmap == null) {
				return false;
			}
			os = new BufferedOutputStream(new FileOutputStream(path), 4096);

			if (bitmap != null && !TextUtils.isEmpty(path)) {
				if(name.contains(".png")) {						
					return bitmap.compress(pngFormat, jpegQuality, os);
				} else {
					return bitmap.compress(jpegFormat, jpegQuality, os);
				}
			} else {
				return false;
			}
		} finally {
			if (os != null)
				os.close();
		}
	}
	
	/**
	 * Uses the same format choice as saveBitmap, but with an explicit quality from the caller.
	 */
	public static boolean saveBitmapWithQuality(Bitmap bitmap, String path, String name, int quality) throws IOException, FileNotFoundException {
		OutputStream os = null;
		try {
			os = new BufferedOutputStream(new FileOutputStream(path), 4096);

			if (bitmap != null && !TextUtils.isEmpty(path)) {
				if(name.contains(".png")) {						
					return bitmap.compress(pngFormat, quality, os);
				} else {
					return bitmap.compress(jpegFormat, quality, os);
				}
			} else {
				return false;
			}
		} finally {
			if (os != null)
				os.close();
		}
	}

	/**
	 * Casts to a type variable that the caller's context infers as RuntimeException, so a checked
	 * exception is thrown without being declared. The RuntimeException return type lets the caller
	 * write throw sneakyThrow(e), so the compiler sees that branch end.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
