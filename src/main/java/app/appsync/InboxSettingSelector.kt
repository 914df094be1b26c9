/*
 * Stateless function object mapping GetInboxSettingData to the InboxSetting in its inboxSetting
 * field, with no transformation.
 */
package app.appsync

import kr.fenmenix.app.di.GetInboxSettingQuery

internal object InboxSettingSelector :
    (GetInboxSettingQuery.GetInboxSettingData) -> GetInboxSettingQuery.InboxSetting {
    override fun invoke(it: GetInboxSettingQuery.GetInboxSettingData):
        GetInboxSettingQuery.InboxSetting = it.inboxSetting
}
