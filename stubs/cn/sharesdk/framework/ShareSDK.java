// Stand-in for Mob ShareSDK (cn.sharesdk): plain, the share service is not rebuilt; it hands out platforms by name.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
