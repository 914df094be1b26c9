/*
 * Function object that reads the single nullable inboxSetting from GetInboxSettingData and returns
 * it unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.GetInboxSettingQuery

object GetInboxSettingMapper : (GetInboxSettingQuery.GetInboxSettingData) -> GetInboxSettingQuery.InboxSetting? {
    override fun invoke(p1: GetInboxSettingQuery.GetInboxSettingData): GetInboxSettingQuery.InboxSetting? {
        return p1.inboxSetting
    }
}
