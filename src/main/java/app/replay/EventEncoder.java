package app.replay;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;

import org.json.JSONObject;

/*
    Encodes an event for upload: the event JSON is tagged with a version, deflated, and the
    compressed bytes are read as an ISO-8859-1 string, which is returned as a JSON string.
*/
public final class EventEncoder {
    public final d6.d_2 serializer;

    public EventEncoder() {
        this.serializer = new d6.d_2();
    }

    public final String encodeEvent(AnalyticsEvent event) {
        try {
            P9.k_2.g(event, "event");
            JSONObject json = new JSONObject(this.serializer.s(event));
            // Added after serialization, so it replaces any "v" key the event produced.
            json.put("v", "v1");
            String stringBody = json.toString();
            P9.k_2.f(stringBody, "toString(...)");
            Charset v1 = Charset.forName("UTF-8");
            P9.k_2.f(v1, "forName(...)");
            byte[] data = stringBody.getBytes(v1);
            P9.k_2.f(data, "getBytes(...)");
            // A single deflate call must hold the whole stream. The buffer is four times the
            // input, so 100 input bytes give 400.
            byte[] output = new byte[data.length * 4];
            Deflater deflater = new Deflater();
            deflater.setInput(data);
            deflater.finish();
            int deflatedBytes = deflater.deflate(output);
            byte[] compressed = B9.i_2.j(output, 0, deflatedBytes);

            // ISO-8859-1 maps each byte 0-255 to exactly one char. The compressed bytes therefore
            // survive as a string, which UTF-8 decoding would not give.
            Charset iso_88591 = StandardCharsets.ISO_8859_1;
            P9.k_2.d(iso_88591);
            String encodedString = new String(compressed, iso_88591);
            // Serializing the string yields a quoted, escaped JSON string literal.
            String result = this.serializer.s(encodedString);
            P9.k_2.f(result, "toJson(...)");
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
