/*
 * Base for pinyin-based list indexing: subclasses supply applyIndex and fillPinyin. sortItems runs
 * buildIndex, which calls applyIndex, then fillPinyin, then sorts the list in place.
 * collectIndexTags gathers each distinct indexTag in list order. Every public method returns this,
 * so calls can be chained.
 */
package pinyin;

import android.text.TextUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <建立索引的实体类需要继承该类>
 *
 */
public abstract class PinyinIndexer
{
    public PinyinIndexer buildIndex(List<? extends IndexedItem> list)
    {
        // Null or empty lists are skipped, so applyIndex never sees them.
        if (list != null && list.size() != 0)
        {
            applyIndex(list);
        }
        return this;
    }

    public PinyinIndexer collectIndexTags(List<? extends IndexedItem> list,
            List<String> indexTags)
    {
        if (list != null && list.size() != 0)
        {
            // The output list is cleared only when the input has items; for a null or empty input
            // it keeps its old contents.
            indexTags.clear();
            int size = list.size();
            for (int i = 0; i < size; i++)
            {
                String tag = list.get(i).indexTag;
                // contains is a linear scan, so the cost grows with items times distinct tags.
                if (!indexTags.contains(tag))
                {
                    indexTags.add(tag);
                }
            }
        }
        return this;
    }

    public abstract PinyinIndexer fillPinyin(
            List<? extends IndexedItem> indexedItems);

    protected abstract void applyIndex(
            List<? extends IndexedItem> indexedItems);

    public PinyinIndexer sortItems(List<? extends IndexedItem> items)
    {
        if (items != null && items.size() != 0)
        {
            buildIndex(items);
            fillPinyin(items);
            // Resulting order: items with isNeedToPinyin false first, then tagged items by
            // pinyinContent, then items tagged "#". Collections.sort is stable, so items that
            // compare equal keep their relative order, e.g. all non-pinyin items.
            Collections.sort(items, new Comparator<IndexedItem>()
            {

                @Override
                public int compare(IndexedItem lhs, IndexedItem rhs)
                {

                    boolean isNeedToPinyin1 = lhs.isNeedToPinyin;
                    boolean isNeedToPinyin2 = rhs.isNeedToPinyin;
                    if (!isNeedToPinyin1 && !isNeedToPinyin2)
                    {//都不是汉字，车牌等，则不排序
                        return 0;
                    }

                    if (!isNeedToPinyin1)
                    {//1不是汉字,2是汉字，需要把1排前面
                        return -1;
                    }

                    if (!isNeedToPinyin2)
                    {//1是汉字,2不是汉字，需要把2排前面
                        return 1;
                    }

                    if (TextUtils.equals(lhs.indexTag, "#")
                            && TextUtils.equals(rhs.indexTag, "#"))
                    {
                        return 0;
                    }

                    if (TextUtils.equals(lhs.indexTag, "#"))
                    {
                        return 1;
                    }

                    if (TextUtils.equals(rhs.indexTag, "#"))
                    {
                        return -1;
                    }

                    // Plain String comparison by UTF-16 code unit, so it is case-sensitive:
                    // "Zhang" sorts before "an".
                    return lhs.pinyinContent.compareTo(rhs.pinyinContent);
                }
            });
        }
        return this;
    }
}
