/*
 * Static get/put pairs over process-wide caches of spans, emoji bitmaps and frame sequence pairs.
 * A get returns null on a miss. The medal, wealth, gift, game, emoji and frame caches are
 * LruCaches bounded by estimated bytes. The level and guard caches keep one room at a time, and
 * tag marks grow until clearAll.
 */
package span.cache

import android.graphics.Bitmap
import android.support.rastermill.FrameSequence
import android.text.style.ImageSpan
import app.text.ViewSpan
import kotlin.jvm.JvmStatic
import android.util.LruCache

object SpanCache{
	/**
	 * 缓存标签
	 */
	private val tagMarkSpans=mutableMapOf<String, ImageSpan>()
	/**
	 * 缓存勋章
	 */
	private val medalSpans=ImageSpanLruCache<Int>(DEFAULT_SIZE)
	/**
	 * 缓存财富等级
	 */
	private val wealthSpans=ImageSpanLruCache<Int>(DEFAULT_SIZE)
	/**
	 * 缓存等级
	 */
	private val levelSpans=LinkedHashMap<Long, MutableMap<Int, ViewSpan>>(2)
	/**
	 * 缓存守护
	 * key：房间ID
	 * value：
	 * 	key：粉丝牌等级-守护类型-守护等级
	 * 	value：span
	 */
	private val guardSpans=LinkedHashMap<Long, MutableMap<String, ViewSpan>>(2)
	/**
	 * 缓存礼物
	 */
	private val giftSpans=ImageSpanLruCache<String>(DEFAULT_SIZE)
	/**
	 * 缓存游戏
	 */
	private val gameSpans=ImageSpanLruCache<String>(DEFAULT_SIZE)
	/**
	 * 缓存表情
	 */
	private val emojiBitmaps=object:LruCache<String, Bitmap>(DEFAULT_SIZE){
		// Weighs each bitmap by its real byteCount. For example, a 64x64 ARGB_8888 bitmap costs
		// 16384 of the 2 MiB budget.
		override fun sizeOf(key:String, value:Bitmap):Int{
			return value.byteCount
		}
	}
	/**
	 * 缓存预加载帧
	 */
	private val frameSequences=object:LruCache<Int, Pair<FrameSequence?, FrameSequence?>>(DEFAULT_SIZE){
		// The weight is the sum of both sequences' estimates; a null side adds 0.
		override fun sizeOf(key:Int, value:Pair<FrameSequence?, FrameSequence?>):Int{
			return (value.first?.computeSequenceBytes() ?: 0) + (value.second?.computeSequenceBytes() ?: 0)
		}
	}

	@JvmStatic
	fun getGuardSpan(roomId:Long, fansLevel:Int, guardType:Int, guardLevel:Int):ViewSpan?{
		// The key must match putGuardSpan's format; for example, levels 5, 1, 2 give "5-1-2". A
		// room other than the cached one misses.
		val key="$fansLevel-$guardType-$guardLevel"
		val map=guardSpans[roomId] ?: return null
		return map[key]
	}

	@JvmStatic
	fun getTagMarkSpan(tagMark:String):ImageSpan?{
		return tagMarkSpans[tagMark]
	}

	@JvmStatic
	fun getMedalSpan(medalId:Int):ImageSpan?{
		return medalSpans[medalId]
	}

	@JvmStatic
	fun getWealthSpan(wealthGrade:Int):ImageSpan?{
		return wealthSpans[wealthGrade]
	}

	private fun FrameSequence?.computeSequenceBytes():Int{
		if(this == null){
			return 0
		}
		// Counts 4 bytes per pixel per frame. For example, 100x50 with 10 frames gives 20000 * 10
		// = 200000.
		return (width * height * 4).coerceAtLeast(1) * frameCount
	}

	@JvmStatic
	fun putEmojiBitmap(emoji:String, emojiBitmap:Bitmap){
		emojiBitmaps.put(emoji, emojiBitmap)
	}

	@JvmStatic
	fun putLevelSpan(roomId:Long, level:Int, span:ViewSpan){
		if(levelSpans.contains(roomId)){
			levelSpans[roomId]?.put(level, span)
		}else{
			// 只保留一个房间的缓存
			levelSpans.entries.firstOrNull()?.key?.let {
				levelSpans.remove(it)
			}
			levelSpans[roomId] = mutableMapOf(Pair(level, span))
		}
	}

	@JvmStatic
	fun putGameSpan(gamePath:String, span:ImageSpan){
		gameSpans.put(gamePath, span)
	}

