/*
 * Handles Conscrypt-backed TLS sockets through Conscrypt's static helpers: it turns on session
 * tickets, sets the ALPN protocol list and reads the negotiated protocol. Each method first checks
 * Conscrypt.isConscrypt, so other sockets are left alone and report null. FACTORY creates an
 * adapter only when ConscryptSupport.isSupported() and the socket is a Conscrypt socket.
 */
package net.ralmero.platform

import app.analytics.ListenerHost
import javax.net.ssl.SSLSocket
import net.platform.ConscryptSupport
import net.platform.Platform
import org.conscrypt.Conscrypt

internal class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupported(socket: SSLSocket) = Conscrypt.isConscrypt(socket)

    override fun isAvailable() = ConscryptSupport.isAvailable

    override fun getSelectedProtocol(socket: SSLSocket): String? = if (isSupported(socket)) {
        Conscrypt.getApplicationProtocol(socket)
    } else {
        null
    }

    override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<ListenerHost>) {
        if (isSupported(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(
                socket, Platform.buildAlpnProtocols(protocols).toTypedArray()
            )
        }
    }

    companion object {
        val FACTORY = object : SocketAdapterFactory {
            override fun isSupported(socket: SSLSocket): Boolean {
                return ConscryptSupport.isSupported() && Conscrypt.isConscrypt(socket)
            }

            override fun create(socket: SSLSocket): SocketAdapter {
                return ConscryptSocketAdapter()
            }
        }
    }
}
