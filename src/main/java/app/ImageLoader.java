/*
 * Lazily creates one shared loader and fills its image fields from classpath resources. loadImage
 * decodes one resource, and loadImages calls it for the game-screen images in a fixed order.
 * Callers must run loadImages before reading those fields, as BugLayout does with bugSprite.
 */
package app;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Single shared holder of game images in public fields. Each field stays null until loadImages
 * sets it; the menu images below bugSprite are loaded by MenuCanvas, not here.
 */
public final class ImageLoader {

    public Image bgImage;
    public Image lifeImage;
    public Image lifeBgImage;
    public Image bugImage;
    public Image pauseUnselectedImage;
    public Image pauseSelectedImage;
    public Image scoreBoardImage;
    public Image gemsImage;
    public Image paperSaltImage;
    public Image powerBgSelectedImage;
    public Image powerBgUnselectedImage;
    public Image lockImage;
    /**
     * Set by the first getInstance call and kept for the life of the class.
     */
    private static ImageLoader instance;
    public Image lensImage;
    public Image slipperImage;
    public Image dynamiteImage;
    public Image bubble4Image;
    public Image bubble3Image;
    public Image powersSpriteImage;
    public Image fireSpriteImage;
    public Image bugSprite;
    public Image splashImage;
    public Image logoImage;
    public Image playSelectedImage;
    public Image playImage;
    public Image freeAppsImage;
    public Image exitImage;
    public Image backSelectedImage;
    public Image backImage;
    public Image optionsTitleImage;
    public Image optionRowSelectedImage;
    public Image optionRowImage;
    public Image buttonBgSelectedImage;
    public Image buttonBgImage;
    public Image sliderImage;
    public Image optionRopeImage;
    public Image ropeImage;
    public Image modeSelectionImage;
    public Image levelBgImage;
    public Image resetSelectedImage;
    public Image resetImage;
    public Image selectImage;
    public Image unselectImage;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        // The first call creates the instance, and later calls return that same object.
        if (instance == null) {
            AppUtil.log("Image loader object created");
            instance = new ImageLoader();
        }
        return instance;
    }

    // use to load image 
    public final Image loadImage(String path) throws IOException {
        // Paths starting with a slash, as every path here does, are resolved from the classpath
        // root.
        InputStream stream = getClass().getResourceAsStream(path);
        try {
            return (Image.createImage(stream));
        } finally {
            // Runs after createImage returns or throws, so the stream is closed either way.
            stream.close();
        }
    }

    // Load all images
    public final void loadImages() {
        // One try covers every load, so an IOException stops the sequence. Fields loaded before
        // the failure keep their images and the rest stay null.
        try {
            // score board part
            bgImage = loadImage("/gamescreen/bg.jpg");
            scoreBoardImage = loadImage("/gamescreen/score_board.png");
            lifeImage = loadImage("/gamescreen/life.png");
            lifeBgImage = loadImage("/gamescreen/life_bg.png");
            bugImage = loadImage("/gamescreen/bug.png");
            pauseSelectedImage = loadImage("/gamescreen/pause_se.png");
            pauseUnselectedImage = loadImage("/gamescreen/pause_unse.png");
            gemsImage = loadImage("/gamescreen/gems_sprite.png");
            paperSaltImage = loadImage("/gamescreen/papper_salt_sprite.png");
            powerBgSelectedImage = loadImage("/gamescreen/power_bg_se.png");
            powerBgUnselectedImage = loadImage("/gamescreen/power_bg_un.png");
            lockImage = loadImage("/gamescreen/lock.png");
            lensImage = loadImage("/gamescreen/powers/lens.png");
            slipperImage = loadImage("/gamescreen/powers/slipper.png");
            fireSpriteImage = loadImage("/gamescreen/powers/fire_sprite.png");
            dynamiteImage = loadImage("/gamescreen/powers/dynamiteIcon.png");
            bubble4Image = loadImage("/gamescreen/powers/bubble4.png");
            bubble3Image = loadImage("/gamescreen/powers/bubble3.png");
            powersSpriteImage = loadImage("/gamescreen/powers/powersSprite.png");
            // BugLayout cuts this sheet into 20 equal-width, full-height frames, four per bug
            // type.
            bugSprite = loadImage("/gamescreen/bug_sprite.png");
            System.out.println("Image Loaded Successfully in Game Canvas");
        } catch (IOException ex) {
            ex.printStackTrace();
            System.out.println("Exception in loading image in game canvas==" + ex);
        }
    }
}
