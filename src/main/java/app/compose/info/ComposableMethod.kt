package app.compose.info

import androidx.compose.runtime.Composer
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Parameter

/**
 * Wraps a [Method] to simplify dealing with Compose-specific things like [Composer] or default values.
 */
class ComposableMethod(
    val method: Method,
    private val layout: ComposableInfo
) {
    /**
     * The number of parameters declared by the composable itself.
     * This may be less than [Method.getParameters]'s size, as that also counts the parameters added by Compose.
     */
    val slotCount get() = layout.paramCount

    /**
     * These copies drop the trailing parameters that Compose adds, and each access allocates a new
     * array.
     */
    val parameterTypes: Array<Class<*>>
        get() = method.parameterTypes.copyOfRange(0, layout.paramCount)

    val parameters: Array<Parameter>
        get() = method.parameters.copyOfRange(0, layout.paramCount)

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun invoke(composer: Composer, instance: Any?, vararg args: Any?): Any? {
        // The slots run as real params, then the Composer, then the changed masks, then the
        // default masks. Each counter marks where the next block starts.
        val realParamsCount = layout.realParamsCount
        val changedParam = layout.changedParams
        val defaultParams = layout.defaultParams

        val params = method.parameterTypes
        val paramCounter = realParamsCount
        val composerCounter = paramCounter + 1
        val changedCounter = composerCounter + changedParam

        val totalCount = params.size
        // One default mask per 31 parameters; a bit is set where no non-null argument was passed
        val changedMeta = Array(defaultParams) { index ->
            val metaIndex = index * 31
            (metaIndex until minOf(metaIndex + 31, paramCounter))
                .map { bitIndex -> if (bitIndex < args.size && args[bitIndex] != null) 0 else 1 }
                .foldIndexed(0) { bitIndex, acc, bit -> acc or (bit shl bitIndex) }
        }
        val methodArgs = arrayOfNulls<Any>(totalCount)
        (0 until totalCount).forEach { slotIndex ->
            val slot = when {
                slotIndex in 0 until paramCounter -> when {
                    // A missing trailing argument gets its type's default value, and its
                    // default-mask bit is set.
                    slotIndex <= args.lastIndex -> args[slotIndex]
                    else -> method.parameterTypes[slotIndex].defaultValue
                }

                slotIndex == paramCounter -> composer
                // Every changed-mask slot is passed as 0.
                slotIndex == composerCounter || slotIndex in (paramCounter + 2) until changedCounter -> 0
                // Default mask k goes to slot changedCounter+k, so three params called with (a,
                // null) give 0b110 = 6.
                slotIndex in changedCounter until totalCount -> changedMeta[slotIndex - changedCounter]
                else -> throw IllegalStateException("Unexpected index")
            }
            methodArgs[slotIndex] = slot
        }
        return method.invoke(instance, *methodArgs)
    }

    /**
     * Equality ignores layout, so two wrappers of the same method with different layouts compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other is ComposableMethod) && method == other.method
    }

    override fun hashCode(): Int {
        return method.hashCode()
    }
}

/** The value a slot of this type holds when nothing is passed: zero or false for primitives, null otherwise. */
private val Class<*>.defaultValue: Any?
    get() = if (isPrimitive) java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(this, 1), 0) else null
