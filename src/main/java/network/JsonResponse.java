package network;

import com.android.volley.NetworkResponse;

import org.json.JSONObject;

/** A server's answer: its JSON body and Volley's response with the status and the headers. */
public class JsonResponse {
    public final JSONObject json;
    public final NetworkResponse response;

    public JsonResponse(JSONObject json, NetworkResponse response) {
        this.json = json;
        this.response = response;
    }
}
