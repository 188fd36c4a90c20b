/*
 * Holds a log message's text, the one field a Gson that honours @Expose writes.
 */
package com.cloud.lts.bean

import com.google.gson.annotations.Expose

data class Content(@Expose val content: String)
