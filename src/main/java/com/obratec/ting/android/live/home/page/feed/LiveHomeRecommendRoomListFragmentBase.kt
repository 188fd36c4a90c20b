package com.obratec.ting.android.live.home.page.feed

import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import com.obratec.ting.android.xmutil.Logger
import app.scroll.feed.RoomCropAdapter
import app.net.callback2.RequestCallback

abstract class LiveHomeRecommendRoomListFragmentBase() {

    /**
     * This forwards both outcomes unchanged, including a null record.
     */
    private class RecordCallbackForwarder(private val callback: RequestCallback<RecommendLiveRecord>) : RequestCallback<RecommendLiveRecord> {

        override fun onSuccess(record: RecommendLiveRecord?) {
            callback.onSuccess(record);
        }

        override fun onError(status: Int, desc: String?) {
            callback.onError(status, desc)
        }

    }


    private class RecommendInsertCallback(private val adapter : RoomCropAdapter,
                                          private val base :LiveHomeRecommendRoomListFragmentBase,
                                          private val recordIdA : Long,
                                          private val recordIdB : Long,private val sourceType: Int
    ) :RequestCallback<RecommendLiveRecord>{
        override fun onSuccess(record: RecommendLiveRecord?) {
            // A null record leaves the list untouched.
            if(record == null){
                return;
            }
            Logger.e("FS_Feed_Home","从更多进入的，并且最下化，并且没找到了这个房间的详情，请求成功");
            //需要干两件事，首先删除数据，然后插入 到一个新的位置
            var i = 0;
            val active = adapter.currentIndex;
            // activeDelta becomes the active index after deletions. For example, with active 3 and
            // records at 1 and 5 removed, activeDelta becomes 2 and the new record goes in at 3.
            var activeDelta = active;
            //删除数据
            val toDelete = ArrayList<RecommendLiveRecord>();
            for (recordL in adapter.recordList) {
                if(base.shouldRemoveRecord(recordL,recordIdA,recordIdB,sourceType)){
                    // Only removals at or before the active position shift it; removals after it
                    // do not.
                    if(i <= active){
                        activeDelta--;
                    }
                    toDelete.add(recordL);
                }
                i++
            }

            // Deletion happens after the loop because removing while iterating recordList would
            // break the iteration.
            toDelete.forEach {
                adapter.recordList.remove(it);
            }

            //插入数据到当前位置的下一个位置
            adapter.recordList.add(activeDelta + 1, record);
            // The parent receives the edited list together with the index of the inserted record.
            base.replaceFeedList(adapter.recordList, activeDelta + 1);
        }

        override fun onError(status: Int, desc: String?) {
        }
    }
}
