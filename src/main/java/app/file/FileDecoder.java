package app.file;

import java.io.File;
import java.io.IOException;

import decoding.DataDecoder;
import decoding.DecodeOptions;

import resources.DecodedResource;

/**
 * Accepts every source and wraps it unchanged; a source that is not a File makes the cast throw
 * ClassCastException.
 */
public final class FileDecoder implements DataDecoder {
    @Override // DataDecoder
    public final boolean handles(Object source, DecodeOptions options) throws IOException {
        File file = (File) source;
        return true;
    }

    @Override // DataDecoder
    public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        File file = (File) source;
        return new FileResource(file);
    }
}
