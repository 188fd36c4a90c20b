/*
 * Turns creation timestamps in milliseconds into Chinese display text for a feed of posts, and
 * reshapes post lists into adapter rows. The relative-time methods compare the timestamp with
 * System.currentTimeMillis() and a default-time-zone Calendar. They try branches from newest to
 * oldest, and the first match wins. isToday, isYesterday, isDayBeforeYesterday and
 * isWithinLastWeek supply the calendar-day tests. groupItemsByTime walks the list once in its
 * given order, carrying the last seen year and day to decide where headers and date labels go, and
 * all formatters are SimpleDateFormat fields shared by this single object.
 */
package app.dynamic.time

import app.live.model.MediaType2
import com.obratec.ting.android.dynamic.model.DynamicNode
import com.obratec.ting.android.dynamic.model.DynamicTimeGroupItem
import com.obratec.ting.android.dynamic.model.LamiaDynamicListItem
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * 动态时间展示格式化
 */
object DynamicTimeFormatter {

    private val fullDateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private val hourMinuteFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val monthDayFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday), so slot 0 is
     * padding and is never read.
     */
    private val weekdayNames = arrayOf("", "周日", "周一", "周二", "周三", "周四", "周五", "周六")
    private val timeOfDayFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val yearFormat = SimpleDateFormat("yyyy年", Locale.getDefault())
    private val monthDayChineseFormat = SimpleDateFormat("M月d日", Locale.getDefault())
    private val slashDateTimeFormat = SimpleDateFormat("yyyy/M/d HH:mm", Locale.getDefault())

    @JvmStatic
    fun formatCreateTime(createdTs: Long): String = formatDynamicTime(createdTs)

    fun buildVideoPreviews(video: DynamicNode.VideoNode): List<MediaPreviewData> {
        // A blank or empty video URL yields an empty list, so callers get no preview instead of
        // one with an unusable URL.
        val videoUrl = video.url.takeIf { it.isNotBlank() } ?: return mutableListOf()
        val coverUrl = video.firstFramePic?.takeIf { it.isNotBlank() }
        // Without a usable first-frame picture, the video URL itself is used as the thumbnail.
        val thumbnail = coverUrl ?: videoUrl
        return mutableListOf(
            MediaPreviewData(
                mediaType = MediaType2.VIDEO,
                mediaUrl = videoUrl,
                mediaThumbUrl = thumbnail
            )
        )
    }

    /**
     * Elapsed time is checked before the calendar day, so a post 30 minutes old just after
     * midnight reads "30分钟前", not 昨天. Posts older than the last week show month and day, such as
     * "03/05", or "2023/03/05" when the year is not the current one.
     */
    fun formatDynamicTime(createAt: Long): String {
        val now = System.currentTimeMillis()
        val diff = now - createAt
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = createAt

        return when {
            // A timestamp ahead of the clock gives a negative diff and also lands here.
            diff < 60_000L -> "刚刚"
            // Integer division truncates, so 119,999 ms shows as "1分钟前".
            diff < 60 * 60_000L -> "${diff / 60000}分钟前"
            isToday(createAt) -> timeOfDayFormat.format(Date(createAt))
            isYesterday(createAt) -> "昨天 ${timeOfDayFormat.format(Date(createAt))}"
            isDayBeforeYesterday(createAt) -> "前天 ${timeOfDayFormat.format(Date(createAt))}"
            isWithinLastWeek(createAt) -> {
                val weekday = weekdayNames[calendar.get(Calendar.DAY_OF_WEEK)]
                "$weekday ${timeOfDayFormat.format(Date(createAt))}"
            }

            else -> {
                val month = calendar.get(Calendar.MONTH) + 1
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val year = calendar.get(Calendar.YEAR)
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                if (year == currentYear) {
                    String.format(Locale.getDefault(), "%02d/%02d", month, day)
                } else {
                    String.format(Locale.getDefault(), "%04d/%02d/%02d", year, month, day)
                }
            }
        }
    }

    /**
     * Uses the same branch order as formatDynamicTime but splits the result into a date part and a
     * time part. Only the last branch fills dateMonthLabel: 5 March of an earlier month gives "5",
     * "3月" and "14:30".
     */
    fun buildTimeDisplay(createAt: Long): DynamicTimeDisplay {
        val now = System.currentTimeMillis()
        val diff = now - createAt
        val calendar = Calendar.getInstance().apply {
            timeInMillis = createAt
        }
        // Computed once up front because every branch after the first two uses it.
        val timeOfDay = timeOfDayFormat.format(Date(createAt))

        return when {
            diff < 60_000L -> DynamicTimeDisplay(
                dateLabel = "今天",
                dateMonthLabel = null,
                createTimeLabel = "刚刚"
            )

            diff < 60 * 60_000L -> DynamicTimeDisplay(
                dateLabel = "今天",
                dateMonthLabel = null,
                createTimeLabel = "${diff / 60000}分钟前"
            )

            isToday(createAt) -> DynamicTimeDisplay(
                dateLabel = "今天",
                dateMonthLabel = null,
                createTimeLabel = timeOfDay
            )

            isYesterday(createAt) -> DynamicTimeDisplay(
                dateLabel = "昨天",
                dateMonthLabel = null,
                createTimeLabel = timeOfDay
            )

            isDayBeforeYesterday(createAt) -> DynamicTimeDisplay(
                dateLabel = "前天",
                dateMonthLabel = null,
                createTimeLabel = timeOfDay
            )

            isWithinLastWeek(createAt) -> {
                val weekday = weekdayNames[calendar.get(Calendar.DAY_OF_WEEK)]
                DynamicTimeDisplay(
                    dateLabel = weekday,
                    dateMonthLabel = null,
                    createTimeLabel = timeOfDay
                )
            }

            else -> {
                val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
                val month = (calendar.get(Calendar.MONTH) + 1).toString() + "月"
                DynamicTimeDisplay(
                    dateLabel = day,
                    dateMonthLabel = month,
                    createTimeLabel = timeOfDay
                )
            }
        }
    }

    /**
     * 数量格式化（万级）。
     * @param number 数量
     * @param zeroString 当数量不大于0时返回的字符串
     */
    fun formatCount(number: Int, zeroString: String): String {
        if (number <= 0) {
            return zeroString
        }
        // Below ten thousand, the plain digits are returned.
        if (number < 10000) return number.toString()
        // Keeps whole thousands, so the one decimal of 万 is truncated, not rounded: 12,999 becomes
        // 12 and then "1.2万", and 100,000 becomes 100 and then "10.0万".
        val hundredValue = number / 1000
        return "${hundredValue / 10}.${hundredValue % 10}万"
    }

    /**
     * 格式化完整日期时间。
     * @param createAt 时间戳（毫秒）
     * @return 格式为 yyyy/M/d HH:mm
     */
    fun formatFullDateTime(createAt: Long): String {
        // Month and day are not zero-padded, for example 2024/3/5 09:07.
        return slashDateTimeFormat.format(Date(createAt))
    }

    /**
     * 列表紧凑格式：相对时间/日期，如 刚刚、{n}分钟前、{n}小时前、{n}天前、MM-dd、yyyy-MM-dd。
     */
    fun formatRelativeDate(createdTs: Long): String {
        // Unlike formatDynamicTime, the windows here are rolling spans of elapsed milliseconds,
        // not calendar days: 23 hours ago across midnight reads "23小时前", and 6.9 days reads "6天前".
        val now = System.currentTimeMillis()
        val diff = now - createdTs
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val ts = Calendar.getInstance().apply { timeInMillis = createdTs }
        val tTs = ts.get(Calendar.YEAR)

        return when {
            diff < 60_000L -> "刚刚"
            diff < 3600_000L -> "${diff / 60_000}分钟前"
            diff < 86400_000L -> "${diff / 3600_000}小时前"
            diff < 86400_000L * 7 -> "${diff / 86400_000}天前"
            // Past seven days, only the year decides between MM-dd and yyyy-MM-dd.
            tTs == currentYear -> monthDayFormat.format(Date(createdTs))
            else -> dateFormat.format(Date(createdTs))
        }
    }

    /**
     * 获取项的文案，null 则为 ""。
     */
    fun getTextOrEmpty(item: LamiaDynamicListItem): String = item.text ?: ""

    /**
     * 是否为今天
     */
    fun isToday(timestamp: Long): Boolean {
        val today = Calendar.getInstance()
        val target = Calendar.getInstance().apply { timeInMillis = timestamp }
        // Both the year and the day-of-year must match, since the day-of-year alone repeats every
        // year.
        return today.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * 是否为昨天
     */
    fun isYesterday(timestamp: Long): Boolean {
        // Calendar.add rolls across month and year boundaries, so on 1 January this yields 31
        // December of the previous year.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val target = Calendar.getInstance().apply { timeInMillis = timestamp }
        return yesterday.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
                yesterday.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * 是否为前天
     */
    fun isDayBeforeYesterday(timestamp: Long): Boolean {
        val dayBefore = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -2) }
        val target = Calendar.getInstance().apply { timeInMillis = timestamp }
        return dayBefore.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
                dayBefore.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * 是否在一周内（不含今天、昨天、前天）
     */
    fun isWithinLastWeek(timestamp: Long): Boolean {
        val oneWeekAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -7) }
        val target = Calendar.getInstance().apply { timeInMillis = timestamp }
        // after() means strictly later than the same clock time seven days ago; the three
        // exclusions leave only the remaining days of that span.
        return target.after(oneWeekAgo) && !isToday(timestamp) && !isYesterday(timestamp) && !isDayBeforeYesterday(timestamp)
    }

    /**
     * 将列表按 createAt 分区：置顶项置于顶部（标记 isPinTop），其余项在非当年处插入「yyyy年」分区头，
     * 并在日期切换处为条目附加 M月d日 标签；最后按顺序写入 adapterPosition。
     */
    fun groupItemsByTime(items: List<LamiaDynamicListItem>): List<DynamicTimeGroupItem> {
        if (items.isEmpty()) return emptyList()
        val out = ArrayList<DynamicTimeGroupItem>()
        // A null pinTop counts as not pinned. Pinned items keep their input order and never get a
        // date label.
        val pinned = items.filter { it.pinTop == true }
        val rest = items.filter { it.pinTop != true }

        pinned.forEach { item ->
            out.add(
                DynamicTimeGroupItem.DynamicItem(
                    item = item,
                    showDateLabel = false,
                    isPinned = true
                )
            )
        }

        if (rest.isNotEmpty()) {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val cal = Calendar.getInstance()
            // -1 cannot match a real year or day-of-year, so the first dated item always opens a
            // group and gets a label.
            var lastYear = -1
            var lastDayOfYear = -1
            // Items are not sorted here, so headers and labels follow input order, and a year that
            // reappears after another year gets a second header. Items with a null createAt are
            // skipped and produce no row.
            rest.forEach { item ->
                item.createAt?.let { ts ->
                    cal.timeInMillis = ts
                    val y = cal.get(Calendar.YEAR)
                    val dayOfYear = cal.get(Calendar.DAY_OF_YEAR)

                    if (y != lastYear) {
                        lastYear = y
                        // Reset so that the same day-of-year in a new year still gets a label.
                        lastDayOfYear = -1
                        // The current year never gets a header.
                        if (y != currentYear) {
                            out.add(
                                DynamicTimeGroupItem.SectionHeader(
                                    yearFormat.format(Date(ts))
                                )
                            )
                        }
                    }

                    // With 2024 as the current year and input 5 Mar 2024, 5 Mar 2024, 31 Dec 2023,
                    // the first item gets "3月5日" and the second gets none. A "2023年" header
                    // follows, and the third item gets "12月31日".
                    val showDateLabel = dayOfYear != lastDayOfYear
                    if (showDateLabel) lastDayOfYear = dayOfYear
                    out.add(
                        DynamicTimeGroupItem.DynamicItem(
                            item = item,
                            showDateLabel = showDateLabel,
                            dateLabel = if (showDateLabel) monthDayChineseFormat.format(Date(ts)) else null,
                            isPinned = false
                        )
                    )
                }
            }
        }
        // Positions are assigned after all rows are added, so headers take indices too, and pinned
        // items start at 0.
        out.forEachIndexed { index, groupItem -> groupItem.adapterPosition = index }
        return out
    }

    // 获取大图 URL 列表（优先使用 originUrl，为空时使用 thumbnailUrl）
    fun getOriginPictureUrls(item: LamiaDynamicListItem): List<String> {
        // A blank originUrl falls back to thumbnailUrl. Blank results are dropped, so the list can
        // be shorter than pictures and its indexes need not match picture indexes.
        val pictures = item.pictures ?: emptyList()
        return pictures.map { pic ->
            pic.originUrl?.takeIf { it.isNotBlank() } ?: pic.thumbnailUrl ?: ""
        }.filter { it.isNotBlank() }
    }

    // 获取缩略图 URL 列表（优先使用 thumbnailUrl，为空时使用 originUrl）
    fun getThumbnailPictureUrls(item: LamiaDynamicListItem): List<String> {
        val pictures = item.pictures ?: emptyList()
        // The same fallback in reverse: a blank or null thumbnailUrl falls back to originUrl, and
        // blanks are filtered out.
        return pictures.map { pic ->
            pic.thumbnailUrl?.takeIf { it.isNotBlank() } ?: pic.originUrl ?: ""
        }.filter { it.isNotBlank() }
    }

    /**
     * Holds the two-part time display built by buildTimeDisplay; dateMonthLabel is null except for
     * dates older than the last week.
     */
    data class DynamicTimeDisplay(
        val dateLabel: String,
        val dateMonthLabel: String?,
        val createTimeLabel: String
    )

}
