package app.sync

/** Told by VerifySubsDialog how the server judged a subscription: verified or not, and until when. */
interface VerifySubsListener {
    fun onVerifyResult(skuId: String, isVerify: Boolean, verifyTime: Long)
}
