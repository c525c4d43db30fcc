/*
 * Sends one base64 image for vehicle-licence OCR. The constructor wraps the image in a JSON body,
 * logs that body and posts it with OkHttpClientManager.postWithAppCode to the URL held in the url
 * field.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api.ocr;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.OkHttpClientManager;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行驶证OCR照片识别
 */
public class VehicleOcrRequest {
    /**
     * The field is initialised before the constructor body runs, and the constructor posts at
     * once. As a result, the request always goes to this initial value.
     */
    private String url = "https://dm-53.data.aliyun.com/rest/160601/ocr/ocr_vehicle.json";

    public VehicleOcrRequest(String base64Value, StringCallback callback) throws JSONException {
        JSONObject imageObj = new JSONObject();
        imageObj.put("dataType", 50);
        imageObj.put("dataValue", base64Value);

        JSONObject image = new JSONObject();
        image.put("image", imageObj);
        JSONArray request = new JSONArray();
        request.put(image);

        // The resulting body has the shape
        // {"inputs":[{"image":{"dataType":50,"dataValue":<base64>}}]}.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("inputs", request);
        // The full body, including the whole base64 image, is written to the debug log.
        L.d("-----driving------"+jsonObj.toString());
        post(jsonObj.toString(),callback);
    }

    private void post(String requestJson, StringCallback callback) {
        OkHttpClientManager.postWithAppCode(getUrl(), requestJson, callback);
    }

    public String getUrl() {
        return url;
    }

    /**
     * A change made here affects only later getUrl calls. The request has already been sent by the
     * time any caller can invoke this.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
