// Stand-in for the Google Pay payment sheet, a billing service that is not rebuilt here. It answers unpaid: the
// sheet is canceled. Only a test's own call to returnToken makes the next sheet return a token.
package googlepay

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log

object GooglePaySheet {

    const val EXTRA_TOKEN = "EXTRA_TOKEN"

    private var token: String? = null

    fun returnToken(token: String) {
        this.token = token
    }

    /**
     * Shows the sheet for the request; the result code and data reach onResult on the main thread.
     */
    fun show(request: String, onResult: (Int, Intent?) -> Unit) {
        Log.i("GooglePaySheet", request)
        val token = token.also { token = null }
        Handler(Looper.getMainLooper()).post {
            if (token == null) onResult(Activity.RESULT_CANCELED, null)
            else onResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_TOKEN, token))
        }
    }
}
