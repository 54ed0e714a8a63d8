package app.ads.config

import com.google.gson.annotations.SerializedName as c_2

class UpdateInfo(
    @c_2("min_supported_version") var minSupportedVersion: Int,
    @c_2("latest_version") var latestVersion: Int,
    @c_2("enable") var enabled: Boolean,
    @c_2("reminder_interval") var reminderInterval: Long,
    @c_2("latest_version_name") var latestVersionName: String
) {
    /**
     * Outside the constructor, so it stays empty unless set after construction.
     */
    @c_2("update_message") var updateMessage: String = ""
}
