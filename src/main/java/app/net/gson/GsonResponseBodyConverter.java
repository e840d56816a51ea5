package app.net.gson;

import app.analytics.AppContext;
import app.analytics.MediaType;
import app.io.BufferedSource;
import app.net.api.Converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.nio.charset.Charset;

public final class GsonResponseBodyConverter<T> implements Converter<AppContext, T> {
    public final Gson gson;

    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public T convert(AppContext value) throws IOException {
        // The reader is cached on the body, so later reads reuse it and do not open the source
        // again.
        AppContext.ContentReader contentReader = value.reader;
        if (contentReader == null) {

            BufferedSource source = value.source();
            MediaType mediaType = value.contentType();
            // The charset comes from the content type. UTF-8 is used when there is none or it
            // yields none.
            Charset charset = mediaType != null ? mediaType.charset(kotlin.text.Charsets.UTF_8) : null;
            if (charset == null) charset = kotlin.text.Charsets.UTF_8;
            contentReader = new AppContext.ContentReader(source, charset);
            value.reader = contentReader;
        }
        JsonReader jsonReader = gson.newJsonReader(contentReader);
        try {
            T result = adapter.read(jsonReader);
            // Content after the first value is an error rather than ignored; "{}{}" fails here.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;

        } finally {
            // The body is closed after success and after a parse failure alike.
            value.close();
        }

    }
}
