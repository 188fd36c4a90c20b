package com.cloud.lts.dataConst

/**
 * HTTP methods of a signed request.
 */
enum class HttpMethodName {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD,
    PATCH
}
