package ms.dev.billing.google_iab.client

/** A product the store offers: its plan id and its price as the store shows it. */
data class BillingItem(val itemId: String, val price: String)
