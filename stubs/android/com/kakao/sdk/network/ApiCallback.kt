// Stands in for the Kakao SDK's ApiCallback (com.kakao.sdk:v2-network, not served): one completion with a result or an error.
package com.kakao.sdk.network

abstract class ApiCallback<T> {
    abstract fun onComplete(model: T?, error: Throwable?)
}
