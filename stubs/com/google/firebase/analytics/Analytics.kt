// Stand-in for the Firebase Analytics Kotlin extension, which is not served here: Firebase.analytics
// gives the one FirebaseAnalytics instance of the process.
package com.google.firebase.analytics

import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.INSTANCE
