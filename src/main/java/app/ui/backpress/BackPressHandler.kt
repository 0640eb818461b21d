package app.ui.backpress

/**
 * A screen that takes the back press before the activity does
 */
interface BackPressHandler {

    /**
     * @return true when the screen handled the back press itself
     */
    fun onBackPressed(): Boolean
}
