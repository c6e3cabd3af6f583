/*
 * Builds Gson adapters for any Map type, with one key adapter and one value adapter per map.
 * Boolean keys use a string-form adapter, because JSON object member names are always strings.
 * read accepts either a JSON object or an array of [key, value] pairs. write produces the pair
 * array only when complexMapKeySerialization is on and some key serializes to an array or object.
 * Otherwise it writes an object whose member names come from keyToString, or from String.valueOf
 * on the key when the flag is off.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MapTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Supplies the ObjectConstructor that creates the empty map each read fills.
     */
    public final ConstructorConstructor constructorConstructor;
    /**
     * When true, keys are serialized through the key adapter and may force the pair-array form;
     * when false, keys are written with String.valueOf.
     */
    public final boolean complexMapKeySerialization;

    public MapTypeAdapterFactory(ConstructorConstructor constructorConstructor, boolean complexMapKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeySerialization = complexMapKeySerialization;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawTypeOfSrc = typeToken.getRawType();
        // Returning null tells Gson this factory does not handle the type, so it tries other
        // factories.
        if (!Map.class.isAssignableFrom(rawTypeOfSrc)) {
            return null;
        }
        // Index 0 holds the key type and index 1 the value type.
        Type[] keyAndValueTypes = $Gson$Types.getMapKeyAndValueTypes(type, $Gson$Types.getRawType(type));
        TypeAdapter<?> keyAdapter = getKeyValueAdapter(gson, keyAndValueTypes[0]);
        TypeAdapter<?> valueAdapter = gson.getAdapter(TypeToken.get(keyAndValueTypes[1]));
        ObjectConstructor<T> constructor = this.constructorConstructor.get(typeToken);
        Type[] typeArr = keyAndValueTypes;
        TypeAdapter<T> typeAdapter = new MapAdapter(gson, typeArr[0], keyAdapter, typeArr[1], valueAdapter, constructor);
        return typeAdapter;
    }

    public final TypeAdapter<?> getKeyValueAdapter(Gson context, Type type) {
        // TypeAdapters.BOOLEAN_AS_STRING accepts a string token such as "true". A promoted member
        // name therefore parses as a Boolean key, and the adapter writes the key back as a string.
        if (type == Boolean.TYPE || type == Boolean.class) {
            return TypeAdapters.BOOLEAN_AS_STRING;
        }
        return context.getAdapter(TypeToken.get(type));
    }

    public final class MapAdapter<K, V> extends TypeAdapter<Map<K, V>> {
        public final TypeAdapter<K> keyAdapter;
        public final TypeAdapter<V> valueAdapter;
        public final ObjectConstructor<? extends Map<K, V>> constructor;

        public MapAdapter(Gson context, Type keyType, TypeAdapter<K> keyTypeAdapter, Type valueType, TypeAdapter<V> valueTypeAdapter, ObjectConstructor<? extends Map<K, V>> constructor) {
            this.keyAdapter = new TypeAdapterRuntimeWrapper<>(context, keyTypeAdapter, keyType);
            this.valueAdapter = new TypeAdapterRuntimeWrapper<>(context, valueTypeAdapter, valueType);
            this.constructor = constructor;
        }

        /**
         * Turns a primitive key tree into a member name: number 5 gives "5", true gives "true",
         * and JSON null gives "null". It is only called after write has found no array or object
         * keys, so the final else is not reached from there.
         */
        public final String keyToString(JsonElement keyElement) {
            if (keyElement.isJsonPrimitive()) {
                JsonPrimitive primitive = keyElement.getAsJsonPrimitive();
                if (primitive.isNumber()) {
                    return String.valueOf(primitive.getAsNumber());
                } else if (primitive.isBoolean()) {
                    return Boolean.toString(primitive.getAsBoolean());
                } else if (primitive.isString()) {
                    return primitive.getAsString();
                } else {
                    // A JsonPrimitive holds only a number, boolean or string, so this branch is
                    // unreachable.
                    throw new AssertionError();
                }
            } else if (keyElement.isJsonNull()) {
                return "null";
            } else {
                throw new AssertionError();
            }
        }

        @Override
        public Map<K, V> read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            if (peek == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // A new map is built for every read, so results never share state.
            Map<K, V> map = (Map) this.constructor.construct();
            K value;
            // Array form is [[k1, v1], [k2, v2]], matching what write emits for complex keys.
            if (peek == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    in.beginArray();
                    value = this.keyAdapter.read(in);
                    // Duplicates are found through put returning the previous value; the
                    // JsonSyntaxException names the repeated key.
                    if (map.put(value, this.valueAdapter.read(in)) != null) {
                        throw new JsonSyntaxException("duplicate key: " + value);
                    }
                    in.endArray();
                }
                in.endArray();
            } else {
                in.beginObject();
                while (in.hasNext()) {
                    // Turns the pending member name into a value token, so the key adapter can
                    // parse it as its own type; with Integer keys, {"1":"a"} yields key 1.
                    JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
                    value = this.keyAdapter.read(in);
                    if (map.put(value, this.valueAdapter.read(in)) != null) {
                        throw new JsonSyntaxException("duplicate key: " + value);
                    }
                }
                in.endObject();
            }
            return map;
        }

        @Override
        public void write(JsonWriter out, Map<K, V> map) throws IOException {
            // A null map is written as JSON null, which read turns back into null.
            if (map == null) {
                out.nullValue();
            } else if (MapTypeAdapterFactory.this.complexMapKeySerialization) {
                boolean hasComplexKeys = false;
                // All keys are converted first, because the output form can only be chosen after
                // every key has been seen.
                List<JsonElement> keys = new ArrayList(map.size());
                List<V> values = new ArrayList(map.size());
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    JsonElement keyElement = this.keyAdapter.toJsonTree(entry.getKey());
                    keys.add(keyElement);
                    values.add(entry.getValue());
                    boolean z = hasComplexKeys;
                    // Once set, the flag stays true; a single key such as {"x":1} switches the
                    // whole map to [[{"x":1}, v], ...].
                    hasComplexKeys = (keyElement.isJsonArray() || keyElement.isJsonObject()) ? true : z;
                }
                if (hasComplexKeys) {
                    out.beginArray();
                    for (int i = 0; i < keys.size(); i++) {
                        out.beginArray();
                        JsonIoUtils.writeTree((JsonElement) keys.get(i), out);
                        this.valueAdapter.write(out, values.get(i));
                        out.endArray();
                    }
                    out.endArray();
                    return;
                }
                out.beginObject();
                for (int i2 = 0; i2 < keys.size(); i2++) {
                    // No key here is an array or object, so keyToString always returns a name.
                    out.name(keyToString((JsonElement) keys.get(i2)));
                    this.valueAdapter.write(out, values.get(i2));
                }
                out.endObject();
            } else {
                out.beginObject();
                for (Map.Entry<K, V> entry2 : map.entrySet()) {
                    // The key adapter is bypassed: Integer 7 becomes "7", and a null key becomes
                    // "null".
                    out.name(String.valueOf(entry2.getKey()));
                    this.valueAdapter.write(out, entry2.getValue());
                }
                out.endObject();
            }
        }
    }
}
