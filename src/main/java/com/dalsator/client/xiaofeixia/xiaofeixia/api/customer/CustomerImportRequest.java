/*
 * Uploads a list of customer contacts together with the stored token. The constructor builds an
 * Object-valued map and sends it through PostRequest.postJson, so the list is carried as nested
 * data rather than as flat strings.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api.customer;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ContactToOrder;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;

import java.util.HashMap;
import java.util.List;

public class CustomerImportRequest extends PostRequest {

    public CustomerImportRequest(List<ContactToOrder> customerInfoList, StringCallback callback) {
        // The values are typed as Object here, unlike the String maps in the other requests, so
        // that the List can sit beside the token.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", Spf.getAsString(SpfKey.token, ""));
        params.put("customerInfoList", customerInfoList);
        // postJson is used here instead of post.
        super.postJson(params, callback);
    }

    @Override
    public String getUrl() {
        return "customer/importCustomerInfos";
    }
}
