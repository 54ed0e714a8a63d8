// Stand-in for Firebase's Kotlin entry object (com.google.firebase.Firebase), which is not served
// here: it only anchors the extension properties such as Firebase.analytics.
package com.google.firebase

object Firebase
