/*
 * Submits a post from the editor screen. It first scores the topic and tag text for adult content
 * on a background dispatcher, then sets the adult flag from that score or from a "sex" tag, and
 * then branches on postType. Confession and Story go to the activity's own publishPost. Feeling
 * and Ask Question build a Feeling or Discussion from the edited text, the notify switch, the user
 * JSON kept in shared preferences and the selected tags, then add it to a Firestore collection.
 * submit suspends, so it runs through start or from another coroutine.
 */
package app.post

import android.content.Context
import app.content.CommonUtils
import app.friends.EmptyCompleteListener
import app.friends.NoopCompleteListener
import com.google.gson.Gson
import `in`.telling.ly.model.Discussion
import `in`.telling.ly.model.Feeling
import `in`.telling.ly.model.User
import `in`.telling.ly.module.ui.post.EditorActivity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Timestamp as DateTime
import kotlinx.coroutines.launch

/** The models' adult-content flag under the name this class writes it by. */
private var Feeling.adultContent: Boolean?
    get() = isAdultContent()
    set(value) = setAdultContent(value)
private var Discussion.adultContent: Boolean?
    get() = isAdultContent()
    set(value) = setAdultContent(value)

class PostSubmitCoroutine(
    private val activity: EditorActivity,
    private val topicText: String,
    private val tagText: String,
    private val postType: String
) {

    /**
     * Starts submit() on the editor's lifecycle scope (the click handler, ClickDispatcher2 11, is Java).
     */
    fun start() = activity.lifecycleScope.launch { submit() }

    // adultRating and adultContent are written on the activity before the branch below, because
    // postFeeling and postDiscussion copy both values into the new model.
    suspend fun submit() {
        // Compute the word-match score off the main thread
        activity.adultRating = withContext(Dispatchers.Default) {
            activity.mlLabeling.computeMatchScore(topicText, tagText)
        }
        // A score of 0.6 or more flags the post, so 0.59 leaves it false unless a selected tag is
        // "sex".
        activity.adultContent = activity.adultRating >= 0.6
        for (tag in activity.selectedTags) {
            // Case is ignored, so "SEX" or "Sex" also forces the flag, and the loop stops at the
            // first match.
            if (tag.id.equals("sex", ignoreCase = true)) {
                activity.adultContent = true
                break
            }
        }

        // Any other postType matches no branch, so nothing is saved and the editor stays open.
        when (postType) {
            "Confession" -> activity.publishPost()
            "Story" -> activity.publishPost()
            "Feeling" -> postFeeling()
            "Ask Question" -> postDiscussion()
        }
    }

    private fun postFeeling() {
        CommonUtils.isListEmpty = true
        val newFeeling = Feeling()
        var replacedText = activity.binding.nameText.text.toString()
        if (activity.replacements.size > 0) {
            for (key in activity.replacements.keys) {
                val replacement = activity.replacements[key]
                if (replacement != null) {
                    replacedText = replacedText.replace(" $key ", " $replacement ", false)
                }
            }
        }
        newFeeling.topic = replacedText
        newFeeling.addFriendEnable = activity.binding.notifySwitch.isChecked
        newFeeling.createdAt = DateTime.now()
        newFeeling.updatedAt = DateTime.now()
        newFeeling.anonymous = true
        newFeeling.adultRating = activity.adultRating
        newFeeling.adultContent = activity.adultContent
        val storedUserData = activity.getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
            .getString("_userData", null)
        // Creator fields are filled only when the preference holds user JSON, and without it the
        // feeling is saved with none of them set.
        val storedUser = if (storedUserData != null) Gson().fromJson(storedUserData, User::class.java) else null
        if (storedUser != null) {
            newFeeling.creatorId = storedUser.id
            newFeeling.creatorAge = storedUser.age
            newFeeling.creatorAvatar = storedUser.avatar
            newFeeling.creatorGender = storedUser.gender
            newFeeling.creatorName = storedUser.name
            // The single stored region is wrapped in a one-element list.
            newFeeling.region = arrayListOf(storedUser.region)
            newFeeling.creatorCountry = storedUser.country
        }
        val tagsList = arrayListOf<String>()
        for (tag in activity.selectedTags) {
            // Tag ids are stored upper-cased using the device's default locale.
            tagsList.add(tag.id.uppercase(Locale.getDefault()))
        }
        newFeeling.tags = tagsList
        // The Firestore add is not awaited, so the toast and finish below run before the write
        // completes.
        activity.service.firestore.collection("Feelings").add(newFeeling)
            .addOnCompleteListener(NoopCompleteListener())
        activity.showToast("Post Successfully")
        activity.finish()
    }

    private fun postDiscussion() {
        CommonUtils.isSearchActive = true
        val newDiscussion = Discussion()
        var replacedText = activity.binding.nameText.text.toString()
        if (activity.replacements.size > 0) {
            for (key in activity.replacements.keys) {
                val replacement = activity.replacements[key]
                if (replacement != null) {
                    // Unlike postFeeling, matching here ignores case, so key "a" also replaces " A
                    // ".
                    replacedText = replacedText.replace(" $key ", " $replacement ", true)
                }
            }
        }
        newDiscussion.topic = replacedText
        newDiscussion.addFriendEnable = activity.binding.notifySwitch.isChecked
        newDiscussion.createdAt = DateTime.now()
        newDiscussion.updatedAt = DateTime.now()
        newDiscussion.anonymous = true
        newDiscussion.adultRating = activity.adultRating
        newDiscussion.adultContent = activity.adultContent
        val storedUserData = activity.getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
            .getString("_userData", null)
        val storedUser = if (storedUserData != null) Gson().fromJson(storedUserData, User::class.java) else null
        if (storedUser != null) {
            newDiscussion.creatorId = storedUser.id
            newDiscussion.creatorAge = storedUser.age
            newDiscussion.creatorAvatar = storedUser.avatar
            newDiscussion.creatorGender = storedUser.gender
            newDiscussion.creatorName = storedUser.name
            newDiscussion.region = arrayListOf(storedUser.region)
            newDiscussion.creatorCountry = storedUser.country
        }
        val tagsList = arrayListOf<String>()
        for (tag in activity.selectedTags) {
            tagsList.add(tag.id.uppercase(Locale.getDefault()))
        }
        newDiscussion.tags = tagsList
        // As in postFeeling, the write is only started, and the activity closes straight away.
        activity.service.firestore.collection("Discussions").add(newDiscussion)
            .addOnCompleteListener(EmptyCompleteListener())
        activity.showToast("Post Successfully")
        activity.finish()
    }
}