	@JvmStatic
	fun putGiftSpan(giftPath:String, span:ImageSpan){
		giftSpans.put(giftPath, span)
	}

	@JvmStatic
	fun putGuardSpan(roomId:Long, fansLevel:Int, guardType:Int, guardLevel:Int, span:ViewSpan){
		val key="$fansLevel-$guardType-$guardLevel"
		if(guardSpans.contains(roomId)){
			guardSpans[roomId]?.put(key, span)
		}else{
			// 只保留一个房间的缓存
			guardSpans.entries.firstOrNull()?.key?.let {
				guardSpans.remove(it)
			}
			guardSpans[roomId] = mutableMapOf(Pair(key, span))
		}
	}

	@JvmStatic
	fun putTagMarkSpan(tagMark:String, span:ImageSpan){
		tagMarkSpans[tagMark] = span
	}

	@JvmStatic
	fun putMedalSpan(medalId:Int, span:ImageSpan){
		medalSpans.put(medalId, span)
	}

	@JvmStatic
	fun putWealthSpan(wealthGrade:Int, span:ImageSpan){
		wealthSpans.put(wealthGrade, span)
	}

	private fun trimFrameSequences(){
		// The size check skips evictAll on an empty cache. Exceptions are printed and swallowed so
		// clearAll goes on to the next cache.
		try{
			if(frameSequences.size() > 0){
				frameSequences.evictAll()
			}
		}catch(e:Exception){
			e.printStackTrace()
		}
	}

	private fun trimEmojiBitmaps(){
		try{
			if(emojiBitmaps.size() > 0){
				emojiBitmaps.evictAll()
			}
		}catch(e:Exception){
			e.printStackTrace()
		}
	}

	private fun clearLevelSpans(){
		levelSpans.clear()
	}

	private fun trimGameSpans(){
		try{
			if(gameSpans.size() > 0){
				gameSpans.evictAll()
			}
		}catch(e:Exception){
			e.printStackTrace()
		}
	}

	private fun trimGiftSpans(){
		try{
			if(giftSpans.size() > 0){
				giftSpans.evictAll()
			}
		}catch(e:Exception){
			e.printStackTrace()
		}
	}

	private fun clearGuardSpans(){
		guardSpans.clear()
	}

	private fun clearTagMarkSpans(){
		tagMarkSpans.clear()
	}

	private fun trimMedalSpans(){
		try{
			if(medalSpans.size() > 0){
				medalSpans.evictAll()
			}
		}catch(e:Exception){
			e.printStackTrace()
		}
	}

	private fun trimWealthSpans(){
		try{
			if(wealthSpans.size() > 0){
				wealthSpans.evictAll()
			}
		}catch(e:Exception){
			e.printStackTrace()
		}
	}

	/**
	 * Empties all nine caches: LRU ones through evictAll, plain maps through clear.
	 */
	@JvmStatic
	fun clearAll(){
		clearTagMarkSpans()
		trimMedalSpans()
		trimWealthSpans()
		clearLevelSpans()
		clearGuardSpans()
		trimGiftSpans()
		trimEmojiBitmaps()
		trimFrameSequences()
		trimGameSpans()
	}

	/**
	 * This is a compile-time constant, so declaring it after the caches that use it is harmless.
	 * The bound is in sizeOf units, not entries.
	 */
	private const val DEFAULT_SIZE=2 * 1024 * 1024

	@JvmStatic
	fun getFrameSequences(tempId:Int):Pair<FrameSequence?, FrameSequence?>?{
		return frameSequences.get(tempId)
	}

	@JvmStatic
	fun getEmojiBitmap(emoji:String):Bitmap?{
		return emojiBitmaps.get(emoji)
	}

	@JvmStatic
	fun getLevelSpan(roomId:Long, level:Int):ViewSpan?{
		val map=levelSpans[roomId] ?: return null
		return map[level]
	}

	@JvmStatic
	fun getGameSpan(gamePath:String):ImageSpan?{
		return gameSpans[gamePath]
	}

	@JvmStatic
	fun getGiftSpan(giftPath:String):ImageSpan?{
		return giftSpans[giftPath]
	}

	fun putFrameSequences(tempId:Int, topFrameSeq:FrameSequence?, bottomFrameSeq:FrameSequence?){
		// Both sequences share one entry and are evicted together.
		frameSequences.put(tempId, Pair(topFrameSeq, bottomFrameSeq))
	}
}
