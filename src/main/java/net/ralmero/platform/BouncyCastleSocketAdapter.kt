/*
 * Handles ALPN for sockets from the Bouncy Castle JSSE provider. It writes the protocol list into
 * the socket's parameters and reads back the negotiated protocol. FACTORY creates an adapter only
 * when Bouncy Castle is available and the socket is a BCSSLSocket.
 */
package net.ralmero.platform

import app.analytics.ListenerHost
import javax.net.ssl.SSLSocket
import net.platform.BouncyCastleSupport
import net.platform.Platform
import org.bouncycastle.jsse.BCSSLSocket

internal class BouncyCastleSocketAdapter : SocketAdapter {

    override fun isSupported(socket: SSLSocket) = socket is BCSSLSocket

    override fun isAvailable() = BouncyCastleSupport.isAvailable

    override fun getSelectedProtocol(socket: SSLSocket): String? =
        when (val protocol = (socket as BCSSLSocket).applicationProtocol) {
            // A null or empty negotiated protocol both mean no ALPN result.
            null, "" -> null
            else -> protocol
        }

    override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<ListenerHost>) {
        // Sockets that are not BCSSLSocket are left unchanged, and hostname is not used.
        if (isSupported(socket)) {
                socket as BCSSLSocket
                val sslParameters = socket.parameters
                sslParameters.applicationProtocols =
                    Platform.buildAlpnProtocols(protocols).toTypedArray()
                socket.parameters = sslParameters
        }
    }

    companion object {
        val FACTORY = object : SocketAdapterFactory {
            override fun isSupported(socket: SSLSocket): Boolean {
                return BouncyCastleSupport.isAvailable && socket is BCSSLSocket
            }

            override fun create(socket: SSLSocket): SocketAdapter {
                return BouncyCastleSocketAdapter()
            }
        }
    }
}
