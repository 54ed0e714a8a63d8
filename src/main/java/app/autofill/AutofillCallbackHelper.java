/*
 * Casts an untyped object to AutofillManager.AutofillCallback; null passes through, and any other
 * type throws ClassCastException.
 */
package app.autofill;

import android.view.autofill.AutofillManager;

public final class AutofillCallbackHelper {

    public static AutofillManager.AutofillCallback asAutofillCallback(Object maybeCallback) {
        return (AutofillManager.AutofillCallback) maybeCallback;
    }
}
