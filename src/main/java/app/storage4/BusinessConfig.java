/*
 * Holds one business's cleanup settings (name, subdirectory, size limit in bytes and its
 * CleanStrategy) for the storage cleaners to read.
 */
package app.storage4;

import storage.clean.CleanStrategy;

public class BusinessConfig {

    /**
     *  业务名称
     */
    private String name;

    /**
     *  路径
     */
    private String subDir;

    /**
     *  每个业务限额度的值
     *  如live gift 限制600M , rn 限制 300M
     */
    private long sizeLimit;

    /**
     * 每个业务分别实现自己的清理逻辑
     */
    private CleanStrategy handler;



    public String getName() {
        return name;
    }


    public String getSubDir() {
        return subDir;
    }

    public long getSizeLimit() {
        return sizeLimit;
    }

    public CleanStrategy getHandler() {
        return handler;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setSubDir(String subDir) {
        this.subDir = subDir;
    }

    public void setSizeLimit(long sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * init(this) runs immediately, so name, subDir and sizeLimit must be set first, and handler
     * must be non-null.
     */
    public void setHandler(CleanStrategy handler) {
        this.handler = handler;

        handler.init(this);
    }
}
