/*
 * Handles an upload-image command. It reads uploadUrl, crops and downscale from "params" into a
 * fresh UploadImageDTO and records the upload url, the downscale flag and an open mode of "new"
 * through Spf. It then asks JavaScriptUtils to open the photo picker with that DTO. A command
 * without "params" opens nothing.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.handlers;

import android.content.Context;

import com.dalsator.client.xiaofeixia.xiaofeixia.entity.UploadImageDTO;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.JavaScriptUtils;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * html 中，上传图片
 */

public class UploadImageHandler extends BaseCommandHandler {

    private JavaScriptUtils jsUtils;

    public UploadImageHandler(Context context, JavaScriptUtils jsUtils) {
        super(context);
        this.jsUtils = jsUtils;
    }

    /**
     * Replaced on every command that has params, so it holds only the latest request.
     */
    private UploadImageDTO uploadImage;

    @Override
    public void handle(String json) {
        try {
            JSONObject jsObj = new JSONObject(json);
            if (jsObj.has("params")) {
                JSONObject paramsJson = jsObj.getJSONObject("params");
                uploadImage = new UploadImageDTO();
                if (paramsJson.has("uploadUrl")) {
                    String uploadUrl = paramsJson.getString("uploadUrl");
                    uploadImage.setUploadUrl(uploadUrl);
                    // Written only when uploadUrl is present; otherwise this command writes no
                    // "imgurl".
                    Spf.put("imgurl", uploadImage.getUploadUrl());
                }
                if (paramsJson.has("crops")) {
                    boolean crops =paramsJson.getBoolean("crops");
                    uploadImage.setCrops(crops);
                }
                if (paramsJson.has("downscale")) {
                    boolean downscale =paramsJson.getBoolean("downscale");
                    uploadImage.setDownscale(downscale);
                }
                // Both branches write the DTO's current downscale value, true or false.
                if (uploadImage.isDownscale()) {
                    Spf.put("downscale", uploadImage.isDownscale());
                } else {
                    Spf.put("downscale", false);
                }

                Spf.put("openmode", "new");
                jsUtils.openPhotoPickerActivity(uploadImage);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
