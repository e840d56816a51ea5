package certificates

import java.security.cert.X509Certificate

/**
 * Supplies the owner's current session certificates as an X509 list.
 */
internal class CertificateListProvider(
    private val owner: CertificateHolder,
) : () -> List<X509Certificate> {

    override fun invoke(): List<X509Certificate> {
        // sessionInfo must be set before invoke.
        val session = owner.sessionInfo!!
        return session.certificates().map { it as X509Certificate }
    }
}
