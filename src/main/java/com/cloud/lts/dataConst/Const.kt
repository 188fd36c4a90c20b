package com.cloud.lts.dataConst

/**
 * Constants of the LTS SDK.
 */
object Const {

    /**
     * The regions an LTS endpoint may be in.
     */
    val regions = setOf(
        "cn-north-1", "cn-north-4", "cn-north-9", "cn-east-2", "cn-east-3", "cn-south-1",
        "cn-south-4", "cn-southwest-2", "ap-southeast-1", "ap-southeast-2", "ap-southeast-3",
        "ap-southeast-4", "af-south-1", "la-north-2", "la-south-2", "sa-brazil-1", "na-mexico-1",
        "me-east-1", "tr-west-1", "ru-northwest-2"
    )
}
