/*
 * Names each ad format by network and placement style; the constants carry no data, so their order
 * matters only through ordinal values.
 */
package ms.dev.ads;

/**
 * Types of ads which can be shown
 */
public enum AdType {

    AdmobNativeList,
    AdmobNativeBanner,
    AdmobBanner,
    AdmobNativeMedium,
    AdmobInterstitial,
    AdmobReward,

    EpomNativeBanner,
    EpomNativeMedium,
    EpomBanner,
    EpomInterstitial,

    MopubNativeBanner,
    MopubNativeMedium,

    FANBanner,
    FANNativeList,
    FANNativeBanner,
    FANNativeMedium,
    FANInterstitial
}
