/*
 * The six kinds of user information that tag each UserInfoItem.
 */
package com.obratec.ting.android.live.app.user.model

enum class UserInfoType {
    NICKNAME,
    GENDER,
    BIRTHDAY,
    REGION,
    BIO,
    VERIFICATION
}
