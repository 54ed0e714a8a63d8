/*
 * Holds one static method, noOp, whose body is empty.
 */
package app.experimental;

import kotlin.SinceKotlin;

public final class ExperimentalApi {

    @SinceKotlin(version = "1.6")
    public static void noOp() {
    }

}
