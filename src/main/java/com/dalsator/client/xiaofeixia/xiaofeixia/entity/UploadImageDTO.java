/*
 * Serializable settings for an image upload: the target address string plus two boolean switches
 * for downscaling and cropping, both false until they are set.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;

public class UploadImageDTO implements Serializable {
    private String uploadUrl;
    private boolean downscale;
	private boolean crops;

	public boolean isDownscale() {
		return downscale;
	}

	public void setDownscale(boolean downscale) {
		this.downscale = downscale;
	}

	public boolean isCrops() {
		return crops;
	}

	public void setCrops(boolean crops) {
		this.crops = crops;
	}

	public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
