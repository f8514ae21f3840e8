/*
 * Main-menu button callbacks. Each callback plays sound 7 and then either requests a scene by
 * number or hands an Android intent to the activity returned by org.cocos2d.e.c.e().b(). The
 * actions that need that activity do nothing when the call returns null. The constructor passes
 * "citymenu.plist" to cache and calls playSound(10, true), and onExit passes the same plist and
 * png names to the library singletons.
 */
package racer.mymotox.city.game.layers;

import android.content.Intent;
import android.net.Uri;

import org.cocos2d.e.m;

import racer.mymotox.city.game.core.GameContext;
import racer.mymotox.city.game.settings.SoundManager;
import racer.mymotox.city.game.settings.StageManager;

public class MMenuLayer extends BaseLayer {

    public MMenuLayer() {
        cache.a("citymenu.plist");
        SoundManager.getInstance().playSound(10, true);
    }

    /**
     * Requests scene 3. This is the only callback here that changes scene before playing its
     * sound.
     */
    public void ccshowToPlay(Object sender) {
        StageManager.getInstance().changeScene(3);
        SoundManager.getInstance().playSound(7);
    }

    /**
     * Sends an ACTION_VIEW intent for GameContext.moreGameUrl, so Android picks the app that opens
     * the address. The intent is built even when no activity is available, but it is only started
     * when there is one.
     */
    public void ccsmoregame(Object sender) {
        SoundManager.getInstance().playSound(7);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(GameContext.moreGameUrl));
        if(org.cocos2d.e.c.e().b() != null){
            org.cocos2d.e.c.e().b().startActivity(intent);
        }
    }

    public void ccsoptions(Object sender) {
        SoundManager.getInstance().playSound(7);
        StageManager.getInstance().changeScene(4);
    }

    /**
     * Play and practice both request scene 5, so the two buttons behave the same.
     */
    public void ccsplay(Object sender) {
        SoundManager.getInstance().playSound(7);
        StageManager.getInstance().changeScene(5);
    }

    public void ccspractice(Object sender) {
        SoundManager.getInstance().playSound(7);
        StageManager.getInstance().changeScene(5);
    }

    /**
     * The RateRunnable built with this layer is posted to the activity's UI thread instead of
     * running on the calling thread.
     */
    public void ccsrateing(Object sender) {
        SoundManager.getInstance().playSound(7);
        if(org.cocos2d.e.c.e().b() != null){
            org.cocos2d.e.c.e().b().runOnUiThread(new RateRunnable(this));
        }
    }

    /**
     * Wraps a plain-text ACTION_SEND intent in a chooser titled with the activity's title, so the
     * user picks the app to share through. The subject and body are fixed strings.
     */
    public void ccsshare(Object sender) {
        SoundManager.getInstance().playSound(7);
        if(org.cocos2d.e.c.e().b() != null){
            Intent it = new Intent(Intent.ACTION_SEND);
            it.setType("text/plain");
            it.putExtra(Intent.EXTRA_SUBJECT, "CityMotoRace");
            it.putExtra(Intent.EXTRA_TEXT, " Hello, I found a charming game \"CityMotoRace\","
                    + " It is very funny and interesting. You can install it on android market link  \"https://market.android.com/details?id=racer.mymotox.city.game\"");
            org.cocos2d.e.c.e().b().startActivity(Intent.createChooser(it, org.cocos2d.e.c.e().b().getTitle()));
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        org.cocos2d.e.k.a().b("citymenu.plist");
        m.a().b("citymenu.png");
    }
}
