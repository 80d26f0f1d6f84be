/* Stand-in for OkGo (not served by the Maven registry): the cache modes requests accept. */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE, REQUEST_FAILED_READ_CACHE, FIRST_CACHE_THEN_REQUEST
}
