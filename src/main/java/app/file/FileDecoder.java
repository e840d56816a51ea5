/*
 * Wraps any decoded source as a FileResource: handles accepts every source and decode casts it to
 * File. A non-File source makes either method throw ClassCastException.
 */
package app.file;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class FileDecoder implements ResourceDecoder {
    @Override // ResourceDecoder
    public final boolean handles(Object source, Options options) throws IOException {
        File file = (File) source;
        return true;
    }

    @Override // ResourceDecoder
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        File file = (File) source;
        return new FileResource(file);
    }
}
