package nativelib.mediaplayer.view

/** The service a playback engine is handed to; the engine keeps it only weakly. */
interface MediaService
