package shared

/**
 * What keeps the time-lapse video off the hardware encoder (GenerateVideoViewModel): codecs that
 * are software under a vendor's name, known by their name's start before Android Q could say so,
 * and devices whose hardware encoder is not to be used, keyed "manufacturer" + "model" in lower case.
 */
object EncoderBlacklist {

    val softwareCodecPrefixes = listOf("OMX.google.", "c2.android.", "c2.google.", "OMX.ffmpeg.")

    /** No device is known here to need it; an entry is added where one is found. */
    val blockedDevices = emptySet<String>()
}
