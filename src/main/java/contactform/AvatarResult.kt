package contactform

import java.io.File

/**
 * Outcome of picking a contact avatar: the accepted file, or the message shown when it is refused.
 */
sealed class AvatarResult {
    /**
     * A result holds either a file or a message, never both.
     */
    data class Success(val file: File) : AvatarResult()
    data class Error(val message: String) : AvatarResult()
}
