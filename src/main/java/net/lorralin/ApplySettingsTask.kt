/*
 * Applies a peer's settings to an HTTP/2 connection while holding the writer lock and then the
 * connection lock. Under those locks it builds and stores the new peer settings, schedules
 * OnSettingsTask and snapshots the streams if the initial window size changed. It then writes the
 * settings through the writer and fails the connection on an IOException. Outside the connection
 * lock, it adds the window delta to each snapshotted stream.
 */
package net.lorralin

import net.concurrent.Task
import java.io.IOException

class ApplySettingsTask(
    name: String,
    val reader: Http2Connection.Reader,
    val settings: Settings
) : Task(name, true) {
    // While false, the new settings are merged over the current peer settings
    val replacePrevious = false

    override fun runOnce(): Long {
        val peerSettings: Settings
        val streams: Array<Http2Stream>?
        val bytesLeftInWriteWindow: Long
        val connection = reader.connection

        synchronized(connection.writer) {
            synchronized(connection) {
                val oldPeerSettings = connection.peerSettings
                if (!replacePrevious) {
                    peerSettings = Settings()
                    peerSettings.merge(oldPeerSettings)
                    peerSettings.merge(settings)
                } else {
                    peerSettings = settings
                }
                // This is the change in initial window size; for example, going from 65535 to
                // 131070 adds 65535 to each stream, and a negative delta shrinks each stream's
                // window.
                bytesLeftInWriteWindow = peerSettings.initialWindowSize().toLong() - oldPeerSettings.initialWindowSize()
                streams = if (bytesLeftInWriteWindow == 0L || connection.streams.isEmpty()) {
                    null
                } else {
                    connection.streams.values.toTypedArray()
                }
                connection.peerSettings = peerSettings
                connection.listenerQueue.schedule(OnSettingsTask(connection.connectionName + " onSettings", reader, peerSettings), 0L)
            }
            try {
                connection.writer.applySettings(peerSettings)
            } catch (e: IOException) {
                connection.failConnection(e)
            }
        }

        streams?.forEach { stream ->
            synchronized(stream) {
                stream.writeWindowLimit += bytesLeftInWriteWindow
                // Only a growing window can wake writers that are waiting on the stream.
                if (bytesLeftInWriteWindow > 0L) {
                    (stream as Object).notifyAll()
                }
            }
        }
        return -1L
    }
}
