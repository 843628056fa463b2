/* Stand-in for the mediation SDK's rewarded settings that the app sets. */
package config;

public final class RewardSettings {
    public static final RewardSettings instance = new RewardSettings();

    public volatile String userId;
    public volatile String rewardValue;
}
