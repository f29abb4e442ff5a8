/*
 * Supplies the base URL for API requests and the name of the query parameter that carries the key;
 * baseUrl reads the system property again on every get.
 */
package com.obdatia.ubtv

/**
 * Where the API requests go. The system property ubtv.baseUrl, when set, points them at another
 * server than the YouTube Data API v3.
 */
object Config {
    val baseUrl: String
        get() = System.getProperty("ubtv.baseUrl") ?: "https://www.googleapis.com/youtube/v3/"

    // The query parameter that carries the API key.
    val apiKeyName = "key"
}
