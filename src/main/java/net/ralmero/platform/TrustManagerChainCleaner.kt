/*
 * Gets a verified certificate chain for a server by passing the peer's chain and hostname to
 * Android's X509TrustManagerExtensions, which returns the chain it trusts. A CertificateException
 * is rethrown as SSLPeerUnverifiedException, keeping the original as its cause. Two cleaners are
 * equal only when they wrap the same trust manager object, and hashCode uses that object's
 * identity to match.
 */
package net.ralmero.platform

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

/**
 * A [CertificateChainCleaner] that uses [X509TrustManagerExtensions.checkServerTrusted].
 */
internal class TrustManagerChainCleaner(
   val trustManager: X509TrustManager,
   val x509TrustManagerExtensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

   @Throws(SSLPeerUnverifiedException::class)
   override fun clean(
      chain: List<Certificate>,
      hostname: String
   ): List<Certificate> {
      val certificates = (chain as List<X509Certificate>).toTypedArray()

      try {
         return x509TrustManagerExtensions.checkServerTrusted(
            certificates, "RSA", hostname
         )
      } catch (ce: CertificateException) {
         throw SSLPeerUnverifiedException(ce.message).apply { initCause(ce) }
      }
   }

   override fun equals(other: Any?): Boolean {
      return other is TrustManagerChainCleaner && other.trustManager === this.trustManager
   }

   override fun hashCode(): Int {
      return System.identityHashCode(trustManager)
   }
}
