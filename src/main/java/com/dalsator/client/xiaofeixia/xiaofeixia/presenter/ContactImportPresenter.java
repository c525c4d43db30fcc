/*
 * Handles three contact tasks for the order screen: it uploads a list of contacts as customers,
 * uploads a map of files to a given URL, and turns a contact chosen in the system picker into a
 * phone/name message for the view. The upload methods show loading, send the request, and hide
 * loading in both callbacks before reporting to the view or a toast. readPickedContact runs a
 * query for the chosen contact, then a second query for its numbers. It sends one number through
 * sendPickedContact, asking the user first when there are several. contactName is shared between
 * that read and the dialog callback that runs later.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.BaseActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.UploadPic;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.customer.CustomerImportRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.OrderContract;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ContactToOrder;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ImportCustomerEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactImportPresenter implements OrderContract.OrderPresenter {
    private OrderContract.OrderView view;
    private BaseActivity activity;
    /**
     * Set only inside readPickedContact's number loop and read again when the number dialog is
     * clicked, so it holds the name of the contact read last; it keeps an older name if the new
     * contact has no numbers.
     */
    private String contactName;
    public ContactImportPresenter(OrderContract.OrderView view, BaseActivity baseActivity){
        this.view=view;
        this.activity=baseActivity;
    }
    @Override
    public void importContacts(List<ContactToOrder> orderList) {
        // Every path of the callback below hides the loading shown here.
        view.showLoading();
        L.d("-baseActivity-----"+orderList);
        new CustomerImportRequest(orderList, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

                Toast.makeText(activity, "上传客户失败"+e, Toast.LENGTH_SHORT).show();
                view.hideLoading();
            }

            @Override
            public void onResponse(String response) {
                // Loading is hidden whatever code the response carries; success is reported
                // only for code 10000.
                view.hideLoading();
                // Each non-zero count adds its own part to the message, so with 3 successes, 1
                // repeat and 0 failures the toast shows only the success and repeat parts; a code
                // other than 10000 shows only the failure text.
                StringBuilder sb = new StringBuilder();
                L.d("-baseActivity-----response"+response);
                ImportCustomerEntity entity = new Gson().fromJson(response, ImportCustomerEntity.class);
                if (entity.getCode()==10000) {
                    // The view hears of success before the count breakdown is shown, whatever the
                    // counts are.
                    view.onUploadSuccess("importContacts", "sendSuccess");
                    if (entity.getData().getSuccessCount() != 0)
                        sb.append("成功上传" + entity.getData().getSuccessCount() + "条客户" + "   ");
                    if (entity.getData().getRepeatCount() != 0)
                        sb.append("有" + entity.getData().getRepeatCount() + "条客户重复" + "   ");
                    if (entity.getData().getFailCount() != 0)
                        sb.append(entity.getData().getFailCount() + "条上传失败,请检查客户信息是否正确");
                } else {
                    sb.append("上传客户失败");
                }
                Toast.makeText(activity, sb.toString(), Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void uploadFiles(LinkedHashMap<String, File> fileLinkedHashMap, String url, final String command) {
        view.showLoading();
        new UploadPic(url, fileLinkedHashMap, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                view.hideLoading();
                view.showToast("上传失败");
                // The exception is logged only when both it and its message are present.
                if (e != null && e.getMessage() != null) {
                    L.w( "Exception = " + e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                view.hideLoading();
                L.d("baseactivity--response"+response);
                // The raw response goes on with command and the stored "openmode" value. That
                // value is null when nothing is stored.
                view.onUploadResponse(response,command, Spf.getAsString("openmode",null));
            }
        });

    }

    @Override
    public void sendPickedContact(String phone, String names) {
        // A null phone ends the call with nothing sent to the view; a null or empty name is still
        // accepted.
        if(phone == null) {
            return;
        }

        try {
            JSONObject data = new JSONObject();
            data.put("phone", phone);
            // A missing or empty name is replaced by the phone, so the view always gets both
            // fields; for phone "123" and no name the inner object is
            // {"phone":"123","name":"123"}.
            if(names != null && !names.equals("")) {
                data.put("name", names);
            }else {
                Log.i("ContactPicker", "name is null " + phone);
                // 没有联系人名字时用号码代替
                names = phone;
                data.put("name", names);
            }
            // The inner JSON is stored as a string property, so the view receives
            // {"key":"pickContact","value":"..."} with the inner object escaped inside the value.
            JsonObject dataReturn = new JsonObject();
            dataReturn.addProperty("key", "pickContact");
            dataReturn.addProperty("value", data.toString());
            String dataInfo = dataReturn.toString();
            Log.i("ContactPicker", "dataInfo--" + dataInfo);
            view.onContactPicked(dataInfo);
        }catch (JSONException e) {
            // On a JSONException nothing is sent to the view.
            e.printStackTrace();
        }
    }

    @Override
    public void readPickedContact(Intent data) {
        Uri uri = data.getData();
        final List<String> phones = new ArrayList<>();

        // The activity manages this cursor, so it is not closed here, unlike the phone cursor
        // below.
        Cursor c = activity.managedQuery(uri, null, null, null, null);
        c.moveToFirst();
        int phoneIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
        int phoneNum = c.getCount();
        // An empty result shows a retry toast and stops before any column is read.
        if (phoneNum <= 0) {
            Toast.makeText(activity, "获取失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // HAS_PHONE_NUMBER is read as an int; zero skips the number query and leads to the
        // no-number toast below.
        int phoneCount = c.getInt(phoneIndex);
        if (phoneCount > 0) {
            // The picked row's _ID is joined straight into the selection as the CONTACT_ID to
            // match.
            String contactId = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));

            Cursor phoneCursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
            if (phoneCursor.moveToFirst()) {
                while (!phoneCursor.isAfterLast()) {
                    int index = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    // The name comes from the picked-contact cursor, so each pass of the loop
                    // reads the same value.
                    contactName = c.getString(c.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    String strPhoneNumber = phoneCursor.getString(index);
                    phones.add(strPhoneNumber);
                    Log.i("ContactPicker", "----" + contactName + phoneCursor.getString(index));
                    phoneCursor.moveToNext();
                }
            }
            if (!phoneCursor.isClosed()) {
                phoneCursor.close();
            }
        }
        // Two or more numbers open a chooser, exactly one is sent at once, and none shows a toast.
        if (phones.size() > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            int phoneLength = phones.size();
            builder
                    .setTitle("请选择" + contactName + "的一个号码")
                    .setItems(phones.toArray(new String[phoneLength]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which indexes phones directly because the dialog items were built
                            // from phones in the same order.
                            sendPickedContact(phones.get(which), contactName);
                        }
                    })
                    .create()
                    .show();
        } else if (phones.size() > 0) {

            sendPickedContact(phones.get(0), contactName);
        } else {
            Toast.makeText(activity, "选择的联系人不存号码", Toast.LENGTH_SHORT).show();
        }
    }
}
