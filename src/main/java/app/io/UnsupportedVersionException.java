package app.io;

import java.io.IOException;

/**
 * Thrown when a stream carries a format version the reader does not know.
 */
public class UnsupportedVersionException extends IOException {
    public UnsupportedVersionException() {
        super("unsupported version");
    }
}
