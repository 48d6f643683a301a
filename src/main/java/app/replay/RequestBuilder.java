/*
 * Builds and sends one upload of replay events. The events are wrapped in a JSON body with version
 * 2, the API key and client metadata go into headers, and the device, session and sequence
 * identifiers go into a separate list of name/value pairs. The request is executed immediately and
 * its response is returned.
 */
package app.replay;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.ArrayList;

import kotlin.Pair;
import com.google.gson.Gson;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.Charsets;

public final class RequestBuilder {
   /**
    * Gson instances are thread-safe, so one static instance serves every builder.
    */
   public static final Gson json = new Gson();
   public final CompositeLogger logger;

   public RequestBuilder(CompositeLogger logger) {
      this.logger = logger;
   }

   public final SimpleUrlResponse buildUploadRequest(String serverUrl, String apiKey, String deviceId, long sessionId, int sequenceNumber, ArrayList events, String diagnosticsStr, String packageName, String library, Number sampleRate) {
      // The diagnostics text is UTF-8 encoded and Base64'd with NO_WRAP so the header value
      // contains no line breaks; for example, "{}" is sent as "e30=". The sample rate is sent
      // through its toString form.
      return (new HttpRequest("POST", serverUrl,
            json.toJson(MapsKt.mapOf(new Pair[]{new Pair("version", 2), new Pair("events", events)})),
            MapsKt.mapOf(new Pair[]{new Pair("Content-Type", "application/json"), new Pair("Accept", "*/*"), new Pair("Authorization", "Bearer " + apiKey), new Pair("X-Client-Version", String.valueOf(2)), new Pair("X-Client-Bundle-Id", packageName), new Pair("X-Client-Sample-Rate", sampleRate.toString()), new Pair("X-Client-Library", library), new Pair("X-Client-Platform", "Android"), new Pair("X-Client-Diagnostics", new String(Base64.encode(diagnosticsStr.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP), Charsets.UTF_8))}),
            CollectionsKt.listOf(new StringPair[]{new StringPair("device_id", deviceId), new StringPair("session_id", String.valueOf(sessionId)), new StringPair("seq_number", String.valueOf(sequenceNumber)), new StringPair("mobile_translation", "false")}),
            this.logger)).execute();
   }
}
