package com.cyteto.youxi.sdk;

/**
 * Ad placement ids (placeholders) and the event type that every ad event carries to the game.
 */
public class AdCode {
    public static final String vidieid="gromore_reward_video";
    public static final String topon_vidieid="topon_reward_video";
    public static final String baidu_vidieid="baidu_reward_video";
    /**
     * Type every ad event carries to the page's jsEvent.
     */
    public static final String RewardVideoAd="RewardVideoAd";
}
