/*
 * Supplies a host's certificate chain as X509 certificates: if the owner has a
 * certificateChainCleaner, its cleaned chain replaces the given one (the given chain is kept when
 * clean returns null), and every entry is then cast, which throws on a non-X509 or null entry.
 */
package app.analytics

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class CertificateListProvider(val owner: CertificatePinning, val chain: List<Certificate?>, val hostname: String) : () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> {
        val certificateChainCleaner = owner.certificateChainCleaner
        val body = chain
        val cleaned: List<Certificate?> = if (certificateChainCleaner != null) {
            val result = certificateChainCleaner.clean(hostname, body) ?: body
            result ?: body
        } else {
            body
        }
        val mapped = cleaned.map { obj: Certificate? -> obj as X509Certificate }
        return mapped
    }
}
