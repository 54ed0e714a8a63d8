/*
 * Holds update-check settings read from JSON: minimum supported and latest version numbers, an
 * enable switch, a reminder interval, and the latest version name.
 */
package app.ads.config

import com.google.gson.annotations.SerializedName

class UpdateInfo(
    @SerializedName("min_supported_version") var minSupportedVersion: Int,
    @SerializedName("latest_version") var latestVersion: Int,
    @SerializedName("enable") var enabled: Boolean,
    @SerializedName("reminder_interval") var reminderInterval: Long,
    @SerializedName("latest_version_name") var latestVersionName: String
) {
    /**
     * Declared outside the constructor, so code that builds the object need not pass a message.
     */
    @SerializedName("update_message") var updateMessage: String = ""
}
