package app.keys

/** Version of the device's key entries. */
class DeviceKeyStore(val version: Int)
