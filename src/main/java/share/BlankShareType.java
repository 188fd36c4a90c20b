/*
 * Share type whose doShare does nothing, calling neither shareSuccess nor shareFail, so no outcome
 * is reported from here.
 */
package share;

import android.app.Activity;

import com.obratec.ting.android.shareservice.AbstractShareType;
import com.obratec.ting.android.shareservice.base.IShareDstType;

public class BlankShareType extends AbstractShareType {
    public BlankShareType(IShareDstType.IShareTypeEnum iShareTypeEnum) {
        super(iShareTypeEnum);
    }

    @Override
    protected void doShare(Activity activity) {
       // nothing
    }

}
