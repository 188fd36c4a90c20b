package core.factory;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 组件工厂接口
 * @param <T> 创建的组件类型
 */
public interface ComponentFactory<T> {
    /**
     * 获取组件工厂的依赖列表
     * @return 依赖的组建工厂列表
     */
    @NonNull
    List<Class<? extends ComponentFactory<?>>> getDependencies();

    /**
     * 创建组件实例的方法
     * @param context 上下文
     * @return 创建好的组件实例
     */
    @NonNull
    T create(@NonNull Context context);
}
