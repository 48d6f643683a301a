/*
 * Turns an AnalyticsEvent into a JSON string literal that holds its compressed form, using one
 * Gson instance both for the event and for the final quoting.
 */
package app.replay;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;

import org.json.JSONObject;
import com.google.gson.Gson;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/*
    Encodes an event for upload: the event JSON is tagged with a version, deflated, and the
    compressed bytes are read as an ISO-8859-1 string, which is returned as a JSON string.
*/
public final class EventEncoder {
    public final Gson serializer;

    public EventEncoder() {
        this.serializer = new Gson();
    }

    public final String encodeEvent(AnalyticsEvent event) {
        try {
            Intrinsics.checkNotNullParameter(event, "event");
            // The Gson output is parsed again as a JSONObject so that the v key can be added.
            JSONObject json = new JSONObject(this.serializer.toJson(event));
            json.put("v", "v1");
            String stringBody = json.toString();
            Intrinsics.checkNotNullExpressionValue(stringBody, "toString(...)");
            Charset v1 = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(v1, "forName(...)");
            byte[] data = stringBody.getBytes(v1);
            Intrinsics.checkNotNullExpressionValue(data, "getBytes(...)");
            // deflate runs once into this buffer of four times the UTF-8 length, and only the byte
            // count it reports is kept.
            byte[] output = new byte[data.length * 4];
            Deflater deflater = new Deflater();
            deflater.setInput(data);
            deflater.finish();
            int deflatedBytes = deflater.deflate(output);
            deflater.end();
            byte[] compressed = ArraysKt.copyOfRange(output, 0, deflatedBytes);

            Charset iso_88591 = StandardCharsets.ISO_8859_1;
            Intrinsics.checkNotNull(iso_88591);
            // ISO-8859-1 maps each byte value 0 to 255 to exactly one character, so the string
            // holds the compressed bytes one for one.
            String encodedString = new String(compressed, iso_88591);
            // Serializing a String with Gson yields a quoted and escaped JSON string literal.
            String result = this.serializer.toJson(encodedString);
            Intrinsics.checkNotNullExpressionValue(result, "toJson(...)");
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
