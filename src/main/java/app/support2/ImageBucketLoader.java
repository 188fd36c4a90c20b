/*
 * Scans the device's external image store and groups existing image files into albums by bucket
 * id, plus an all-images album, with albums and images ordered newest first. getBuckets drives
 * everything: it empties both maps and runs loadImages. loadImages first calls loadThumbnails to
 * fill the image-id-to-thumbnail map, then walks the image rows. getBuckets then sorts the albums
 * by update time, descending. The two maps belong to one shared instance, and getBuckets and clear
 * are synchronized so a reload finishes before another call clears them.
 */
package app.support2;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;
import android.text.TextUtils;
import android.util.Log;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.model.image.ImgBucket;
import com.obratec.ting.android.host.model.image.ImgItem;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageBucketLoader {

	/**
	 * Albums keyed by bucket id, with the all-images album under the key "0"; rebuilt on every
	 * getBuckets call.
	 */
	private HashMap<String, ImgBucket> buckets = new HashMap<String, ImgBucket>();
	/**
	 * Thumbnail paths keyed by image id as a decimal string, the same form loadImages reads from
	 * the _ID column.
	 */
	private HashMap<String, String> thumbPaths = new HashMap<String, String>();
	private Context appContext;

	private static ImageBucketLoader instance;

	private ImageBucketLoader(Context context) {
		appContext = context;
	}

	/**
	 * Only the first call's context is kept; a null context is replaced by the application
	 * context, and later contexts are ignored once the instance exists.
	 */
	public static ImageBucketLoader getInstance(Context context) {
		if (context == null) {
			context = BaseApplication.getMyApplicationContext();
		}
		if (instance == null) {
			synchronized (ImageBucketLoader.class) {
				instance = new ImageBucketLoader(context);
			}
		}
		return instance;
	}

	private void loadImages(final long maxCount) {
		Cursor cursor = null;
		try {
			long t1 = System.currentTimeMillis();
			loadThumbnails();
			String columns[] = new String[] {
					Media._ID,
					Media.BUCKET_ID,
					Media.DATA,
					Media.BUCKET_DISPLAY_NAME,
					Media.DATE_MODIFIED };

			// Rows come back sorted by DATE_MODIFIED ascending, and each image is inserted at
			// index 0 of its lists, so every list ends up newest first.
			cursor = appContext.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					columns,
					null,
					null,
					Media.DATE_MODIFIED);
			if (cursor != null) {
				ImgBucket allBucket = new ImgBucket();// 所有图片
				buckets.put("0", allBucket);
				allBucket.setImageList(new ArrayList());
				allBucket.setBucketName("所有图片");
				if (cursor.moveToFirst()) {
					int idIndex = cursor.getColumnIndexOrThrow(Media._ID);
					int pathIndex = cursor.getColumnIndexOrThrow(Media.DATA);
					int dateIndex = cursor.getColumnIndexOrThrow(Media.DATE_MODIFIED);
					int bucketNameIndex = cursor.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME);
					int bucketIdIndex = cursor.getColumnIndexOrThrow(Media.BUCKET_ID);
					int itemCount = 0;// 相册图片数量
					do {
						String path = cursor.getString(pathIndex);
						// Rows whose path is empty or whose file no longer exists are skipped and
						// not counted.
						if (TextUtils.isEmpty(path) || !new File(path).exists()) {
							continue;
						}
						// The cap is checked before incrementing, so with maxCount 3 images are
						// taken while itemCount is 0 to 3, which keeps four images. A maxCount of
						// zero or less means no cap. Rows after the cap are still walked but
						// skipped.
						if (maxCount > 0
								&& itemCount > maxCount) {
							continue;// 超过最大限制，不记载
						}
						itemCount++;

						String imgId = cursor.getString(idIndex);
						long updateTime = cursor.getLong(dateIndex);
						String bucketName = cursor.getString(bucketNameIndex);
						String bucketId = cursor.getString(bucketIdIndex);

						ImgBucket imgBucket = buckets.get(bucketId);
						if (imgBucket == null) {
							imgBucket = new ImgBucket();
							buckets.put(bucketId, imgBucket);
							imgBucket.setImageList(new ArrayList());
							imgBucket.setBucketName(bucketName);
						}
						imgBucket.setCount(imgBucket.getCount() + 1);
						if (imgBucket.getUpdatedTime() < updateTime) {
							imgBucket.setUpdatedTime(updateTime);
						}

						ImgItem img = new ImgItem();
						img.setImageId(imgId);
						img.setPath(path);
						// Images without a thumbnail row get a null thumbnail path.
						img.setThumbPath(thumbPaths.get(imgId));
						img.setUpdateTime(updateTime);
						imgBucket.getImageList().add(0, img);

						// The same ImgItem object sits in both its album list and the all-images
						// list.
						allBucket.getImageList().add(0, img);// 放入到所有图片列表中

						Logger.e("ImageFecher",
								imgId + "___" + path
										+ "===" + thumbPaths.get(imgId)
										+ "___相册__" + bucketName + "，"
										+ " itemCount： " + itemCount + ", maxCount: "
										+ maxCount);
					} while (cursor.moveToNext());
					allBucket.setCount(itemCount);
					// The current time is in milliseconds, far larger than the seconds-based
					// DATE_MODIFIED values stamped on the other albums, so the descending sort
					// puts the all-images album first.
					allBucket.setUpdatedTime(System.currentTimeMillis());
				}
				long t2 = System.currentTimeMillis();
				Log.d(ImageBucketLoader.class.getName(), "use time: " + (t2 - t1)
						+ " ms");
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * 加载缩略图
	 */
	private void loadThumbnails() {
		Cursor cursor = null;
		try {
			String columns[] = new String[] { Thumbnails.IMAGE_ID, Thumbnails.DATA };
			cursor = appContext.getContentResolver().query(
					MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
					columns,
					null,
					null,
					null);
			cacheThumbnails(cursor);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * 缓存缩略图
	 * 
	 * @param cursor
	 */
	private void cacheThumbnails(Cursor cursor) {
		if (cursor == null || !cursor.moveToFirst()) {
			return;
		}
		int image_id = cursor.getColumnIndex(Thumbnails.IMAGE_ID);
		int _data = cursor.getColumnIndex(Thumbnails.DATA);
		do {
			int id = cursor.getInt(image_id);
			String path = cursor.getString(_data);
			// Integer ids are turned into strings so they match the string _ID values read by the
			// image query.
			thumbPaths.put("" + id, path);
		} while (cursor.moveToNext());
	}

	/**
	 * 清空缓存
	 */
	public synchronized void clear() {
		buckets.clear();
		thumbPaths.clear();
	}

	public synchronized List<ImgBucket> getBuckets(long maxCount) {
		// Each call discards earlier results and queries the media store again, so the full scan
		// cost is paid every time.
		clear();
		loadImages(maxCount);
		List<ImgBucket> collection = new ArrayList();
		Iterator<Map.Entry<String, ImgBucket>> it = buckets.entrySet().iterator();
		for (; it.hasNext();) {
			collection.add(it.next().getValue());
		}
		Collections.sort(
				collection,
				new Comparator<ImgBucket>() {
					// 降序
					public int compare(ImgBucket bucket1, ImgBucket bucket2) {
						if (bucket1 == null || bucket2 == null) {
							return 0;
						} else {
							return Long.valueOf(bucket2.getUpdatedTime()).compareTo(
									bucket1.getUpdatedTime());
						}
					}
				});
		return collection;
	}
}
