package net.ralmero.platform

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter

@SuppressLint("NewApi")
internal class AndroidSocketAdapter : SocketAdapter {

   /**
    * Answers only for sockets the platform SSLSockets API accepts; isSupported() limits use to
    * Android API 29 and up.
    */
   override fun matchesSocket(sslSocket: SSLSocket) = SSLSockets.isSupportedSocket(sslSocket)

   override fun isSupported() = Platform.isAndroid && Build.VERSION.SDK_INT >= 29

   @SuppressLint("NewApi") // Android version check is in `isSupported`.
   override fun getSelectedProtocol(sslSocket: SSLSocket) =
      when (val protocol = sslSocket.applicationProtocol) {
         // An empty protocol is treated like null, so callers get null whenever ALPN selected
         // nothing.
         null, "" -> null
         else -> protocol
      }

   @SuppressLint("NewApi") // Android version check is in `isSupported`.
   override fun configureTlsExtensions(
      sslSocket: SSLSocket,
      hostname: String?,
      protocols: List<Protocol>
   ) {
      // An IllegalArgumentException from the platform is rethrown as IOException, so callers
      // handling connection failures also catch it.
      try {
         SSLSockets.setUseSessionTickets(sslSocket, true)
         val sslParameters = sslSocket.sslParameters
         sslParameters.applicationProtocols =
            Platform.alpnProtocolNames(protocols).toTypedArray()
         sslSocket.sslParameters = sslParameters
      } catch (iae: IllegalArgumentException) {
         throw IOException("Android internal error", iae)
      }
   }

   companion object {

   }
}
