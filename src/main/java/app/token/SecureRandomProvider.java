/*
 * Singleton holding one SecureRandom, created when the class loads and handed to every caller.
 */
package app.token;

import java.security.SecureRandom;

final class SecureRandomProvider {
    public static final SecureRandomProvider INSTANCE = new SecureRandomProvider();
    private static final SecureRandom random = new SecureRandom();

    private SecureRandomProvider() {
    }

    public final SecureRandom getRandom() {
        return random;
    }
}
