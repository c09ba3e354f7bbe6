/*
 * Holds an access token, a second token, expiry and receipt times.
 */
package com.torveria.gameplatform.application

data class TorveriaUser(
        val accessToken: String,
        val rToken: String,
        val expires_in: Long,
        val receive_time: Long)
