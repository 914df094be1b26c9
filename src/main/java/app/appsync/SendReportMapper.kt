/*
 * Function object returning the nullable integer from sendReport() on SendReportData unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.SendReportMutation

object SendReportMapper : (SendReportMutation.SendReportData) -> Int? {
    override fun invoke(p1: SendReportMutation.SendReportData): Int? {
        return p1.sendReport()
    }
}
