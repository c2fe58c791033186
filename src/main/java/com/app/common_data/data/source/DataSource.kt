package com.app.common_data.data.source

import app.base.api.PendingRequest

/** Where the repository answers a request from: the cache entry its parameters name, else the server. */
const val READ = 0
const val WRITE_REMOTE = 1
const val WRITE_LOCAL = 2

fun getDataSource(pending: PendingRequest<*>): Int {
    val cache = pending.request.params.result ?: return WRITE_REMOTE
    return if (cache.isValid) READ else WRITE_LOCAL
}
