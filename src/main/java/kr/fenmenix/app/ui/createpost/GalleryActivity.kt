/*
 * Shows a gallery picker fragment, but only once both external storage permissions are held. If
 * either is missing at creation it asks for both. If the first one comes back denied, a toast is
 * shown and the screen closes through back navigation. The home arrow also finishes the activity.
 */
package kr.fenmenix.app.ui.createpost

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.showToast
import kr.fenmenix.app.core.ui.BaseActivity

class GalleryActivity : BaseActivity() {
    companion object {
    }

    private fun showGalleryFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_main, GalleryFragment2.newInstance())
            .commit()
    }

    private fun checkStoragePermissions() {
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        // If either permission is missing, both are requested together with request code 1; the
        // result handler does not check that code.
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
            showGalleryFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_frame)
        supportActionBar?.apply {
            setTitle(R.string.title_activity_gallery)

            // 스타일
            setDisplayHomeAsUpEnabled(true)
        }

        checkStoragePermissions()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the first entry, the write permission, decides the outcome. An empty array, as when
        // the request is interrupted, counts as a denial.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showGalleryFragment()
        } else {
            showToast(R.string.permission_error_gallery)
            // Goes through the base back handling rather than calling finish directly.
            super.onBackPressed()
        }
    }
}
