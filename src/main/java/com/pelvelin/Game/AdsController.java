/*
 * Declares the services the shared game code asks of its platform: network and storage-permission
 * checks, text sharing, debug toasts, banner, interstitial and video ads that each take a
 * Runnable, the GPGS-suffixed sign-in, score, achievement and leaderboard calls, purchase
 * processing and five coin packs. The coin-pack methods and cargarVideo receive the GameWorld they
 * act on.
 */
package com.pelvelin.Game;

import com.pelvelin.GameWorld.GameWorld;

public interface AdsController {
    public boolean isWifiConnected();
    public void shareSimple(String texto);
    public void share(String message);
    public boolean isStoragePermissionGranted();
    public void toastDebug(String message);

    public void showBannerAd();
    public void hideBannerAd();
    public void showInterstitialAd(Runnable then);
    public void showVideoAd(Runnable then);
    public void showVideoAdNivel(Runnable then);

    public void cargarVideo(GameWorld myWorld, boolean resultado);

    public boolean getSignedInGPGS();
    public void loginGPGS();
    public void submitScoreGPGS(int score);
    public void unlockAchievementGPGS(String achievementId);
    public void incrementAchievementGPGS(String achievementId, int incrementAmount);
    public void getLeaderboardGPGS();
    public void getAchievementsGPGS();

    public void processPurchases();

    void buyMonedas350(GameWorld myWorld);
    void buyMonedas750(GameWorld myWorld);
    void buyMonedas1000(GameWorld myWorld);
    void buyMonedas5000(GameWorld myWorld);
    void buyMonedas10000(GameWorld myWorld);

    public boolean isReadStoragePermissionGranted();
}
