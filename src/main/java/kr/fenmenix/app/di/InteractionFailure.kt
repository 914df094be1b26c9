/*
 * Pairs an AppError with the user action that failed, plus an optional callback, and derives the
 * alert to show for it. The title comes from the action, the message from the error kind, and
 * alertData combines both into a toast, a dialog or nothing. The secondary constructor first
 * converts any Throwable with toBaseThrowable.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.core.ui.AlertData

data class InteractionFailure(
    val throwable: AppError,
    val interact: EventType,
    val onError: (() -> Unit)? = null
) : Throwable(throwable) {
    private val titleRes: Int
    private val messageRes: Int

    constructor(
        throwable: Throwable,
        interact: EventType,
        onError: (() -> Unit)? = null
    ) : this(throwable.toBaseThrowable(), interact, onError)

    /**
     * This block must stay above the alertData initializer, because initializers run in
     * declaration order and alertData reads titleRes and messageRes.
     */
    init {
        titleRes = when (interact) {
            EventType.PointExchange, EventType.CashExchange -> R.string.alert_title_exchange_fail
            EventType.PurchasePersona -> R.string.alert_title_purchase_fail
            EventType.SubmitComment -> R.string.alert_title_submit_comment_fail
            EventType.PublishPost -> R.string.alert_title_publish_post_fail
            EventType.SaveCut -> R.string.alert_title_save_cut_fail
            EventType.InvalidPost -> R.string.toast_deleted_post
            else -> R.string.title_alert
        }
        messageRes = when (throwable) {
            is AppError.AppThrowable -> R.string.alert_message_fail
            is AppError.NetworkError, is AppError.ApolloError -> R.string.alert_message_network_fail
            AppError.CancelledError, AppError.UnknownError -> R.string.alert_message_fail
            is AppError.AuthError -> when (interact) {
                EventType.PointExchange -> R.string.alert_message_not_enough_point
                EventType.CashExchange, EventType.PurchasePersona -> R.string.alert_message_not_enough_cash
                else -> R.string.alert_message_not_enough_for_use
            }
            is AppError.GenericError -> R.string.alert_message_fail
            // The 0 is never shown, because alertData returns null for OfflineError.
            AppError.OfflineError -> 0
        }
    }

    /**
     * Traced: NetworkError with PublishPost gives a toast with only the network-failure message;
     * AuthError with CashExchange gives a dialog with the exchange-failure title and the
     * not-enough-cash message; Ignore gives null for any error.
     */
    val alertData: AlertData? = when (interact) {
        EventType.Ignore -> null
        else -> when (throwable) {
            AppError.OfflineError, AppError.CancelledError -> null
            is AppError.NetworkError -> AlertData.AlertToast(
                message = messageRes
            )
            else -> when (interact) {
                // These toasts show titleRes as their text; InvalidPost shows the deleted-post
                // string.
                EventType.InvalidPost,
                EventType.Click -> AlertData.AlertToast(
                    message = titleRes,
                    onError = onError
                )
                else -> {
                    AlertData.AlertDialogData(
                        title = titleRes,
                        message = messageRes,
                        positiveButton = R.string.button_ok,
                        onPositiveButtonClick = onError
                    )
                }
            }
        }
    }

    override fun toString(): String =
        "Failure(throwable=$throwable, interact=$interact, onError=$onError)"
}
