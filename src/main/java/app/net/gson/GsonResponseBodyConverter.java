package app.net.gson;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;

    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        // The reader is cached on the body, so later reads reuse it and do not open the source
        // again. It decodes with the charset of its content type, UTF-8 when it names none.
        Reader contentReader = value.charStream();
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
