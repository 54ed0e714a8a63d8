/*
 * Holds a single Compose lambda, created once in a static field, that renders the secure text
 * field preview content. getComposableLambda always returns that same instance, whose body either
 * runs the preview or skips to the end of its group.
 */
package ms.dev.design.textfield;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class SecureTextFieldSingletons {

    @NotNull
    public static final SecureTextFieldSingletons INSTANCE = new SecureTextFieldSingletons();

    /**
     * Built once at class load with key 2017257493 and tracking off; the same key is passed to
     * traceEventStart in the body so the trace section matches this lambda.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> composableLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(2017257493, false,
            (Function2<Composer, Integer, Unit>) (composer, i) -> composableLambdaBody(composer, (int) i));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit composableLambdaBody(Composer composer, int i) {
        // Example: i = 6 gives 6 & 3 = 2, so with a skipping composer the body jumps to
        // skipToGroupEnd; i = 0 or i = 3 never equals 2 and always renders the preview.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2017257493, i, -1, "ms.dev.design.textfield.ComposableSingletons$SecureTextFieldKt.lambda$2017257493.<anonymous> (SecureTextField.kt:112)");
            }
            SecureTextFieldKt.showPreviewContent(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getComposableLambda() {
        return composableLambda;
    }
}
