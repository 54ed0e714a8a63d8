package ms.dev.base

/** Anything a window or screen passes along its event streams. */
interface BaseEvent
