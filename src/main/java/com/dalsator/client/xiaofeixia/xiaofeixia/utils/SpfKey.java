/*
 * Names of the preference keys used with Spf. Each string is the literal key written to storage,
 * so changing a value here makes data saved under the old key unreachable.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

public class SpfKey {
    public static String ENVIRONMENT="environment";
    public static String ENVIRONMENTV="environmentv";
    public static String ENVIRONMENTWEB="environmentweb";
    public static String isValidAccount="isValidAccount";
    public static String token="token";
    public static String clientId="clientId";
    public static String patchMd5="patchMd5";
    public static String loadresources="loadresources";
    public static String checks="checks";
    public static String readContactAgentIdJson="readContactAgentIdJson";//获取后台Id列表的json串

    public static String imAccount = "imAccount";
    public static String timestamp = "timestamp";
    public static String agentId = "agentId";
    public static String imPassword = "imPassword";
    public static String hasCustomerService = "hasCustomerService";
    public static String account="account";
    public static String isPressedReload = "isPressedReload";//界面刷新标识
}
