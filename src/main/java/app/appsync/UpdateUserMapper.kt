/*
 * Function object returning the nullable updateUser() user from UpdateUserMutation.Data unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.UpdateUserMutation

object UpdateUserMapper : (UpdateUserMutation.Data) -> UpdateUserMutation.User? {
    override fun invoke(p1: UpdateUserMutation.Data): UpdateUserMutation.User? {
        return p1.updateUser()
    }
}
