// Stand-in for Mob ShareSDK (cn.sharesdk): the WeChat friend platform's name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
