/*
 * Fields PinyinIndexer fills and sorts on; isNeedToPinyin false keeps an item out of pinyin
 * ordering.
 */
package pinyin;

/**
 * <需要排序的实体类继承该类>
 * 
 */
public class IndexedItem
{
    public String pinyinContent = "" ;
    public String simplePinyin = "";
    public String indexTag = "";
    public boolean isNeedToPinyin = true;//默认需要转换成拼音，用来处理车牌号等没有拼音的情况
}
