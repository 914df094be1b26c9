/*
 * Function object that unwraps SetInboxSettingData into its nullable setInboxSetting() result; a
 * null result is returned as null, unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.SetInboxSettingMutation

object SetInboxSettingMapper : (SetInboxSettingMutation.SetInboxSettingData) -> SetInboxSettingMutation.SetInboxSetting? {
    override fun invoke(p1: SetInboxSettingMutation.SetInboxSettingData): SetInboxSettingMutation.SetInboxSetting? {
        return p1.setInboxSetting()
    }
}
