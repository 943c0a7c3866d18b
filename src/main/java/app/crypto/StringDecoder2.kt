/*
 * Forwards byte arrays and an int key to StringDecoder; decodeAndDecrypt first runs them through
 * BaseWidget.decodeBase64 with flag 0.
 */
package app.crypto

import codec.BaseWidget

object StringDecoder2 {

    /**
     * Base64-decodes [src] and decrypts the result with [key].
     */
    @JvmStatic
    fun decodeAndDecrypt(src: ByteArray, key: Int): String {
        val decrypted = StringDecoder.decrypt(
            BaseWidget.decodeBase64(src, 0),
            key
        )
        return decrypted
    }

    @JvmStatic
    fun decode(src: ByteArray, key: Int): String = StringDecoder.decode(src, key)

    /**
     * Same delegation as decode, so both return identical output.
     */
    @JvmStatic
    fun decodeString(src: ByteArray, key: Int): String = StringDecoder.decode(src, key)
}
