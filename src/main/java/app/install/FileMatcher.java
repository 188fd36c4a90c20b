package app.install;

import java.io.File;

public interface FileMatcher {

    /**
     * 判断文件是否匹配
     *
     * @param file 待判断文件
     */
    boolean matches(File file);
}
