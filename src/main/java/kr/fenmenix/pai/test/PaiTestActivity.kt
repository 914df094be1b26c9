/*
 * Provides a manual test screen for the engine. onCreate builds one PaiEngine and hands it to a
 * post player and a comment service, so all three share that one engine. Reload stops the engine,
 * then restarts it 100 ms later, attaches its canvas to the container and renders a comment. Play
 * and Stop drive the post player. onDestroy terminates the engine, and onResume asks for storage
 * permission while it is not granted.
 */
package kr.fenmenix.pai.test

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.engine.PaiEngine
import app.comment.CommentService
import app.postplayer.PostPlayerService
import kr.fenmenix.app.di.R
import kr.fenmenix.app.recycler.setOnSingleClickListener

class PaiTestActivity : AppCompatActivity() {

    /**
     * Assigned only in onCreate, so touching any of these before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paiEngine: PaiEngine
    lateinit var postPlayerService: PostPlayerService
    lateinit var commentService: CommentService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pai_test)
        // Built before the services because each service takes this instance in its constructor.
        paiEngine = PaiEngine(this)
        postPlayerService = PostPlayerService(paiEngine)
        commentService = CommentService(paiEngine)

        findViewById<View>(R.id.btnReload).setOnSingleClickListener { onReload() }

        findViewById<View>(R.id.btnPlay).setOnSingleClickListener {


            // Both callback bodies are empty, so the prepare status and any exception are
            // discarded.
            postPlayerService.prepare("test user", "",
                "내가 누구게",
                "제목은 없어",
                arrayOf("",""), object : PostPlayerService.PrepareCallback {
                    override fun complete(status: Float, exception: Exception?) {
                    }

                    override fun prepareStart() {
                    }

                })
        }

        findViewById<View>(R.id.btnStop).setOnSingleClickListener {
            // Stop errors are ignored on this test screen.
            postPlayerService.stop() { }
        }
    }

    override fun onDestroy() {
        // Terminated before super.onDestroy, while the activity is still alive.
        paiEngine.terminate()
        super.onDestroy()
    }

    fun onReload() {
        paiEngine.stop()
        // The restart runs on the main thread 100 ms after stop, not right away; addView needs the
        // main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            paiEngine.start()
            findViewById<FrameLayout>(R.id.container).addView(
                paiEngine.canvasView,
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

            // Render errors are ignored on this test screen.
            commentService.render("default", "안녕") { }
        }, 100)
    }

    override fun onResume() {
        super.onResume()
        if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //Permission Denied.
            shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)
            // Runs on every resume while the permission is not granted, with request code 0.
            requestPermissions(arrayOf(WRITE_EXTERNAL_STORAGE),
                0
            )
        }

    }

}
