package app.functions

import kotlin.jvm.internal.FunctionBase

/** A function that takes its arguments as a single vararg array. */
@SinceKotlin("1.3")
interface VarargFunction<out R> : Function<R>, FunctionBase<R> {
    /**
     * Every argument arrives in one array, whatever arity reports.
     */
    fun call(vararg args: @JvmSuppressWildcards Any?): R

    override val arity: Int
}
