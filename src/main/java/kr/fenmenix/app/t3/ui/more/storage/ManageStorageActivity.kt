/*
 * Storage management screen with no layout of its own. The presenter's output shows alert dialogs
 * and closes the activity, and bindView hands the presenter this activity once both observers are
 * in place.
 */
package kr.fenmenix.app.t3.ui.more.storage

import android.os.Bundle
import kr.fenmenix.app.core.ui.BaseViewModelActivity

/**
 * 저장공간 관리
 */
class ManageStorageActivity : BaseViewModelActivity<ClearCachePresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = getKoin().get()
        super.onCreate(savedInstanceState)
    }

    override fun onBind() {
        super.onBind()
        viewModel.output().run {
            showAlertDialog().observe {
                it.show()
            }
            finish().observe {
                this@ManageStorageActivity.finish()
            }
        }

        viewModel.input().bindView(this)
    }
}
