/*
 * Runs a started, unbound service that polls realtime data every ten seconds on an IO coroutine
 * scope. Each poll hands the subscription a dispatcher and a RealtimeDataErrorCallback that
 * broadcasts failures. The scope lives as long as the service and is cancelled in onDestroy.
 */
package com.fenlerel.solarmangerenduser.data.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.service.hilt.RealtimeDataServiceBase
import app.callbacks2.CallbackDispatcher2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.view.ApiView

@AndroidEntryPoint
class RealtimeDataService: RealtimeDataServiceBase() {

    @Inject lateinit var sensorInteractor: ApiView

    /**
     * With a plain Job as parent, cancelling the scope cancels every coroutine launched in it.
     */
    val scope = CoroutineScope(Job() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // The loop has no exit condition and ends only when scope.cancel() cancels the pending
        // delay.
        scope.launch {

            // repeat forever
            while (true) {
                // The delay comes first, so the first subscription starts ten seconds after the
                // start command.
                delay(10_000)
                sensorInteractor.subscribeRealtime(
                    CallbackDispatcher2(
                        6,
                        this@RealtimeDataService
                    ),
                    RealtimeDataErrorCallback(this@RealtimeDataService)
                )
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again, possibly with a null intent.
        return Service.START_STICKY
    }
}
