/*
 * Wraps a string-keyed map of untyped values, with chained put, get and a visitor over every
 * entry.
 */
package app.util7;

import java.util.HashMap;
import java.util.Map;

/**
 * 无类型安全的 KV 参数包装类
 */
public final class ParamBundle {
    private Map<String, Object> params;

    public ParamBundle() {
        this(new HashMap<>());
    }

    public ParamBundle(Map<String, Object> params) {
        // Keeps the given map itself, so changes made through either reference are seen by both; a
        // null map fails on first use.
        this.params = params;
    }

    /**
     * 以 KV 方式存储一组参数
     */
    public ParamBundle put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * 给定键值获取对应参数值
     */
    public Object get(String key) {
        return params.get(key);
    }

    /**
     * 遍历所有参数
     */
    public void forEachParam(ParamVisitor visitor) {
        // Visits entries in the map's own iteration order, which the default HashMap leaves
        // unspecified.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            visitor.accept(entry.getKey(), entry.getValue());
        }
    }

    public interface ParamVisitor {
        /** 以 KV 方式访问包装类中的元素 */
        void accept(String key, Object value);
    }
}
