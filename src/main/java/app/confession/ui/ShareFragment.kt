/*
 * Shares a fixed promotional text through an ACTION_SEND intent, either to any app that accepts it
 * or aimed at one package. onCreateView inflates the layout and gives each of the six rows its own
 * click listener, built with this fragment and an integer code. shareToPackage falls back to
 * shareGeneric when the targeted app cannot be started.
 */
package app.confession.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.listeners.BaseActivity
import app.listeners.BaseFragment
import app.ui.listener.ActivityClickListener
import app.ui.listener.ClickDispatcher2
import app.ui.listener.MenuClickListener
import app.ui.listener.MenuClickListener2
import `in`.telling.ly.R
import app.databinding.LinearGroupBinding
import `in`.telling.ly.module.ui.dashboard.activity.ClickDispatcher
import ui.ActionClickListener

class ShareFragment: BaseFragment() {
    /**
     * This is set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LinearGroupBinding
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share, container, false)
        binding.rowSix.setOnClickListener(ActionClickListener(this, 6))
        binding.rowOne.setOnClickListener(ClickDispatcher2(this, 8))
        binding.rowFour.setOnClickListener(MenuClickListener(this, 7))
        binding.rowTwo.setOnClickListener(ClickDispatcher(this, 7))
        binding.rowFive.setOnClickListener(ActivityClickListener(this, 5))
        binding.rowThree.setOnClickListener(MenuClickListener2(this, 8))
        return binding.root
    }
    
    fun shareGeneric() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Hushbook: Social Confession & Story")
            // trimIndent strips the shared indentation and the blank first and last lines, so the
            // text starts with its first sentence while the line about the app keeps one leading
            // space.
            intent.putExtra(
                Intent.EXTRA_TEXT, """
                     Check out this unique application.
                     
                      Hushbook: Confession, Story, Feeling & Discussion App provides you a platform where you are free to share secrets and stories without letting anyone about yourself.
                     https://play.google.com/store/apps/details?id=in.telling.ly
                     
                     """.trimIndent()
            )
            // No chooser is used; if no app accepts text/plain sends, startActivity throws and the
            // catch turns it into a toast.
            startActivity(intent)
        } catch (e: Exception) {
            // Outside a BaseActivity host, the failure passes silently.
            if (activity is BaseActivity) (activity as BaseActivity).showToast("Failed to share")
        }
    }

    fun shareToPackage(packageName: String) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Hushbook: Social Confession & Story")
            // The one package matched here receives only the store link. Every other package gets
            // the full message, a raw string without trimIndent, so its blank lines and leading
            // space are sent exactly as written.
            val url =
                if (packageName.contains("com.facebook.katana")) "https://play.google.com/store/apps/details?id=in.telling.ly" else {
                    """Check out this app.

 Hushbook: Confession, Story, Feeling & Discussion App provides you a platform where you are free to share secrets and stories without letting anyone about yourself.

https://play.google.com/store/apps/details?id=in.telling.ly
"""
                }
            intent.putExtra(Intent.EXTRA_TEXT, url)
            // setPackage limits delivery to that app; if it is missing, startActivity throws and
            // the catch below runs.
            intent.setPackage(packageName)
            startActivity(intent)
        } catch (e: Exception) {
            if (activity is BaseActivity) {
                (activity as BaseActivity).showToast("Failed to open app. Choose other option to share")
                 // The fallback sits inside the BaseActivity check, so any other host gets neither
                 // the toast nor the generic share.
                 shareGeneric()
            }
        }
    }
    
    companion object {
        const val INITIAL_INDEX: Int = 0
        const val initialValue: Int = INITIAL_INDEX
    }
}
