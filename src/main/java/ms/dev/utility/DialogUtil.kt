package ms.dev.utility

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.log.Logger
import com.afollestad.materialdialogs.legacy.h_2
import com.afollestad.materialdialogs.legacy.simplelist.a_2
import com.afollestad.materialdialogs.legacy.simplelist.b_2
import ms.dev.billing.google_iab.client.BillingItem

class DialogUtil {
    companion object {
        private val tag: String = DialogUtil::class.java.simpleName

        /**
         * Show Rate
         */
        @JvmStatic
        fun showRateDialog(context: Context) {
            // List
            val items = a_2(context)

            // Pro and free builds each add one entry with a different label, so a click can only
            // land on position 0.
            if (AppInfoUtil.isProVersion()) {
                items.add(b_2
                    .a_2(context)
                    .e(R.string.google_market_pro)
                    .g(R.drawable.ic_rate)
                    .a(context.resources.getColor(R.color.color_theme_primary))
                    .d())
            } else {
                items.add(b_2
                    .a_2(context)
                    .e(R.string.google_market)
                    .g(R.drawable.ic_rate)
                    .a(context.resources.getColor(R.color.color_theme_primary))
                    .d())
            }

            // Dialog
            h_2.e_2(context)
                .g1(R.string.market_usage)
                .g(R.attr.dialog_primary_icon)
                .j1(R.attr.dialog_title)
                .o(R.attr.dialog_background)
                .A(R.attr.dialog_content)
                .a(items) { dialog, _, position, _ ->
                    val item = items.getItem(position)
                    if (item != null) {
                        var url = ""
                        // getPackageInfo throws when the Play Store package is not installed,
                        // which drops to the https branch below; a failing startActivity in this
                        // block ends up there too.
                        try {
                            // Check Google Play
                            context.packageManager.getPackageInfo("com.android.vending", 0)

                            // Market scheme
                            if (position == 0) {
                                // The package id chosen here must match the running build, pro or
                                // free, so the store opens on the right listing.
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
                                // The web store page opens in a browser when the market scheme
                                // cannot be used.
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
                    // Dismissal runs whether or not a store page was opened, including when the
                    // clicked item is null.
                    dialog.dismiss()
                }
                .c1()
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
            // Any failure while building or showing the dialog is logged and treated as a refusal,
            // so a caller waiting on the answer still gets onNo.
            try {
                h_2.e_2(context)
                    .g1(R.string.notice)
                    .y(context.getString(R.string.msg_external_storage_permissionm))
                    .V0(R.string.allow)
                    .F0(R.string.cancel)
                    .g(R.attr.dialog_primary_icon)
                    .j1(R.attr.dialog_title)
                    .T0(R.attr.dialog_title)
                    .D0(R.attr.dialog_title)
                    .o(R.attr.dialog_background)
                    .A(R.attr.dialog_content)
                    .Q0 { dialog, _ -> onYes() }
                    .O0 { dialog, _ -> onNo?.invoke() }
                    .c1()
            }
            catch (e: Exception) {
                Logger.error(this.tag, "showExternalStoragePermissionDialog", e)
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
            // Like the storage dialog, a failure here logs and falls back to onNo.
            try {
                h_2.e_2(context)
                    .g1(R.string.notice)
                    .y(context.getString(R.string.msg_system_alert_permission))
                    .V0(R.string.allow)
                    .F0(R.string.cancel)
                    .g(R.attr.dialog_primary_icon)
                    .j1(R.attr.dialog_title)
                    .T0(R.attr.dialog_title)
                    .D0(R.attr.dialog_title)
                    .o(R.attr.dialog_background)
                    .A(R.attr.dialog_content)
                    .Q0 { dialog, _ -> onYes() }
                    .O0 { dialog, _ -> onNo?.invoke() }
                    .c1()
            }
            catch (e: Exception) {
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
            // With an empty list no dialog is shown and neither onYes nor onCancel is called.
            if (inAppPurchaseItems.isNotEmpty()) {
                val adapter = a_2(context)
                for (item in inAppPurchaseItems) {
                    // Plan
                    var plan = ""
                    // Only these two plan ids get a plan label; any other id uses the shorter
                    // message, which carries no plan.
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
                    val adapterItem = b_2
                        .a_2(context)
                        .f(message)
                        .g(R.drawable.ic_rate)
                        .a(context.resources.getColor(R.color.color_theme_primary))
                        .d()
                    // Rows are added in list order, so a clicked row index maps straight back into
                    // inAppPurchaseItems.
                    adapter.add(adapterItem)
                }

                // Dialog
                h_2.e_2(context)
                    .g1(R.string.our_services)
                    .F0(R.string.cancel)
                    .g(R.attr.dialog_primary_icon)
                    .j1(R.attr.dialog_title)
                    .D0(R.attr.dialog_title)
                    .o(R.attr.dialog_background)
                    .A(R.attr.dialog_content)
                    .a(adapter) { dialog, _, index, _ ->
                        onYes(inAppPurchaseItems[index])
                        // onYes runs before the dialog closes.
                        dialog.dismiss()
                    }
                    .O0 { dialog, _ -> if (onCancel != null) onCancel() }
                    .c1()
            }
        }
    }
}
