/*
 * Offers two static locale helpers: one round-trips a number through US formatting and English
 * parsing, and the other pushes a parsed language code into a context's resources.
 */
package ms.dev.utility

import androidx.annotation.Keep
import android.content.Context
import android.content.res.Configuration
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import timber.log.Timber

/**
 * Utility class for text localization
 */
class LocaleUtil private constructor() {

    companion object {

        private val TAG: String = LocaleUtil::class.java.simpleName

        @JvmStatic
        @Keep
        fun normalizeNumber(num: Long): Long {
            // Formats with %d, which adds no grouping, and parses the result back, so 1234 returns
            // 1234. A null parse result or a ParseException returns the input unchanged.
            val nf = NumberFormat.getInstance(Locale.ENGLISH)

            val ns = String.format(Locale.US, "%d", num)

            try {
                val value = nf.parse(ns)
                return value?.toLong() ?: num

            } catch (e: ParseException) {
                Timber.e(TAG, e.message)

            }
            return num
        }


        /**
         * Set the application Locale for particular language
         * @param context a context to update the resources configuration
         * @param language the Locale code, e.g. pt_BR, en, zh_CN..
         */
        @JvmStatic
        @Keep
        fun applyLocale(context: Context, language: String) {
            try {

                // Parses the code the same way as LocaleContextWrapper.wrap: zh_CN gives language
                // zh and country CN, and an empty code keeps the default.
                val sysLocale = if (language.isEmpty()) Locale.getDefault()
                                else if (language.length == 5 && '_' == language[2])
                                     Locale(language.substring(0, 2), language.substring(3)) else Locale(language)

                // A fresh Configuration carries only the locale, and updateConfiguration applies
                // it to these resources. Failures are logged, not thrown.
                val config = Configuration()
                config.locale = sysLocale

                val res = context.resources
                res.updateConfiguration(config, res.displayMetrics)

            } catch (e: Exception) {
                Timber.e(TAG, e.message)
            }
        }
    }

}
