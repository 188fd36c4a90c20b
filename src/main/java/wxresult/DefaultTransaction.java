/*
 * Abstract BaseTransaction that only passes its transaction key to the parent.
 */
package wxresult;

import androidx.annotation.NonNull;

/**
 * 默认处理交易
 *
 */
public abstract class DefaultTransaction extends BaseTransaction {


    public DefaultTransaction(@NonNull String transaction) {
        super(transaction);
    }
}
