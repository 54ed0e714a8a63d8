package dispatchers

import io.reactivex.Scheduler

/**
 * Where the screens' Rx work runs ([io]) and where its results are delivered ([main]).
 */
interface SchedulerProvider {
    fun io(): Scheduler

    fun main(): Scheduler
}
