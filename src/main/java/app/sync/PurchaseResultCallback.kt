/*
 * Receives a purchase outcome: an order id on success, or failure details.
 */
package app.sync

interface PurchaseResultCallback {
    fun onResult(orderId: String)
    fun onFailure(errorCode: Int, type: String, sku: String, errorMessage: String, exception: Exception)
}
