/*
 * Builds a fingerprint string of the app's own signing certificates: each signature is SHA-1
 * hashed and Base64 encoded, and the results are joined with colons.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.jvm.JvmStatic

object SignatureUtils {

    @JvmStatic      // To use in both Kotlin and Java
    fun getSignatureHash(ctx: Context): String {
        try {
            val info =
                ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
            val signatures = info.signatures
            val stringBuilder = StringBuilder()
            val md: MessageDigest
            md = MessageDigest.getInstance("SHA1")
            for (i in signatures.indices) {
                md.update(signatures[i].toByteArray())
                // digest() also resets the digest, so each signature is hashed on its own.
                val hashCode = md.digest()
                val base64 =
                    Base64.encodeToString(hashCode, Base64.DEFAULT)
                stringBuilder.append(base64).append(":")
            }

            if (stringBuilder.isNotEmpty())
                // Drops the trailing colon.
                stringBuilder.setLength(stringBuilder.length - 1)

            return stringBuilder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }
        // Reached only when the package lookup or the SHA1 algorithm fails.
        return ""
    }
}
