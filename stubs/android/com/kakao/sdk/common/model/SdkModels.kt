// Stands in for the Kakao SDK's ServerHosts, ApprovalType and SdkIdentifier (com.kakao.sdk:v2-common, not served): defaults only.
package com.kakao.sdk.common.model

class ServerHosts

class ApprovalType

class SdkIdentifier
