/*
 * Groups the panda's body sprite with its ears, eyes, mouth, paw and items. It adds them to the
 * scene in a fixed order and passes per-frame updates on to the animated parts.
 */
package com.brimero.pandagllite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Body {
    private final int BODY_COUNT = 1;
    private Globals globals = Globals.getInst();
    private Utils utils = Utils.getInst();
    Sprite[] spriteBody;
    Ears ears;
    Eyes eyes;
    Mouth mouth;
    Paw paw;
    Items items;

    public Body() {
        spriteBody = new Sprite[BODY_COUNT];
        ears = new Ears();
        eyes = new Eyes();
        mouth = new Mouth();
        paw = new Paw();
        items = new Items();
    }

    /**
     * Ears and eyes are added before the body and the rest after it. Ears attach to mMidleLayer1
     * and the body to mMidleLayer2.
     */
    public void addToScene(VertexBufferObjectManager pVbom) {
        ears.addToScene(pVbom);
        eyes.addToScene(pVbom);
        spriteBody[0] = utils.makeDitheredSprite(251, 296, globals.mTexRegionList0.get(4), pVbom);
        // The body is scaled by 1.19 through Utils after being placed at 251, 296.
        utils.resizeSpriteSize(spriteBody[0], 1.19f);
        globals.mMidleLayer2.attachChild(spriteBody[0]);
        mouth.addToScene(pVbom);
        paw.addToScene(pVbom);
        items.addToScene(pVbom);
    }

    public void set() {
        items.set();
    }

    public void setByScreenOrientation() {
    }

    /**
     * Items receive only set() and no per-frame update.
     */
    public void update() {
        ears.update();
        eyes.update();
        paw.update();
        mouth.update();
    }
}
