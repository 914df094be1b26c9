/*
 * Holds one lazily created RxPickerClient, shared through PickerClient.rx.
 */
package com.kakao.sdk.friend.client

private val rxInstance: RxPickerClient by lazy {
    RxPickerClient()
}

internal val PickerClient.Companion.rx: RxPickerClient
    get() = rxInstance
