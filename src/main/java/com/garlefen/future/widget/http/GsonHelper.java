/*
 * Builds one shared Gson instance whose int and double adapters tolerate numbers sent as JSON
 * strings, including empty strings. fromJson turns null input and any parse failure into a null
 * result, so callers must check for null instead of catching exceptions.
 */
package com.garlefen.future.widget.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public class GsonHelper {

    /**
     * Registered for both int and Integer; reads through nextString, which accepts a JSON number
     * or a quoted number, so 12 and "12" both give 12.
     */
    public static final TypeAdapter<Number> INTEGER = new TypeAdapter<Number>() {
        public Number read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            try {
                String value = reader.nextString();
                if ("".equals(value)) {
                    // An empty string becomes -1 rather than an error.
                    return -1;
                }
                return Integer.parseInt(value);
            } catch (NumberFormatException exception) {
                // Text such as "1.5" or "abc" fails parseInt and is rethrown as a Gson syntax
                // error, which fromJson then turns into null.
                throw new JsonSyntaxException(exception);
            }
        }

        public void write(JsonWriter writer, Number value)
                throws IOException {
            writer.value(value);
        }
    };


    /**
     * Same rules as INTEGER for double and Double, except that an empty string becomes NaN.
     */
    private static final TypeAdapter<Number> DOUBLE = new TypeAdapter<Number>() {
        public Number read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            try {
                String value = reader.nextString();
                if ("".equals(value)) {
                    return Double.NaN;
                }
                return Double.parseDouble(value);
            } catch (NumberFormatException exception) {
                throw new JsonSyntaxException(exception);
            }
        }

        public void write(JsonWriter writer, Number value)
                throws IOException {
            writer.value(value);
        }
    };

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(int.class, INTEGER)
            .registerTypeAdapter(Integer.class, INTEGER)
            .registerTypeAdapter(double.class, DOUBLE)
            .registerTypeAdapter(Double.class, DOUBLE)
            .create();


    public static <T> T fromJson(String json, Type typeOfT) {
        // Null input gives null without calling Gson.
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object src) {
        // Numbers are written back through the adapters' write methods as plain JSON numbers.
        return GSON.toJson(src);
    }


}
