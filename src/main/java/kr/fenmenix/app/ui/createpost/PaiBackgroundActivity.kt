/*
 * Gates a two-tab picker behind the same storage permission check used by the gallery screen. Tab
 * 0 shows GalleryFragment and tab 1 shows GalleryFragment2, and each selection replaces whatever
 * is in fl_main. Once permission is granted, either at once or after the request, the
 * GalleryFragment page is shown first. If the first permission is denied, a toast appears and the
 * screen closes through back handling. The close item in the options menu finishes the activity.
 */
package kr.fenmenix.app.ui.createpost

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.showToast
import kr.fenmenix.app.core.ui.BaseActivity

class PaiBackgroundActivity : BaseActivity() {
    companion object {
    }

    /**
     * Changes only the fragment; the TabLayout's selected tab is left as it is.
     */
    private fun showDefaultTab() {
        showBackgroundTab()
    }

    private fun checkStoragePermissions() {
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // As in the gallery screen, both permissions are requested when either is missing, using
        // request code 1.
        if (ContextCompat.checkSelfPermission(
                this,
                permissions[0]
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this,
                permissions[1]
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                permissions,
                1
            )
        } else {
            showDefaultTab()
        }
    }

    private fun showBackgroundTab() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_main, GalleryFragment.newInstance())
            .commit()
    }

    private fun showGalleryTab() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_main, GalleryFragment2.newInstance())
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pai_background)
        supportActionBar?.apply {
            elevation = 0f
            title = getString(R.string.title_activity_pai_background)
        }

        // The listener fires only when the selection changes, so tapping the current tab does
        // nothing, and positions other than 0 and 1 are ignored.
        findViewById<TabLayout>(R.id.tl_follow).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> showBackgroundTab()
                    1 -> showGalleryTab()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Runs after the tab listener is attached, so the first page comes from the permission
        // path rather than from a tab event.
        checkStoragePermissions()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The inflated menu supplies the menu_close item handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_closeable, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_close) {
            finish()

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only grantResults[0] is checked, and an empty result counts as denied.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showDefaultTab()
        } else {
            showToast(R.string.permission_error_gallery)
            super.onBackPressed()
        }
    }
}
