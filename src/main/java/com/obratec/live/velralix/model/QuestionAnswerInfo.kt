package com.obratec.live.velralix.model

import androidx.annotation.Keep

/**
 * 每个问题的回答
 */
@Keep
data class QuestionAnswerInfo(
    val questionId: Long? = 0,
    val questionName: String? = null,
    val answerId: Long? = 0,
    val answerText: String? = null,
)
