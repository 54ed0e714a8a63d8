package nativelib.mediaplayer.utils

import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction

/**
 * The character set a subtitle file is written in, as the decoder's subtitle encoding: a byte
 * order mark decides first, then whether the bytes are valid UTF-8; anything else is taken to be
 * in the platform's default set. A file that cannot be read gives null.
 */
fun readFileText(file: File): String? {
    val bytes = try {
        file.readBytes()
    } catch (e: Exception) {
        return null
    }
    if (bytes.isEmpty()) return null
    if (bytes.size >= 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xFE.toByte()) return "UTF-16LE"
    if (bytes.size >= 2 && bytes[0] == 0xFE.toByte() && bytes[1] == 0xFF.toByte()) return "UTF-16BE"
    return try {
        Charsets.UTF_8.newDecoder()
            .onMalformedInput(CodingErrorAction.REPORT)
            .onUnmappableCharacter(CodingErrorAction.REPORT)
            .decode(ByteBuffer.wrap(bytes))
        "UTF-8"
    } catch (e: CharacterCodingException) {
        Charset.defaultCharset().name()
    }
}
