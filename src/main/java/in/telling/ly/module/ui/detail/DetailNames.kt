/*
 * Gives the detail screens readable names for binding views, helper calls, DAO accessors and
 * model, service and event members. Each declaration forwards to one existing member and stores
 * nothing, so every read or call reaches the underlying field or method at that moment. The
 * mutable properties write straight through to their targets, and isStoryDetailActivityRunning
 * changes a flag held on CommonUtils. The EditText extensions work only when the receiver really
 * is a TellinglyMentionEditTextView.
 */
package `in`.telling.ly.module.ui.detail

import android.content.Context
import android.widget.EditText
import app.comment.CommentDao
import app.comment.FriendRequestDao
import app.comment.SendToDao
import app.content.CommonUtils
import app.databinding.BaseCompactCommentBinding
import app.databinding.CommentInputBaseBinding
import app.databinding.PanelBaseBinding
import app.databinding.StoryBinding
import app.databinding.TitleOnlyBinding
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.BlockUser
import `in`.telling.ly.model.Comment
import `in`.telling.ly.service.TellingGeneralService
import `in`.telling.ly.view.TellinglyMentionEditTextView
import event.MessageEvent
import java.text.SimpleDateFormat

// The names the detail screens call project members by (written with the screens), each handed
// on to the member that does the job: binding fields by layout id, CommonUtils helpers, DAOs.

// activity_story_detail (StoryBinding) and its two included sheets
val StoryBinding.commentSheetLayout: CommentInputBaseBinding get() = detailSheet
/**
 * The binding's field names cross over: this preview panel is the commentSheet field, while the
 * input sheet above is the detailSheet field.
 */
val StoryBinding.commentPreviewLayout: PanelBaseBinding get() = commentSheet
val StoryBinding.backButton get() = closeButton
val StoryBinding.scrollView get() = scrollViewContainer
val StoryBinding.loadingLayout get() = loadingData
val StoryBinding.loadingMessageText get() = friendQuotes
/**
 * The binding's retryButton field is what callers reach under this name.
 */
val StoryBinding.contentLayout get() = retryButton
val StoryBinding.progressLayout get() = progressBar
val StoryBinding.fetchingText get() = message
val StoryBinding.titleText get() = storyTitle
val StoryBinding.contentContainer get() = storyContentContainer
val StoryBinding.createdAtText get() = timestamp
val StoryBinding.creatorInfoText get() = ageGenderText
val StoryBinding.storyImage get() = storyMedia
val StoryBinding.creatorAvatarImage get() = personImage
val StoryBinding.toolbarAvatarImage get() = currentUserImage
val StoryBinding.tagsText get() = storyTags
val StoryBinding.readTimeText get() = readTime
val StoryBinding.commentsButton get() = addCommentView
/**
 * The text field of the input sheet, read as the comment body.
 */
val CommentInputBaseBinding.messageInput get() = input
val CommentInputBaseBinding.blockedLayout get() = blockLayout
val CommentInputBaseBinding.profanityWarningLayout get() = communityLayout
val CommentInputBaseBinding.foundWordsText get() = badWords
val CommentInputBaseBinding.mentionRecyclerView get() = mentionHintRecycler
val CommentInputBaseBinding.mentionContainer get() = mentionLowerCard
val CommentInputBaseBinding.bottomSheetContainer get() = rootLayout
val CommentInputBaseBinding.sheetHeader get() = communityTxtButton
val CommentInputBaseBinding.sheetMenuButton get() = closeButton
val PanelBaseBinding.noCommentAnimation get() = animationView
val PanelBaseBinding.recentCommentsContainer get() = bodyLayout
val PanelBaseBinding.userAvatarImage get() = iconView
val PanelBaseBinding.relatedTitleText get() = subtitleView
val PanelBaseBinding.moreButton get() = headerLayout
val PanelBaseBinding.noCommentsText get() = titleView
val PanelBaseBinding.noCommentsLayout get() = actionLayout
// comment_row_layout_semi and content_row_layout rows
val BaseCompactCommentBinding.avatarImage get() = personImage
val BaseCompactCommentBinding.bubbleLayout get() = commentTextSection
val BaseCompactCommentBinding.nameText get() = userName
val BaseCompactCommentBinding.commentText get() = comment
val TitleOnlyBinding.contentText get() = titleText

// CommonUtils.Helpers under the names the story screen uses
fun CommonUtils.Helpers.combineIds(a: String, b: String): String = joinWithUnderscore(a, b)
fun CommonUtils.Helpers.getDeviceId(context: Context): String = getAndroidId(context)
/**
 * A null name goes on as an empty string, so avatarStorageUrl is never handed null.
 */
fun CommonUtils.Helpers.getAvatarUrl(name: String?): String = avatarStorageUrl(name ?: "")
/**
 * Unlike getAvatarUrl, a null name reaches prodStorageUrl unchanged.
 */
fun CommonUtils.Helpers.getMediaUrl(name: String?): String = prodStorageUrl(name)
/**
 * Reads CommonUtils.dayMonthYearFormat on each access, so story dates follow whatever pattern that
 * formatter has.
 */
val CommonUtils.Helpers.storyDisplayFormat: SimpleDateFormat get() = CommonUtils.dayMonthYearFormat
/**
 * Both directions go to the single flag on CommonUtils, so a value set here is what any other
 * reader of CommonUtils.isStoryDetailActivityRunning sees.
 */
var CommonUtils.Helpers.isStoryDetailActivityRunning: Boolean
    get() = CommonUtils.isStoryDetailActivityRunning
    set(value) { CommonUtils.isStoryDetailActivityRunning = value }

// DAO accessors and members under the names the detail screens use
fun TellingDatabase.friendDao(): SendToDao = draftDao()
/**
 * Likewise forwards to mediaDao() under the FriendRequestDao type.
 */
fun TellingDatabase.friendRequestDao(): FriendRequestDao = mediaDao()
fun CommentDao.getCommentAuthors(refId: String) = getCommenters(refId)
/**
 * Returns getLastSendAt for the same refId. Callers pass this value on to applySyncMarker.
 */
fun CommentDao.getSyncMarker(refId: String): Long = getLastSendAt(refId)
/**
 * This is a write. It runs CommentDao.deleteOlderThan with refId and sendAt exactly as given, so
 * calling it alters stored data and does not just record a marker.
 */
fun CommentDao.applySyncMarker(refId: String, sendAt: Long) = deleteOlderThan(refId, sendAt)

// members of the screens' views, models, service and events under the names the detail screens use
// MessageInput.getInputEditText() hands back its TellinglyMentionEditTextView typed as EditText
val EditText.mentionList get() = (this as TellinglyMentionEditTextView).addedMentionFriendList
/**
 * The getter and the setter cast the same way. Null is accepted as a provider.
 */
var EditText.mentionProvider: TellinglyMentionEditTextView.MentionProvider?
    get() = (this as TellinglyMentionEditTextView).mentionProvider
    set(value) { (this as TellinglyMentionEditTextView).mentionProvider = value }
/**
 * Argument order is kept: key, then refKey.
 */
fun TellingGeneralService.sendComment(comment: Comment, key: String, refKey: String) =
    uploadStoryComment(comment, key, refKey)
/**
 * Reads and writes isDevice, so both names always agree.
 */
var BlockUser.device: Boolean
    get() = isDevice
    set(value) { isDevice = value }
val MessageEvent.event: Int get() = type
/**
 * Backticks are needed because object is a Kotlin keyword.
 */
val MessageEvent.`object`: Any? get() = data
