/*
 * Loads app configuration from Firebase Remote Config into the static properties of AppSettings2.
 * fetchRemoteConfig sets up the instance, calls fetchAndActivate, and on completion hands control
 * to onFetchComplete. That method runs four appliers, each of which reads one parameter as a JSON
 * string, parses it with Gson into its config class and stores the result in one AppSettings2
 * property. The setDefault methods fill those same properties from JSON embedded here, and
 * isFeatureEnabled reads back the one holding FeatureFlags. The only shared state is AppSettings2,
 * so the last writer of each property wins.
 */
package ms.dev.utility

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import app.ads.config.AdConfig
import app.ads.config.FeatureFlags
import app.ads.config.NotificationSettings
import app.ads.config.UpdateInfo
import timber.log.Timber
import app.R
import app.log.Logger.logError

/**
 * The private constructor leaves only the companion's static helpers usable.
 */
class RemoteConfigHelper private constructor() {

  companion object {

    /**
     * Remote Config parameter keys; each value is parsed as JSON into exactly one config class.
     */
    private const val KEY_ADS_LOAD_FORMAT = "ads_load_format"
    private const val KEY_APP_UPDATE = "app_update"
    private const val KEY_APP_RATING = "app_rating"
    private const val KEY_FEATURE_SETTING = "feature_setting"

    private val TAG = RemoteConfigHelper::class.java.simpleName

    // Applies each config section from the fetched values, then signals completion.
    private fun onFetchComplete(
      onError: () -> Unit,
      mFirebaseRemoteConfig: FirebaseRemoteConfig,
      success: () -> Unit,
      onSuccessUpdate: () -> Unit,
      onSuccessRating: () -> Unit,
      onSuccessFeatureSetting: () -> Unit,
      onComplete: () -> Unit,
      task: Task<Boolean>,
    ) {
      try {
        // An unsuccessful task still reaches the appliers below, which then parse whatever values
        // the instance currently holds.
        if (task.isSuccessful) {
          Timber.d("Remote config fetched: " + task.result)
        } else {
          onError()
        }
        // Each applier catches its own exceptions, so one malformed section does not stop the
        // rest; onError can therefore fire several times in one fetch.
        applyAdsConfig(
          firebaseRemoteConfig = mFirebaseRemoteConfig,
          onSuccess = success,
          onError = onError,
        )
        applyUpdateConfig(
          firebaseRemoteConfig = mFirebaseRemoteConfig,
          onSuccess = onSuccessUpdate,
          onError = onError
        )
        applyRatingConfig(
          firebaseRemoteConfig = mFirebaseRemoteConfig,
          onSuccess = onSuccessRating,
          onError = onError
        )
        applyFeatureSetting(
          firebaseRemoteConfig = mFirebaseRemoteConfig,
          onSuccess = onSuccessFeatureSetting,
          onError = onError
        )
        // Runs after all four appliers, whatever their individual outcome.
        onComplete()
      } catch (e: Exception) {
        // Reached only when something outside the appliers' own catches throws, such as
        // onComplete, or an onError thrown from inside an applier's catch.
        logError(TAG, "fetch()", e)
        onError()
      }
    }

    private fun applyAdsConfig(
      firebaseRemoteConfig: FirebaseRemoteConfig,
      onSuccess: () -> Unit,
      onError: () -> Unit,
    ) {
      try {
        val adsConfigStr = firebaseRemoteConfig.getString(KEY_ADS_LOAD_FORMAT)
        // Malformed JSON makes Gson throw, so the assignment below is skipped and the previous
        // playbackState stays in place.
        val config = Gson().fromJson(adsConfigStr, AdConfig::class.java)
        AppSettings2.playbackState = config
        // An exception from onSuccess is caught here as well and reported as onError.
        onSuccess()
      } catch (e: Exception) {
        onError()
      }
    }

    /**
     * Same pattern as applyAdsConfig for feature_setting, storing FeatureFlags in displayConfig.
     */
    private fun applyFeatureSetting(
      firebaseRemoteConfig: FirebaseRemoteConfig,
      onSuccess: () -> Unit,
      onError: () -> Unit,
    ) {
      try {
        val str = firebaseRemoteConfig.getString(KEY_FEATURE_SETTING)
        val config = Gson().fromJson(str, FeatureFlags::class.java)
        AppSettings2.displayConfig = config
        onSuccess()
      } catch (e: Exception) {
        onError()
      }
    }

    /**
     * Same pattern for app_rating, storing NotificationSettings in touchGestures.
     */
    private fun applyRatingConfig(
      firebaseRemoteConfig: FirebaseRemoteConfig,
      onSuccess: () -> Unit,
      onError: () -> Unit,
    ) {
      try {
        val str = firebaseRemoteConfig.getString(KEY_APP_RATING)
        val config = Gson().fromJson(str, NotificationSettings::class.java)
        AppSettings2.touchGestures = config
        onSuccess()
      } catch (e: Exception) {
        onError()
      }
    }

    /**
     * Same pattern for app_update, storing UpdateInfo in subtitleSettings.
     */
    private fun applyUpdateConfig(
      firebaseRemoteConfig: FirebaseRemoteConfig,
      onSuccess: () -> Unit,
      onError: () -> Unit,
    ) {
      try {
        val str = firebaseRemoteConfig.getString(KEY_APP_UPDATE)
        val config = Gson().fromJson(str, UpdateInfo::class.java)
        AppSettings2.subtitleSettings = config
        onSuccess()
      } catch (e: Exception) {
        onError()
      }
    }

    /**
     * Writes the same property as applyAdsConfig, but from embedded JSON, and reports failure only
     * through the log, with no callbacks.
     */
    @JvmStatic
    fun setDefaultAdsConfig() {
      try {
        // Every *_enable flag in this default is false.
        val json =
          """
{
	"refresh_time": 30000,
	"refresh_interstitial_time": 60000,
	"waterfall_time": 5000,
	"native_ads_offset": 10,
	"backfill_enable": false,
	"native_list_enable": false,
	"banner_enable": false,
	"medium_enable": false,
	"reward_enable": false,
	"video_enable": false,
	"interstitial_enable": false,
	"au_unit_id": {
		"AdmobNativeList": "ADMOB_NATIVE_LIST_UNIT_ID",
		"AdmobNativeBanner": "ADMOB_NATIVE_UNIT_ID",
		"AdmobBanner": "ADMOB_BANNER_UNIT_ID",
		"AdmobNativeMedium": "ADMOB_NATIVE_UNIT_ID",
		"AdmobInterstitial": "",
		"AdmobReward": "",
		"EpomNativeBanner": "EPOM_NATIVE_KEY",
		"EpomNativeMedium": "EPOM_NATIVE_KEY",
		"EpomBanner": "EPOM_BANNER_KEY",
		"EpomInterstitial": "",
		"MopubNativeBanner": "MOPUB_NATIVE_UNIT_ID",
		"MopubNativeMedium": "MOPUB_NATIVE_UNIT_ID",
		"FANNativeList": "FAN_NATIVE_LIST_PLACEMENT_ID",
		"FANNativeBanner": "FAN_NATIVE_PLACEMENT_ID",
		"FANNativeMedium": "FAN_NATIVE_PLACEMENT_ID",
		"FANInterstitial": ""
	},
	"banner": [
		[
			"FANNativeBanner",
			"AdmobNativeBanner",
			"MopubNativeBanner",
			"AdmobBanner"
		]
	],
	"medium": [
		[
			"AdmobNativeMedium"
		]
	],
	"reward": [
		[
			"AdmobReward"
		]
	],
	"video": [
		[
			"FANVideo"
		]
	],
	"interstitial": [
		[
			"FANInterstitial",
			"AdmobInterstitial"
		]
	]
}
          """.trimIndent()
        val adsConfig = Gson().fromJson(json, AdConfig::class.java)
        AppSettings2.playbackState = adsConfig
      } catch (e: Exception) {
        // The exception is swallowed, so playbackState keeps its previous value.
        logError(TAG, "getDefaultAdsConfig()", e)
      }
    }

    /**
     * Fills displayConfig from embedded JSON; a parse failure is logged and leaves the field
     * unchanged.
     */
    @JvmStatic
    fun setDefaultFeatureSetting() {
      try {
        val json =
          """
	{
	  "enable_developer": false,
	  "developer_key": "key",
	  "download": true,
	  "online_subtitle": false,
	  "inAppPurchase": true,
	  "inAppSubscribe": true,
	  "purchase_menu": false
	}
          """.trimIndent()
        val featureFlag = Gson().fromJson(json, FeatureFlags::class.java)
        AppSettings2.displayConfig = featureFlag
      } catch (e: Exception) {
        logError(TAG, "getDefaultFeatureSetting()", e)
      }
    }

    /**
     * Fills touchGestures with an embedded NotificationSettings default, logging any failure.
     */
    @JvmStatic
    fun setDefaultRatingConfig() {
      try {
        val json =
          """
	{
	  "enable": false,
	  "reminder_interval": 604800000,
	  "animation": false
	}
          """.trimIndent()
        val notificationSettings = Gson().fromJson(json, NotificationSettings::class.java)
        AppSettings2.touchGestures = notificationSettings
      } catch (e: Exception) {
        logError(TAG, "getDefaultRatingConfig()", e)
      }
    }

    /**
     * Fills subtitleSettings with an embedded UpdateInfo default, logging any failure.
     */
    @JvmStatic
    fun setDefaultUpdateConfig() {
      try {
        val json =
          """
	{
	  "enable": false,
	  "latest_version_name": "3.0.9",
	  "reminder_interval": 604800000,
	  "min_supported_version": -1,
	  "latest_version": -1,
	  "update_message": "Please update this app to a latest version"
	}
          """.trimIndent()
        val updateInfo = Gson().fromJson(json, UpdateInfo::class.java)
        AppSettings2.subtitleSettings = updateInfo
      } catch (e: Exception) {
        logError(TAG, "getDefaultUpdateConfig()", e)
      }
    }

    @JvmStatic
    fun isFeatureEnabled(): Boolean {
      val featureFlags = AppSettings2.displayConfig
      // AppInfoUtil.isAvailable() is checked first; if it passes, a null displayConfig yields
      // false before purchaseMenu is ever read.
      return AppInfoUtil.isAvailable() && featureFlags != null && featureFlags.purchaseMenu
    }

    /**
     * Results arrive only through the callbacks: onSuccessAds, onSuccessUpdate, onSuccessRating
     * and onSuccessFeatureSetting report each section, onComplete follows all four, and onError
     * reports any failure.
     */
    @JvmStatic
    fun fetchRemoteConfig(
      activity: Activity,
      onSuccessAds: () -> Unit,
      onSuccessUpdate: () -> Unit,
      onSuccessRating: () -> Unit,
      onSuccessFeatureSetting: () -> Unit,
      onComplete: () -> Unit,
      onError: () -> Unit,
    ) {
      try {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Built with the builder's default settings.
        val configSettings = FirebaseRemoteConfigSettings.Builder().build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // The XML defaults supply values for any key the fetch does not return.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Passing the activity scopes the listener to it, so the listener is removed when that
        // activity stops and no callback fires if the fetch finishes later.
        mFirebaseRemoteConfig.fetchAndActivate()
          .addOnCompleteListener(activity) { task ->
            onFetchComplete(
              onError,
              mFirebaseRemoteConfig,
              onSuccessAds,
              onSuccessUpdate,
              onSuccessRating,
              onSuccessFeatureSetting,
              onComplete,
              task
            )
          }
      } catch (e: Exception) {
        // Catches synchronous failures during setup, for example getInstance throwing when
        // Firebase has not been initialized.
        logError(TAG, "readConfig()", e)
        onError()
      }
    }
  }
}
