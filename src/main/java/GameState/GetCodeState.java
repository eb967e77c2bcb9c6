/*
 * Shows the player's secret code after the game. The constructor plays a clap, asks PlayerStats
 * for the code and replaces the inherited music with its own track. draw shows a greeting, the
 * code and a slowly fading-in prompt. Enter sets loadStatus to 1; the next draw paints a loading
 * screen and sets it to 2, and the following update switches to DOWHATWITHCODE, passing the music
 * on.
 */
package GameState;

import Audio.AudioPlayer;

import IO.PlayerStats;

import TileMap.Background;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class GetCodeState extends GameState {

    private Background bg;

    private AudioPlayer music;
    private HashMap<String, AudioPlayer> sfx;

    private BufferedImage[] portraits;

    /**
     * 0 shows the code, 1 draws the loading screen once, and 2 tells update to leave.
     */
    private int loadStatus = 0;
    private int index = 0;
    private int textOffset = 0;

    /**
     * Alpha of the continue prompt, raised in update.
     */
    private float opacity = 0;

    private Color titleColor;
    private Color textColor;

    private Font titleFont;
    private Font font;

    private String code;

    public GetCodeState(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio) {

        super(gsm, previousState, inheritedAudio);

        bg = new Background("/Backgrounds/lp_mid_loopable.gif", 1);
        bg.setVector(0.1, 0);

        titleColor = new Color(244, 212, 74);
        textColor = new Color(255, 255, 255);

        titleFont = new Font("Lucida Console", Font.PLAIN, 27);
        font = new Font("Lucida Console", Font.BOLD, 12);

        this.portraits = new BufferedImage[3];

        // All setup shares one try, so a throwing step skips every later one. For example, a null
        // inheritedAudio makes close throw before music is created, which leaves music null.
        try {

            for (int i = 0; i < portraits.length; i++) {
                portraits[i] = ImageIO.read(getClass().getResourceAsStream("/Sprites/Player/portraits" + i + ".gif"));
            }

            sfx = new HashMap<>();

            sfx.put("move", new AudioPlayer("/SFX/menu_move.mp3"));
            sfx.put("select", new AudioPlayer("/SFX/menu_select.mp3"));
            sfx.put("clap", new AudioPlayer("/SFX/clap.mp3"));

            sfx.get("clap").play();

            this.code = PlayerStats.createCode();

            inheritedAudio.close();

            music = new AudioPlayer("/Music/mtl_real_short.mp3");
            music.play();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void update() {
        bg.update();
        textOffset += 2;
        // Rises by 0.00035 per frame until it reaches 0.85, about 2429 frames from 0 (0.85 /
        // 0.00035 ≈ 2428.6).
        if (opacity < 0.85f)
            opacity += 0.00035f;
        if (loadStatus == 2) {
            System.out.println("should load now");
            // Falls back to the inherited audio when this state's own track was never created.
            if (music != null)
                gsm.setState(GameStateManager.DOWHATWITHCODE, GameStateManager.GETCODESTATE, music);
            else
                gsm.setState(GameStateManager.DOWHATWITHCODE, GameStateManager.GETCODESTATE, inheritedAudio);
        }
    }

    public void draw(Graphics2D g) {

        bg.draw(g);

        if (loadStatus == 0) {

            g.setFont(font);

            g.setColor(textColor);
            String congrats = "CONGRATULATIONS, " + PlayerStats.name + "!";
            g.drawString(congrats, Utils.center(congrats, g), 40);
            g.drawString("Your secret code:", Utils.center("Your secret code:", g), 70);

            g.setFont(titleFont);
            g.setColor(titleColor);

            g.drawString(code, Utils.center(code, g), 120);

            // Only the prompt is drawn translucent; the composite is reset to opaque right after
            // so the next frame's background is not faded.
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));

            g.setFont(font);
            g.setColor(textColor);

            g.drawString("PRESS ENTER TO CONTINUE...", Utils.center("PRESS ENTER TO CONTINUE...", font.getSize()), 220);

            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1));


        } else if (loadStatus == 1) {
            // Moving to 2 only after painting the loading screen makes it visible for at least one
            // frame before update builds the next state.
            Utils.drawLoadScreen(g);
            loadStatus = 2;
        }

    }

    private void select() {
        sfx.get("select").play();
        loadStatus = 1;
    }

    public void keyPressed(int k) {
        if (k == KeyEvent.VK_ENTER)
            select();
    }

    public void keyReleased(int k) {
    }
}
