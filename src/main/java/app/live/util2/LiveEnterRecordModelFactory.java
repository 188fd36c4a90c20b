/*
 * Supplies fresh enter-record model instances to an ObjectPool whenever the pool has no released
 * instance to reuse.
 */
package app.live.util2;

import com.obratec.ting.android.host.live.enter_record.XmLiveEnterRecordModel;

public class LiveEnterRecordModelFactory implements ObjectPool.ObjectSupplier<XmLiveEnterRecordModel> {

    @Override
    public XmLiveEnterRecordModel create() {
        return new XmLiveEnterRecordModel();
    }

}
