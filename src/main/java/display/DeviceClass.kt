package display

/** The screen class the resources are picked for (integer dialog_layout). */
enum class DeviceClass {
    Phone,
    PhoneLDPI,
    Tablet7Inch,
    Tablet10Inch
}
