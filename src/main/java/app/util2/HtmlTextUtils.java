/*
 * Provides static text helpers for chat messages: escaping characters, regex-driven cleanup and
 * trimming, and mapping a touch point in a TextView to a character offset. formatText runs each
 * match through filterText, substitutes the result in place, then passes the whole string through
 * trimGroups. getOffsetAtPoint relies on the TextView's Layout and the private isLineStart check
 * to decide which side of a line break a touch belongs to.
 */
package app.util2;

import android.text.Layout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlTextUtils
{

  public static Pattern textPattern = Pattern.compile("");
  private static Pattern innerTextPattern = Pattern.compile("");
  public static Pattern displayPattern = Pattern.compile("");
  // 两个分组的内容在 trimGroups 中去除首尾空白后重新拼接
  private static Pattern groupPattern = Pattern.compile("");
  private static Pattern spareTextPattern = Pattern.compile("");
  private static Pattern reservedPattern = Pattern.compile("");
  private static int[] dayThresholds = {0, 1, 3, 7, 30};

  /**
   * 转义文本中的特殊字符
   */
  public static String escapeText(CharSequence text)
  {
    // Walks every character once through appendEscaped, replacing less-than, greater-than,
    // ampersand and space and copying all other characters unchanged. A null text throws a
    // NullPointerException at text.length().
    StringBuilder out = new StringBuilder();
    appendEscaped(out, text, 0, text.length());
    return out.toString();
  }

  /**
   * 对文本依次做两次替换
   * 
   * @param text 待处理文本
   * @return 处理后的文本
   */
  public static String cleanText(String text)
  {
    return text.replaceAll("", "").replaceAll("", "");
  }

  /**
   * 将每段匹配内容替换为两个分组去除首尾空白后的拼接结果
   * 
   * @param message 待处理的消息
   * @return 处理后的消息
   */
  public static String trimGroups(String message)
  {
    // Matching runs over the original message while replacements go into formatted. Because
    // String.replace swaps every occurrence, a repeated match has already been replaced once its
    // first occurrence is handled.
    Matcher matcher = groupPattern.matcher(message);
    String formatted = message;
    while (matcher.find())
    {
      String entity = matcher.group();
      String calibratedEntity = "" + matcher.group(1).trim()
          + "" + matcher.group(2).trim() + "";
      if (calibratedEntity != null)
      {
        formatted = formatted.replace(entity, calibratedEntity);
      }
    }
    return formatted;
  }

  /**
   * 根据点的位置，计算当前触摸字符在当前文本中的位置。
   * 
   * @param textView 文本控件
   * @param x X坐标
   * @param y Y坐标
   * @param currentOffset 当前字符偏移
   * @return 当前触摸字符的index
   */
  public static int getOffsetAtPoint(TextView textView, int x, int y, int currentOffset)
  {
    Layout layout = textView.getLayout();
    // Returns -1 when the view has not been laid out yet, because no Layout exists then.
    if (layout == null)
      return -1;
    // topOffset holds a line index, not a character offset: it is the line under y.
    int topOffset = layout.getLineForVertical(y);
    // When currentOffset begins a line, the previous character ends the line above. If x lies past
    // the midpoint between that character's x and the line's right edge, the offset steps back to
    // it. For example, compCurrent 200 and compTop 300 give a threshold of 250, so an x of 260
    // decrements.
    if (isLineStart(layout, currentOffset))
    {
      int compCurrent = (int) layout.getPrimaryHorizontal(currentOffset - 1);
      int compTop = (int) layout.getLineRight(topOffset);
      if (x > compTop - (compTop - compCurrent) / 2)
      {
        --currentOffset;
      }
    }
    int currentOffsetLine = layout.getLineForOffset(currentOffset);
    int topLineTop = layout.getLineTop(currentOffsetLine);
    int topLineBottom = layout.getLineBottom(currentOffsetLine);
    // A touch that crosses into the adjacent line by less than half the current line's height
    // stays on currentOffset's line. For example, a line spanning 100 to 140 gives 20, so a y of
    // 155 on the next line snaps back, because 15 is less than 20.
    int halfLineCentre = (topLineBottom - topLineTop) / 2;
    if (topOffset == currentOffsetLine + 1 && y - topLineBottom < halfLineCentre || topOffset == currentOffsetLine - 1
        && topLineTop - y < halfLineCentre)
    {
      topOffset = currentOffsetLine;
    }
    int offset = layout.getOffsetForHorizontal(topOffset, x);
    // This runs only when a following character exists. If that character starts a new line and x
    // passes the same midpoint rule, the touch maps to nextOffset instead.
    if (offset < textView.getText().length() - 1)
    {
      int nextOffset = offset + 1;
      if (isLineStart(layout, nextOffset))
      {
        int compCurrent = (int) layout.getPrimaryHorizontal(offset);
        int compTop = (int) layout.getLineRight(topOffset);
        if (x > compTop - (compTop - compCurrent) / 2)
        {
          return nextOffset;
        }
      }
    }
    return offset;
  }

  private static boolean isLineStart(Layout layout, int offset)
  {
    // Returns true when offset falls on the line right after the line of offset-1, meaning offset
    // begins a line. Offset 0 always returns false, which keeps offset-1 in range.
    return offset>0&&layout.getLineForOffset(offset) == layout.getLineForOffset(offset - 1) + 1;
  }

  public static String formatText(String message)
  {
    // The pattern is recompiled from the escaped text on every call.
    Pattern pattern = Pattern.compile(escapeText(""));
    Matcher matcher = pattern.matcher(message);
    String formatted = message;
    while (matcher.find())
    {
      String group2 = matcher.group();
      String group = filterText(group2);
      if (group != null)
      {
        formatted = formatted.replace(group2, group);
      }
    }
    return trimGroups(formatted);
  }

  /**
   * 对文本依次做多次替换
   * 
   * @param source 原字符
   * @return String
   */
  @Nullable
  public static String filterText(String source)
  {
    // A null source is returned unchanged. Otherwise four replaceAll calls run in order, and the
    // last one substitutes a single space.
    if (source != null)
    {
      source = source.replaceAll("", "");
      source = source.replaceAll("", "");
      source = source.replaceAll("", "");
      source = source.replaceAll("", " ");
    }
    return source;
  }

  /**
   * Covers only the half-open range from start to end; escapeText passes 0 and the full length.
   */
  private static void appendEscaped(StringBuilder out, CharSequence text, int start, int end)
  {
    for (int i = start; i < end; ++i)
    {
      char c = text.charAt(i);
      if (c == '<')
      {
        out.append("");
      } else if (c == '>')
      {
        out.append("");
      } else if (c == '&')
      {
        out.append("");
      }
      else if (c == ' ')
      {
        out.append("");
      } else
      {
        out.append(c);
      }
    }
  }

}
