/*
 * Answers each platform question with a fixed value, reporting Wi-Fi as never connected, and runs
 * each ad's follow-up `Runnable` at once on the calling thread, while banner, video-loading,
 * sign-in, leaderboard and purchase-processing calls do nothing.
 */
package com.pelvelin.desktop;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;
import com.badlogic.gdx.Gdx;

/**
 * STAND-IN: desktop has none of the platform's services (ads, sharing, sign-in, leaderboards,
 * billing). Storage permissions are granted, sharing is only logged, ads show nothing and go
 * straight on to the next step, sign-in never succeeds, and every purchase answers unpaid and
 * adds no coins.
 */
public class DesktopAdsController implements AdsController {

    private static final String TAG = "DesktopAdsController";

    @Override
    public boolean isWifiConnected() {
        return false;
    }

    @Override
    public void shareSimple(String texto) {
        Gdx.app.log(TAG, "would share the text: " + texto);
    }

    @Override
    public void share(String message) {
        Gdx.app.log(TAG, "would share the image: " + message);
    }

    @Override
    public boolean isStoragePermissionGranted() {
        return true;
    }

    @Override
    public boolean isReadStoragePermissionGranted() {
        return true;
    }

    @Override
    public void toastDebug(String message) {
        Gdx.app.log(TAG, message);
    }

    @Override
    public void showBannerAd() {
    }

    @Override
    public void hideBannerAd() {
    }

    @Override
    public void showInterstitialAd(Runnable then) {
        then.run();
    }

    @Override
    public void showVideoAd(Runnable then) {
        then.run();
    }

    @Override
    public void showVideoAdNivel(Runnable then) {
        then.run();
    }

    @Override
    public void cargarVideo(GameWorld myWorld, boolean resultado) {
    }

    @Override
    public boolean getSignedInGPGS() {
        return false;
    }

    @Override
    public void loginGPGS() {
    }

    @Override
    public void submitScoreGPGS(int score) {
    }

    @Override
    public void unlockAchievementGPGS(String achievementId) {
    }

    @Override
    public void incrementAchievementGPGS(String achievementId, int incrementAmount) {
    }

    @Override
    public void getLeaderboardGPGS() {
    }

    @Override
    public void getAchievementsGPGS() {
    }

    @Override
    public void processPurchases() {
    }

    @Override
    public void buyMonedas350(GameWorld myWorld) {
        sinPago(350);
    }

    @Override
    public void buyMonedas750(GameWorld myWorld) {
        sinPago(750);
    }

    @Override
    public void buyMonedas1000(GameWorld myWorld) {
        sinPago(1000);
    }

    @Override
    public void buyMonedas5000(GameWorld myWorld) {
        sinPago(5000);
    }

    @Override
    public void buyMonedas10000(GameWorld myWorld) {
        sinPago(10000);
    }

    private void sinPago(int monedas) {
        Gdx.app.log(TAG, "purchase of " + monedas + " coins: unpaid, no coins added");
    }
}
