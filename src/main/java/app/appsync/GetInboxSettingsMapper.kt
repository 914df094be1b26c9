/*
 * Function object returning the nullable inboxSettings list from InboxSettingsData; an empty list
 * comes back empty, not null.
 */
package app.appsync

import kr.fenmenix.app.di.InboxSettingsQuery

object GetInboxSettingsMapper : (InboxSettingsQuery.InboxSettingsData) -> List<InboxSettingsQuery.InboxSetting>? {
    override fun invoke(p1: InboxSettingsQuery.InboxSettingsData): List<InboxSettingsQuery.InboxSetting>? {
        return p1.inboxSettings
    }
}
