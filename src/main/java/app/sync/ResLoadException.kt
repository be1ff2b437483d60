package app.sync

/** A failure while loading a picture's resources; errorCode is the code the screen reports. */
class ResLoadException(val errorCode: Int, message: String) : Exception(message)
