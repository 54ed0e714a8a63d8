/*
 * Converts between java.time.Instant and kotlin.time.Instant by passing epoch seconds and
 * nanosecond-of-second across, widening the nanos to Long for java.time.
 */
@file:Suppress("API_NOT_AVAILABLE")
package time

import java.time.Instant
import kotlin.SinceKotlin
import kotlin.time.ExperimentalTime

@SinceKotlin("2.1")
@ExperimentalTime
fun Instant.toKotlinInstant(): kotlin.time.Instant = kotlin.time.Instant
    .fromEpochSeconds(this.epochSecond, this.nano)

@SinceKotlin("2.1")
@ExperimentalTime
fun kotlin.time.Instant.toJavaInstant(): Instant =
    Instant.ofEpochSecond(this.epochSeconds, this.nanosecondsOfSecond.toLong())
