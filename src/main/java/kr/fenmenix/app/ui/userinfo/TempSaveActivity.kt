/*
 * Lists the posts from the view model's post list and lets the user pick several in an edit mode
 * and delete them. selectedPosts is shared by the adapter's check callback, the delete button and
 * the removal observer. The edit menu item toggles the mode, clears the selection and shows or
 * hides the button. onBind subscribes to the outputs before asking for the list, so the result has
 * an observer.
 */
package kr.fenmenix.app.ui.userinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_temp_save.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import org.koin.android.ext.android.get

class TempSaveActivity : BaseViewModelActivity<PostListViewModel>() {

    private lateinit var adapter: TempSaveAdapter
    /**
     * Holds the posts checked in edit mode; it is cleared when edit mode toggles and after a
     * removal result. Unchecking removes by Post equality.
     */
    private val selectedPosts = arrayListOf<Post>()

    override fun onBind() {
        super.onBind()

        val output = viewModel.output()

        observe(output.postList()) { posts ->
            Logger.d(posts)
            adapter.setData(posts)
        }

        // The selection and button are reset before the removed ids are taken out of the adapter.
        observe(output.removePostList()) { postIds ->
            selectedPosts.clear()
            updateDeleteButton()
            adapter.removeData(postIds)
        }

        // The view model supplies the dialog fragment; the activity only shows it under this tag.
        observe(output.showAlertDialog()) { dialog -> dialog.show(supportFragmentManager, "temp save delete dialog") }

        viewModel.input().loadPostList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = get()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_temp_save)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = getString(R.string.title_activity_temp_save)
        }

        // The position argument is not used; only the post and its new check state matter.
        adapter = TempSaveAdapter { position, post, isChecked ->
            updateSelection(post, isChecked)
        }

        rl_posts.layoutManager = LinearLayoutManager(this)
        rl_posts.adapter = adapter

        // Sends the current selection list itself to the view model for deletion.
        btn_delete.setOnSingleClickListener { viewModel.input().deletePostList(selectedPosts) }
    }

    override fun finish() {
        super.finish()
        overridePendingTransitionExit()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_temp_save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }

        R.id.menu_edit -> {
            // The item's checked flag is the edit-mode flag. On the first tap it becomes true, the
            // title changes to cancel, the adapter enters edit mode and the delete button appears
            // empty and disabled.
            item.isChecked = !item.isChecked
            item.setTitle(if (item.isChecked) R.string.menu_cancel else R.string.menu_edit)
            adapter.editMode = item.isChecked
            selectedPosts.clear()
            updateDeleteButton()
            btn_delete.setVisible(item.isChecked)
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    private fun updateDeleteButton() {
        // An empty selection disables the button; with 3 posts checked, the format string receives
        // 3.
        btn_delete.isEnabled = selectedPosts.isNotEmpty()
        btn_delete.text = getString(R.string.button_delete_format, selectedPosts.size)
    }

    private fun updateSelection(post: Post, isChecked: Boolean) {
        if (isChecked) {
            selectedPosts.add(post)
        } else {
            selectedPosts.remove(post)
        }

        // The button is refreshed after every check change, keeping its count in step with
        // selectedPosts.
        updateDeleteButton()
    }

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, TempSaveActivity::class.java)
            activity.startActivity(intent)
            if (activity is BaseViewModelActivity<*>) {
                activity.overridePendingTransitionEnter()
            }
        }
    }
}
