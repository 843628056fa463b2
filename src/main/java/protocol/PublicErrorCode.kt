/*
 * The error codes the public API reports, with the messages for load and show.
 */
package protocol

enum class PublicErrorCode(val number: Int, val description: String) {
    ERROR_CODE_INITIALIZE_FAILED(1, "the SDK is not initialized"),
    PUBLIC_ERROR_CODE_INIT_UNKNOWN(2, "unknown error"),
    PUBLIC_ERROR_CODE_LOAD_NO_FILL(3, "no fill"),
    PUBLIC_ERROR_CODE_TIMEOUT(4, "timeout"),
    PUBLIC_ERROR_CODE_SHOW_EXPIRED(5, "the ad has expired"),
    PUBLIC_ERROR_CODE_SHOW_ALREADY_SHOWN(6, "the ad is already showing"),
    PUBLIC_ERROR_CODE_SHOW_INTERNAL(7, "internal error"),
    ;

    fun getLoadErrorMsg(): String = "Unity Ads SDK load failed: $description"

    fun getShowErrorMsg(): String = "Unity Ads SDK show failed: $description"
}
