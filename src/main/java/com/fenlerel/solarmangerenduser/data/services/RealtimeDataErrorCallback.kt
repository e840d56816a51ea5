/*
 * Reports failures of realtime data loading to the rest of the app by broadcasting the data-update
 * intent with the realtime flag set, limited to the app's own package. Network errors send only
 * the flag, while API errors and other throwables also attach a message under the error extra.
 * Network errors and throwables are logged before the broadcast.
 */
package com.fenlerel.solarmangerenduser.data.services

import android.content.Intent
import app.api.ApiCallback
import android.util.Log
import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse

class RealtimeDataErrorCallback(
    private val service: RealtimeDataService
): ApiCallback {

    /**
     * Sends no error extra, so a receiver sees the realtime flag with no error text for a network
     * failure.
     */
    override fun onNetworkError() {
        Log.e(RealtimeDataErrorCallback::class.java.simpleName,"Realtime data loading error: No internet connection!")

        val intent = Intent("com.fenlerel.solarmangerenduser.intent.dataupdate")
        intent.putExtra("sm_end_user_realtime", true)
        // Setting the package keeps the broadcast inside this app instead of reaching any app
        // registered for the action.
        intent.setPackage(service.applicationContext.packageName)

        service.sendBroadcast(intent)
    }

    override fun onApiError(response: ErrorAPIResponse) {
        val intent = Intent("com.fenlerel.solarmangerenduser.intent.dataupdate")
        intent.putExtra("sm_end_user_realtime", true)
        intent.putExtra("sm_end_user_realtime_error", response.message)
        intent.setPackage(service.applicationContext.packageName)

        service.sendBroadcast(intent)
    }

    override fun onError(throwable: Throwable) {
        Log.e(RealtimeDataErrorCallback::class.java.simpleName,"Realtime data loading error: ${throwable.message}")

        val intent = Intent("com.fenlerel.solarmangerenduser.intent.dataupdate")
        intent.putExtra("sm_end_user_realtime", true)
        // Throwable.message is nullable, so this extra can be present with a null value.
        intent.putExtra("sm_end_user_realtime_error", throwable.message)
        intent.setPackage(service.applicationContext.packageName)

        service.sendBroadcast(intent)
    }
}
