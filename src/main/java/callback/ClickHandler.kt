package callback

/** What ActivityClickListener(…, 0) calls when its view is clicked. */
interface ClickHandler {
    fun onClick()
}
