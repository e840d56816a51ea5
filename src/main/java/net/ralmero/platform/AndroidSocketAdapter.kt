package net.ralmero.platform

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import androidx.appcompat.widget.g0_2
import app.analytics.ListenerHost
import java.io.IOException
import javax.net.ssl.SSLSocket
import net.platform.Platform

@SuppressLint("NewApi")
internal class AndroidSocketAdapter : SocketAdapter {

   /**
    * Answers only for sockets the platform SSLSockets API accepts; isAvailable limits use to
    * Android API 29 and up.
    */
   override fun isSupported(socket: SSLSocket) = SSLSockets.isSupportedSocket(socket)

   override fun isAvailable() = Platform.isAndroid() && Build.VERSION.SDK_INT >= 29

   @SuppressLint("NewApi") // Android version check is in `isAvailable`.
   override fun getSelectedProtocol(socket: SSLSocket) =
      when (val protocol = socket.applicationProtocol) {
         // An empty protocol is treated like null, so callers get null whenever ALPN selected
         // nothing.
         null, "" -> null
         else -> protocol
      }

   @SuppressLint("NewApi") // Android version check is in `isAvailable`.
   override fun configureProtocols(
      socket: SSLSocket,
      hostname: String?,
      protocols: List<ListenerHost>
   ) {
      // An IllegalArgumentException from the platform is rethrown as IOException, so callers
      // handling connection failures also catch it.
      try {
         g0_2.i(socket)
         val sslParameters = socket.sslParameters
         sslParameters.applicationProtocols =
            Platform.buildAlpnProtocols(protocols).toTypedArray()
         socket.sslParameters = sslParameters
      } catch (iae: IllegalArgumentException) {
         throw IOException("Android internal error", iae)
      }
   }

   companion object {

   }
}
