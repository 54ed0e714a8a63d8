/*
 * Produces a context whose resources use a locale parsed from a language code, wrapped in
 * LocaleContextWrapper. The companion hides the API 24 split between the locale list and the
 * deprecated single locale field.
 */
package ms.dev.utility

import androidx.annotation.Keep
import android.annotation.TargetApi
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

class LocaleContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {

        @JvmStatic
        @Keep
        fun wrap(context: Context, language: String): ContextWrapper {
            var context = context
            val config = context.resources.configuration
            if ((Build.VERSION.SDK_INT >= 24)) firstLocale(config) else { configLocale(config) }
            // An empty code means the JVM default. A five-character code with an underscore at
            // index 2 splits into language and country, so pt_BR gives Locale("pt", "BR"), while
            // en gives Locale("en").
            val sysLocale = if (language.isEmpty()) Locale.getDefault()
            else if (language.length == 5 && '_' == language[2])
                Locale(language.substring(0, 2), language.substring(3)) else Locale(language)
            // The JVM default changes too, so later Locale.getDefault() calls anywhere in the
            // process return this locale.
            Locale.setDefault(sysLocale)
            if ((Build.VERSION.SDK_INT >= 24)) setFirstLocale(config, sysLocale) else setConfigLocale(config, sysLocale)
            context = context.createConfigurationContext(config)
            return LocaleContextWrapper(context)
        }

        @Suppress("DEPRECATION")
        private fun configLocale(config: Configuration): Locale {
            return config.locale
        }

        @Suppress("DEPRECATION")
        private fun setConfigLocale(config: Configuration, locale: Locale) {
            config.locale = locale
        }

        @TargetApi(24)
        fun firstLocale(config: Configuration): Locale {
            return config.locales[0]
        }

        @TargetApi(24)
        fun setFirstLocale(config: Configuration, locale: Locale) {
            config.setLocale(locale)
        }
    }
}
