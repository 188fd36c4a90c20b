/*
 * Accepts GiftShowTask objects submitted for an implementation to handle.
 */
package app.live.enterpop

import app.gift.show.GiftShowTask

interface TaskSubmitter {

    /**
     * 添加Task
     */
    fun submitTask(task: GiftShowTask)
}
