/*
 * Keeps app-wide state in a companion object and shows MaterialDialogs built from a Context.
 * Licence results come in through setLicenseState and setLicenseChecked, and are read back through
 * isRestricted, dialog_check_progress and isShown. A state of 1 is the only value that restricts.
 * The rate dialog opens the store listing through the market scheme and, if that step throws,
 * through the web address. The permission and purchase dialogs only pass the user's choice to the
 * caller's callbacks, and the click time and loaded flags are plain shared fields with no locking.
 */
package ms.dev.utility

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.log.Logger
import app.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem
import ms.dev.billing.google_iab.client.BillingItem

class DialogUtil {
    companion object {
        /**
         * The class's simple name, used as the log tag when a dialog fails to show.
         */
        private val tag: String = DialogUtil::class.java.simpleName

        /** The licence check's answer: 0 while not refused, 1 once refused. */
        private var licenseState = 0
        /**
         * Stays false, so isShown answers false, until setLicenseChecked(true) is called.
         */
        private var licenseChecked = false

        @JvmStatic
        fun setLicenseChecked(checked: Boolean) {
            licenseChecked = checked
        }

        @JvmStatic
        fun setLicenseState(state: Int) {
            // Only 1 makes isRestricted true; 0, 2 or any other value leaves paid actions open
            // through dialog_check_progress.
            licenseState = state
        }

        /** The licence was refused: what it pays for stays closed. */
        @JvmStatic
        fun isRestricted(): Boolean = licenseState == 1

        /** Paid-for actions may go on: the licence was not refused. */
        @JvmStatic
        fun dialog_check_progress(): Boolean = !isRestricted()

        /** The licence check has answered. */
        @JvmStatic
        fun isShown(): Boolean = licenseChecked

        /** The names of the fonts the system offers for subtitles. */
        @JvmStatic
        fun getFontList(): List<String>? = java.io.File("/system/fonts").list()?.map { it.substringBeforeLast('.') }?.sorted()

        /**
         * Show Rate
         */
        @JvmStatic
        fun showRateDialog(context: Context) {
            // List
            val items = MaterialSimpleListAdapter(context)

            // Either edition adds exactly one entry, so the click handler below only ever sees
            // position 0; the edition only picks the label text.
            if (AppInfoUtil.isProVersion()) {
                items.add(MaterialSimpleListItem
                    .Builder(context)
                    .content(R.string.google_market_pro)
                    .icon(R.drawable.ic_rate)
                    .backgroundColor(context.resources.getColor(R.color.color_theme_primary))
                    .build())
            } else {
                items.add(MaterialSimpleListItem
                    .Builder(context)
                    .content(R.string.google_market)
                    .icon(R.drawable.ic_rate)
                    .backgroundColor(context.resources.getColor(R.color.color_theme_primary))
                    .build())
            }

            // Dialog
            MaterialDialog.Builder(context)
                .title(R.string.market_usage)
                .iconAttr(R.attr.dialog_primary_icon)
                .titleColorAttr(R.attr.dialog_title)
                .backgroundColorAttr(R.attr.dialog_background)
                .contentColorAttr(R.attr.dialog_content)
                .adapter(items) { dialog, _, position, _ ->
                    val item = items.getItem(position)
                    // A null item skips the store launch, but the dialog is still dismissed below.
                    if (item != null) {
                        // Stays empty for any position other than 0, because only position 0 sets
                        // a store address.
                        var url = ""
                        // getPackageInfo throws NameNotFoundException when the Play Store package
                        // is absent, which sends control to the catch and the https address. An
                        // exception from startActivity here, such as no app handling the market
                        // scheme, lands in the same catch.
                        try {
                            // Check Google Play
                            context.packageManager.getPackageInfo("com.android.vending", 0)

                            // Market scheme
                            if (position == 0) {
                                // The edition decides which store listing opens, the pro one or
                                // the regular one.
                                url = if (AppInfoUtil.isProVersion())
                                    "market://details?id=ms.dev.luaplayer_pro"
                                else
                                    "market://details?id=ms.dev.luaplayer_va"
                            }

                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            context.startActivity(intent)
                        }
                        catch (e: Exception) {
                            // Market http
                            if (position == 0) {
                                // Makes the same listing choice as above, as a web page that a
                                // browser can open.
                                url = if (AppInfoUtil.isProVersion())
                                    "https://play.google.com/store/apps/details?id=ms.dev.luaplayer_pro"
                                else
                                    "https://play.google.com/store/apps/details?id=ms.dev.luaplayer_va"
                            }

                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            context.startActivity(intent)
                        }
                    }
                    // Runs whether or not a page was opened, so a tap always closes the list.
                    dialog.dismiss()
                }
                .show()
        }

        /**
         * Check External Storage Permission
         */
        @JvmStatic
        fun showExternalStoragePermissionDialog(
            context: Context,
            onYes: () -> Unit,
            onNo: (() -> Unit)?
        ) {
            // If building or showing the dialog throws, the catch treats the request as declined
            // and calls onNo.
            try {
                // Allow calls onYes, and Cancel calls onNo when one was given; closing the dialog
                // any other way calls neither.
                MaterialDialog.Builder(context)
                    .title(R.string.notice)
                    .content(context.getString(R.string.msg_external_storage_permissionm))
                    .positiveText(R.string.allow)
                    .negativeText(R.string.cancel)
                    .iconAttr(R.attr.dialog_primary_icon)
                    .titleColorAttr(R.attr.dialog_title)
                    .positiveColorAttr(R.attr.dialog_title)
                    .negativeColorAttr(R.attr.dialog_title)
                    .backgroundColorAttr(R.attr.dialog_background)
                    .contentColorAttr(R.attr.dialog_content)
                    .onPositive { dialog, _ -> onYes() }
                    .onNegative { dialog, _ -> onNo?.invoke() }
                    .show()
            }
            catch (e: Exception) {
                Logger.error(this.tag, "showExternalStoragePermissionDialog", e)
                // onNo is optional; when none is given, a failure is only logged.
                if (onNo != null) {
                    onNo()
                }
            }
        }

        /**
         * Check System Alert Permission
         */
        @JvmStatic
        fun showSystemAlertPermissionDialog(
            context: Context,
            onYes: () -> Unit,
            onNo: (() -> Unit)?
        ) {
            try {
                // Follows the same flow as the storage dialog: Allow runs onYes, Cancel runs onNo
                // if present, and a failure to show falls through to onNo.
                MaterialDialog.Builder(context)
                    .title(R.string.notice)
                    .content(context.getString(R.string.msg_system_alert_permission))
                    .positiveText(R.string.allow)
                    .negativeText(R.string.cancel)
                    .iconAttr(R.attr.dialog_primary_icon)
                    .titleColorAttr(R.attr.dialog_title)
                    .positiveColorAttr(R.attr.dialog_title)
                    .negativeColorAttr(R.attr.dialog_title)
                    .backgroundColorAttr(R.attr.dialog_background)
                    .contentColorAttr(R.attr.dialog_content)
                    .onPositive { dialog, _ -> onYes() }
                    .onNegative { dialog, _ -> onNo?.invoke() }
                    .show()
            }
            catch (e: Exception) {
                // Logs under the name requestSystemAlertPermissionDialog, not under this method's
                // name.
                Logger.error(this.tag, "requestSystemAlertPermissionDialog", e)
                if (onNo != null) {
                    onNo()
                }
            }
        }

        /**
         * Check In-App Purchase
         */
        @JvmStatic
        fun showInAppPurchaseDialog(
            context: Context,
            inAppPurchaseItems: List<BillingItem>,
            onYes: (BillingItem) -> Unit,
            onCancel: (() -> Unit)?
        ) {
            // An empty list shows nothing and calls neither callback, so in that case the caller
            // gets no answer.
            if (inAppPurchaseItems.isNotEmpty()) {
                val adapter = MaterialSimpleListAdapter(context)
                // Items are added in list order, so the click index below maps straight back into
                // inAppPurchaseItems.
                for (item in inAppPurchaseItems) {
                    // Plan
                    var plan = ""
                    // Only these two ids get a plan label; any other id keeps plan empty and takes
                    // the shorter message below.
                    when(item.itemId) {
                        "monthly-rate-plan" -> {
                            plan = context.getString(R.string.unlimited_monthly)
                        }
                        "yearly-rate-plan" -> {
                            plan = context.getString(R.string.unlimited_yearly)
                        }
                    }

                    // Message
                    val message = if (plan.isNotEmpty())
                        // msg_in_app_purchase takes the store name, the price and the plan. For
                        // itemId yearly-rate-plan, the plan is the unlimited_yearly text. Any
                        // other id uses msg_in_app_purchase2, which takes only the store name and
                        // the price.
                        context.getString(
                                R.string.msg_in_app_purchase,
                                context.getString(R.string.google_market),
                                item.price,
                                plan)
                    else
                        context.getString(
                                R.string.msg_in_app_purchase2,
                                context.getString(R.string.google_market),
                                item.price)

                    // Add
                    val adapterItem = MaterialSimpleListItem
                        .Builder(context)
                        .content(message)
                        .icon(R.drawable.ic_rate)
                        .backgroundColor(context.resources.getColor(R.color.color_theme_primary))
                        .build()
                    adapter.add(adapterItem)
                }

                // Dialog
                MaterialDialog.Builder(context)
                    .title(R.string.our_services)
                    .negativeText(R.string.cancel)
                    .iconAttr(R.attr.dialog_primary_icon)
                    .titleColorAttr(R.attr.dialog_title)
                    .negativeColorAttr(R.attr.dialog_title)
                    .backgroundColorAttr(R.attr.dialog_background)
                    .contentColorAttr(R.attr.dialog_content)
                    .adapter(adapter) { dialog, _, index, _ ->
                        onYes(inAppPurchaseItems[index])
                        // onYes runs before the dialog closes. The Cancel button goes to onCancel
                        // instead, and closing the dialog by other means calls neither.
                        dialog.dismiss()
                    }
                    .onNegative { dialog, _ -> if (onCancel != null) onCancel() }
                    .show()
            }
        }

        /** When the last external open was taken (AVExternalActivity's repeat guard); 0 at first. */
        private var lastClickTime = 0L
        private var started = false
        /**
         * load turns this true, and nothing in this class turns it back, so isLoaded stays true
         * for the rest of the process once load has run.
         */
        private var loaded = false

        @JvmStatic
        fun getLastClickTime(): Long = lastClickTime

        @JvmStatic
        fun saveClickTime(clickTime: Long) {
            // Overwrites the stored time without any ordering check, so an earlier time can
            // replace a later one.
            lastClickTime = clickTime
        }

        /** A play request has been handed to the player window. */
        @JvmStatic
        fun setStarted(value: Boolean) {
            started = value
        }

        @JvmStatic
        fun isLoaded(): Boolean = loaded

        @JvmStatic
        fun load() {
            loaded = true
        }
    }
}
