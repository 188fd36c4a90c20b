package com.cloud.lts.database

/**
 * The DAOs that DatabaseUtil holds.
 */
enum class DaoType {
    LTS_DAO
}
