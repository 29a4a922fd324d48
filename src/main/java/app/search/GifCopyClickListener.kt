/*
 * Copies the original GIF URL of the dialog's media to the system clipboard as plain text, then
 * dismisses the dialog. Any missing link in the media chain leaves the clip text null.
 */
package app.search

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

internal class GifCopyClickListener(private val dialog: GiphyMediaDialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        val gifUrl = dialog.media?.images?.original?.gifUrl
        val clipboard = dialog.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Giphy", gifUrl))
        dialog.dismiss()
    }
}
