/*
 * Maps numeric connection and messaging result codes to user-facing Chinese error text, with one
 * fallback message for any code not in the table.
 */
package app.errmsg;

import java.util.HashMap;
import java.util.Map;

public class ErrorMessages {

    /**
     * Static mutable HashMap filled by an instance initializer of an anonymous subclass; keys are
     * not in numeric order, but lookup is by key so order does not matter.
     */
    static Map<Integer, String> MESSAGES = new HashMap<Integer, String>() {
        {
            put(10001, "系统初始化异常！");
            put(10002, "网络异常，无法连接！");
            put(10003, "连接中无法重复建链！");
            put(10004, "建链输入参数异常！");
            put(10005, "业务鉴权失败！");
            put(10006, "业务鉴权服务异常！");
            put(10007, "建链尝试超时！");
            put(10014, "发送消息等待超时！");
            put(10008, "连接服务被踢出！");
            put(10015, "网络异常断链！");
            put(10013, "不能重复发送同一消息！");
            put(10016, "服务负载过大，等待空间已满！");
            put(10009, "连接服务负载过大，异常登出！");
            put(-100, "网络服务异常！");

        }
    };


    /**
     * 根据code查询文案
     */
    public static String getMessage(int code) {
        // The int code is boxed to Integer for the lookup; any code missing from the table yields
        // null here.
        String msg = MESSAGES.get(code);
        if (msg != null) {
            return msg;
        }
        // Unknown codes, including codes outside the table's range, get this generic
        // network-service text.
        return "网络服务异常!";
    }


}
