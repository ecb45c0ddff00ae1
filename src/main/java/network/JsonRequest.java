/*
 * Sends a Volley request with an optional JSON object body and parses each answer's bytes as a
 * JSON object, keeping the raw NetworkResponse alongside it.
 */
package network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** A request with a JSON body, or none, whose answer is a {@link JsonResponse}. */
public class JsonRequest extends com.android.volley.toolbox.JsonRequest<JsonResponse> {
    public JsonRequest(int method, String url, JSONObject body,
                       Response.Listener<JsonResponse> listener, Response.ErrorListener errorListener) {
        // A null body sends no content.
        super(method, url, body == null ? null : body.toString(), listener, errorListener);
    }

    @Override
    protected Response<JsonResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded as UTF-8 whatever charset the headers name. A body that is not a
            // JSON object, such as an array or empty text, reaches the error listener as a
            // ParseError.
            JSONObject json = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
            return Response.success(new JsonResponse(json, response),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
