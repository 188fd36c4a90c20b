/*
 * Shared lookup table from integer codes 1 through 10 to user-facing error texts, available to
 * every implementing class.
 */
package app.errormsg;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误信息集合
 */
public interface ErrorMessages {
    /**
     * As an interface field this is implicitly public static final, so the reference is fixed
     * while its entries remain mutable.
     */
    Map<Integer, String> messages = new HashMap<Integer, String>() {
        {
            put(1, "activity不能为空");
            put(2, "获取QQ信息失败，请稍候再试！");
            put(3, "解析QQ信息失败，请稍候再试！");
            put(4, "授权失败");
            put(5, "取消授权");
            put(6, "启动QQ失败");
            put(7, "获取微博信息失败");
            put(8, "请安装微信");
            put(9, "微信版本过低");
            put(10, "请安装微博");
        }
    };
}
