/*
 * Turns a show-actions-menu command into share-menu data. Each recognised code in params.actions
 * becomes a PopRvShareEntity with icon, text and code, params.data fills a ShowActionsMenuData,
 * and params.url is kept separately. Callers run parseJson first and then read the results through
 * the three getters. The entity list is created once per parser and never cleared, so a second
 * parse on the same instance appends to the earlier entries.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.handlers;

import android.content.Context;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.PopRvShareEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ShowActionsMenuData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转发菜单解析
 */

public class ShareMenuParser {
    private Context context;
    /**
     * Created empty in the constructor, so getShareEntities never returns null, even when no
     * actions were parsed.
     */
    private List<PopRvShareEntity> shareEntities;
    /**
     * Null until a command with params.data is parsed.
     */
    private ShowActionsMenuData menuData;
    /**
     * Set only from the top-level params.url, never from data.url.
     */
    private String url;

    public ShareMenuParser(Context context) {
        this.context = context;
        shareEntities = new ArrayList<>();
    }

    public void parseJson(String json) {
        try {
            JSONObject jsObj = new JSONObject(json);
            if (jsObj.has("params")) {
                JSONObject paramsJson = jsObj.getJSONObject("params");
                if (paramsJson.has("actions")) {
                    JSONArray jsonArray = paramsJson.getJSONArray("actions");
                    int length = jsonArray.length();
                    // Entries follow the array order and duplicates are kept; for example,
                    // ["pyq","wx","xx","wx"] yields pyq, wx, wx, and the unrecognised "xx" is
                    // skipped because the switch has no default.
                    for (int i = 0; i < length; i++) {
                        // Each element is compared by its toString form, so a non-string element
                        // such as 1 becomes "1" and matches no case.
                        switch (jsonArray.get(i).toString()) {
                            case "wx":
                                PopRvShareEntity wxShare = new PopRvShareEntity();
                                wxShare.setImgResourse(R.mipmap.shareweixin);
                                wxShare.setText("微信给好友");
                                wxShare.setLabel("wx");
                                shareEntities.add(wxShare);
                                break;
                            case "pyq":
                                PopRvShareEntity FriendsShare = new PopRvShareEntity();
                                FriendsShare.setImgResourse(R.mipmap.sharepengyouquan);
                                FriendsShare.setText("分享到朋友圈");
                                FriendsShare.setLabel("pyq");
                                shareEntities.add(FriendsShare);
                                break;
                            case "fzlj":
                                PopRvShareEntity LinkShare = new PopRvShareEntity();
                                LinkShare.setImgResourse(R.mipmap.sharelink);
                                LinkShare.setText("复制链接");
                                LinkShare.setLabel("fzlj");
                                shareEntities.add(LinkShare);
                                break;
                            case "dxghy":
                                PopRvShareEntity SMSShare = new PopRvShareEntity();
                                SMSShare.setImgResourse(R.mipmap.sms);
                                SMSShare.setText("短信给好友");
                                SMSShare.setLabel("dxghy");
                                shareEntities.add(SMSShare);
                                break;
                            case "ewmyq":
                                PopRvShareEntity qrShare = new PopRvShareEntity();
                                qrShare.setImgResourse(R.mipmap.qr);
                                qrShare.setText("二维码分享");
                                qrShare.setLabel("ewmyq");
                                shareEntities.add(qrShare);
                                break;
                            case "llqdk":
                                PopRvShareEntity explorerOpen = new PopRvShareEntity();
                                explorerOpen.setImgResourse(R.mipmap.shareopen);
                                explorerOpen.setText("浏览器打开");
                                explorerOpen.setLabel("llqdk");
                                shareEntities.add(explorerOpen);
                                break;
                            case "bcdxc":
                                PopRvShareEntity photoSave = new PopRvShareEntity();
                                photoSave.setImgResourse(R.mipmap.share_xiangce);
                                photoSave.setText("保存到相册");
                                photoSave.setLabel("bcdxc");
                                shareEntities.add(photoSave);
                                break;
                        }
                    }
                }


                if (paramsJson.has("data")) {
                    JSONObject dataJson = paramsJson.getJSONObject("data");
                    // A fresh object replaces any earlier one; keys missing from data keep its
                    // defaults.
                    menuData = new ShowActionsMenuData();
                    if (dataJson.has("url")) {
                        // This local url shadows the field, so data.url goes only into menuData
                        // and getUrl is unaffected.
                        String url = dataJson.getString("url");
                        menuData.setUrl(url);
                    }
                    if (dataJson.has("wxSessionTitle")) {
                        String wxSessionTitle = dataJson.getString("wxSessionTitle");
                        menuData.setWxSessionTitle(wxSessionTitle);
                    }
                    if (dataJson.has("wxSessionContent")) {
                        String wxSessionContent = dataJson.getString("wxSessionContent");
                        menuData.setWxSessionContent(wxSessionContent);
                    }
                    if (dataJson.has("wxTimelineTitle")) {
                        String wxTimelineTitle = dataJson.getString("wxTimelineTitle");
                        menuData.setWxTimelineTitle(wxTimelineTitle);
                    }
                    if (dataJson.has("thumbUrl")) {
                        String thumbUrl = dataJson.getString("thumbUrl");
                        menuData.setThumbUrl(thumbUrl);
                    }
                    if (dataJson.has("title")) {
                        String title = dataJson.getString("title");
                        menuData.setTitle(title);
                    }
                }

                if (paramsJson.has("url")) {
                    url = paramsJson.getString("url");
                }
            }
        } catch (JSONException e) {
            // An error stops parsing at that point: entries added before it stay in the list, and
            // later sections are not read.
            e.printStackTrace();
        }
    }

    /**
     * Returns null if no parse so far has seen params.data; a later parse without data leaves the
     * earlier object in place.
     */
    public ShowActionsMenuData getMenuData() {
        return menuData;
    }

    /**
     * Returns the field itself, not a copy, so changes made by the caller change the parser's
     * list.
     */
    public List<PopRvShareEntity> getShareEntities() {
        return shareEntities;
    }

    /**
     * Keeps the last params.url seen, or null.
     */
    public String getUrl() {
        return url;
    }
}
