// Stand-in for the GroMore SDK (no registry serves it and no ad network can be reached here).
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
