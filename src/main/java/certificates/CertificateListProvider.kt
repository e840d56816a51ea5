/*
 * Returns the peer certificates from the connection's completed handshake as X509Certificate
 * objects; if no handshake exists, invoke throws NullPointerException.
 */
package certificates

import java.security.cert.X509Certificate
import okhttp3.internal.connection.RealConnection

internal class CertificateListProvider(
    private val owner: RealConnection,
) : () -> List<X509Certificate> {

    override fun invoke(): List<X509Certificate> {
        // The handshake must be done before invoke.
        val session = owner.handshake()!!
        return session.peerCertificates.map { it as X509Certificate }
    }
}
