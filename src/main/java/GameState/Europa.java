/*
 * Runs the final side-scrolling level. The constructor builds the map, two backgrounds, the chosen
 * character, enemies, stamps and a save point. After that, update advances everything each frame
 * and draw paints it in layers. Play splits on the player's x position: before 6500 the fixed
 * water Frontex chase and shoot, and past it the night background gives way to the sunset one
 * while Frontex and crates spawn at random in a strip ahead. The level is won at 160 points, and
 * timing, music, respawn and collectables come from the inherited LevelStateEU helpers that update
 * calls.
 */
package GameState;

import Audio.AudioPlayer;

import Entity.BlackBoxEU;
import Entity.Bullet;
import Entity.Collectable;
import Entity.Enemies.Frontex;
import Entity.Enemies.Stamp;
import Entity.Explosion;
import Entity.HUD;
import Entity.HannesEuropa;
import Entity.HealthPoint;
import Entity.HeinzEuropa;
import Entity.SavePoint;
import Entity.YassinEuropa;

import IO.PlayerStats;

import Main.GamePanel;

import TileMap.Background;
import TileMap.TileMapRunLevel;

import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Random;

public class Europa extends LevelStateEU {

    /**
     * Shared by both phases' Frontex; a shooter only fires into an empty list, so at most one
     * bullet is in flight at a time.
     */
    private ArrayList<Bullet> bullets;
    private ArrayList<BlackBoxEU> crates;
    private ArrayList<Frontex> frontex;
    /**
     * Phase-two Frontex created by populateRandomFrontex, never more than two at once.
     */
    private ArrayList<Frontex> randomFrontex;
    private ArrayList<Stamp> stamps;

    private Background bg;
    private Background bg2;

    /**
     * Set once the player passes x 6500 and never cleared in update, so the level does not switch
     * back to phase one.
     */
    private boolean phase2;

    private AudioPlayer bulletSFX;

    private long levelDuration;
    private long startTime;

    private int playerNumber;

    /**
     * Running background scroll, lowered every frame in update so the background drifts even while
     * the player stands still.
     */
    private double bgOffset = 0;

    /**
     * The order of steps matters: the map must exist before the player and entities that take it,
     * and each list must be created before its populate method fills it, e.g. stamps before
     * populateStamps.
     */
    public Europa(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio) {
        super(gsm, previousState, inheritedAudio);
        this.levelIndex = GameStateManager.LEVEL10STATE;

        this.playerNumber = PlayerStats.character;

        tileMap = new TileMapRunLevel(30);
        tileMap.loadTiles("/Tilesets/tiles_europa_night.gif");
        tileMap.loadMap("/Maps/europa_3.map");
        tileMap.setPosition(0, 0);
        tileMap.setTween(0.07);

        bg = new Background("/Backgrounds/metropolis_wasser_bgr_fit_night.gif", 1);
        bg2 = new Background("/Backgrounds/metropolis_wasser_bgr_fit_sunset.gif", 1);
        bg.setVector(-0.5, 0);
        bg2.setVector(-0.5, 0);

        playerNumber = PlayerStats.character;

        // Only the values 0, 1 and 2 are handled, each choosing one of three player variants.
        if (PlayerStats.character == 0) {
            player = new YassinEuropa(tileMap);
        } else if (PlayerStats.character == 1) {
            player = new HeinzEuropa(tileMap);
        } else if (PlayerStats.character == 2) {
            player = new HannesEuropa(tileMap);
        }

        // The map's player coordinates serve as current, start and respawn position.
        player.setPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
        player.setStartPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
        player.setRespawnPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
        hud = new HUD(player);

        populateCollectables();
        // The count that populateCollectables leaves in numOfCollectables is kept as
        // numOfRegularCollectables, and the win target is then fixed at 160 points.
        numOfRegularCollectables = numOfCollectables;
        numOfCollectables = 160;

        randomFrontex = new ArrayList<>();
        crates = new ArrayList<>();
        explosions = new ArrayList<>();
        bullets = new ArrayList<>();
        stamps = new ArrayList<>();

        populateFrontex();
        populateStamps();
        populateEnemies();
        populateHealthPoints();
        populatePortal();
        populateDestroyables();
        populateTutorials();
        populateBanners();
        populateSavePoints();

        setUpMusic(GameStateManager.LEVEL10STATE, previousState, "/Music/10-europa-8bit2.mp3");
        bulletSFX = new AudioPlayer("/SFX/bullet.mp3");

    }

    public void populateStamps() {
        stamps.add(new Stamp(tileMap, 1240, 335, 60, 0.7));
        stamps.add(new Stamp(tileMap, 4140, 485, 90, 0.7));
        stamps.add(new Stamp(tileMap, 6990, 330, 90, 1));
        stamps.add(new Stamp(tileMap, 6930, 330, 90, 1));
        stamps.add(new Stamp(tileMap, 4500, 485, 90, 1.2));
        stamps.add(new Stamp(tileMap, 4380, 485, 90, 1));
        stamps.add(new Stamp(tileMap, 4260, 485, 90, 1));
    }

    public void populateFrontex() {
        // wasser frontex
        frontex = new ArrayList<>();

        // Four fixed spawn points for the phase-one Frontex, e.g. (150, 200) near the level start.
        Point[] points = new Point[]{
                new Point(150, 200),
                new Point(1100, 320),
                new Point(655, 610),
                new Point(2000, 330)
        };

        for (int i = 0; i < points.length; i++) {
            Frontex f = new Frontex(tileMap);
            f.setPosition(points[i].x, points[i].y);
            frontex.add(f);
        }
    }

    /**
     * Called every phase-two frame. While fewer than two exist, it adds one with a 1 in 600 chance
     * per call, about once every 600 frames, at y 50 and x 6460 to 6999, since nextInt(540) gives
     * 0 to 539.
     */
    public void populateRandomFrontex() {
        if (randomFrontex.size() >= 2)
            return;
        Random random = new Random();
        int r = random.nextInt(600);
        if (r != 10)
            return;
        int r2 = random.nextInt(540) + 6460;
        Frontex f = new Frontex(tileMap);
        f.setPosition(r2, 50);
        randomFrontex.add(f);
    }

    public void populateCollectables() {
        super.populateCollectables("/Maps/europa_3.item");
    }

    public void populateEnemies() {

    }

    /**
     * Works like populateRandomFrontex, but a crate is added only while size is 0 or 1, so at most
     * two exist. The chance is 1 in 100 per frame, and crates start at y 0 and x 6460 to 6999.
     */
    public void populateCrates() {
        if (crates.size() > 1)
            return;
        Random random = new Random();
        int r = random.nextInt(100);
        if (r != 10)
            return;
        BlackBoxEU f = new BlackBoxEU(tileMap, false, player, collectables);
        int rx = random.nextInt(540) + 6460;
        f.setPosition(rx, 0);
        crates.add(f);
    }

    public void populateDestroyables() {

    }

    public void gameOver() {

    }

    public void populateTutorials() {
        tutorials = new ArrayList<>();
    }

    public void populateBanners() {

    }

    /**
     * The only save point sits at x 6400, just before the phase switch at 6500 and the random
     * spawn strip starting at 6460.
     */
    public void populateSavePoints() {
        savePoints = new ArrayList<>();
        SavePoint sp = new SavePoint(tileMap);
        sp.setPosition(6400, 50);
        savePoints.add(sp);

    }

    public void populateHealthPoints() {

    }

    public void populatePortal() {

    }

    public void update() {

        // A pending load runs before the pause check, so it happens even while paused.
        if (loadNow)
            load();

        // While paused, finished or game over, nothing in the world moves; draw still shows the
        // matching overlay.
        if (paused || finished || gameover) {
            return;
        }

        // Reaching the 160-point target closes the level music and plays deadMusic, and the
        // finished flag stops all later updates.
        if (player.getPoints() >= numOfCollectables) {
            finished = true;
            music.close();
            deadMusic.play();
        }

        // Restarts the track once its position reaches its length, so the music loops.
        if (music.getPosition() >= music.getLength()) {
            music.play();
        }

        if (player.getx() > 6500)
            phase2 = true;

        // A bullet that touches the player is marked hit and deals its damage; it leaves the list
        // only once shouldRemove reports true.
        for (int i = 0; i < bullets.size(); i++) {
            Bullet b = bullets.get(i);
            b.update();
            if (b.shouldRemove()) {
                bullets.remove(i);
            } else if (b.intersects(player)) {
                b.setHit();
                player.hit(b.getDamage());
            }
        }

        // Uses last frame's dx, since player.update comes next. With dx 2 the offset drops by 1 +
        // 0.6 = 1.6 per frame, and with dx 0 it still drops by 1.
        bgOffset -= 1 + 0.3 * player.getDX();
        player.update();
        // Centres the camera by shifting the map by half the panel size minus the player's
        // position.
        tileMap.setPosition(GamePanel.WIDTH / 2 - player.getx(), GamePanel.HEIGHT / 2 - player.gety());

        // player on frontex collision
        player.checkFrontex(frontex);
        player.checkFrontex(randomFrontex);
        player.checkCrates(crates);
        player.checkStamps(stamps);

        super.checkIfOutOfTime();
        super.updateMusic();
        super.respawnIfDead();
        super.updateCollectables();
        super.updateSavepoints();

        for (Stamp s : stamps) {
            s.update();
        }
        player.checkStamps(stamps);
        super.updateExplosions();

        if (!phase2) {
            // Background x is half the map offset for parallax, plus the accumulated drift.
            bg.setPosition(tileMap.getx() / 2.0 + bgOffset, 0);

            // Each Frontex turns toward the player by comparing x positions. A dead one leaves a
            // HealthPoint and an explosion at its spot, and i-- keeps the element that slides into
            // index i from being skipped.
            for (int i = 0; i < frontex.size(); i++) {
                Frontex f = frontex.get(i);
                f.update();
                if (f.getx() < player.getx()) {
                    f.setRight(true);
                    f.setLeft(false);
                } else {
                    f.setLeft(true);
                    f.setRight(false);
                }
                if (f.isDead()) {
                    Collectable h = new HealthPoint(tileMap);
                    h.setPosition(f.getx(), f.gety());
                    collectables.add(h);
                    frontex.remove(i);
                    i--;
                    explosions.add(new Explosion(f.getx(), f.gety()));
                } else {
                    // A live Frontex within 80 pixels of the player horizontally starts attacking.
                    if (Math.abs(f.getx() - player.getx()) < 80) {
                        f.setAttacking();
                    }
                }
            }

            // Firing runs in a separate pass. The shooting flag is cleared only when a bullet is
            // actually created, so a shooter blocked by a bullet in flight tries again on later
            // frames. The sound plays only while the shooter is on screen.
            for (int i = 0; i < frontex.size(); i++) {
                Frontex f = frontex.get(i);
                if (f.isShooting()) {
                    if (bullets.size() == 0) {
                        if (!(f.notOnScreen())) {
                            bulletSFX.play();
                        }
                        Bullet b = new Bullet(tileMap, f.facingRight());
                        b.setPosition(f.getx(), f.gety());
                        bullets.add(b);
                        f.setShooting(false);
                    }
                }
            }
        } else {
            // Phase two repeats the phase-one logic on randomFrontex and adds crates. The fixed
            // frontex are no longer updated here but are still drawn.
            bg2.setPosition(tileMap.getx() / 2.0 + bgOffset, 0);

            populateRandomFrontex();
            populateCrates();

            for (int i = 0; i < randomFrontex.size(); i++) {
                Frontex f = randomFrontex.get(i);
                f.update();
                if (f.getx() < player.getx()) {
                    f.setRight(true);
                    f.setLeft(false);
                } else {
                    f.setLeft(true);
                    f.setRight(false);
                }
                if (f.isDead()) {
                    Collectable h = new HealthPoint(tileMap);
                    h.setPosition(f.getx(), f.gety());
                    collectables.add(h);
                    randomFrontex.remove(i);
                    i--;
                    explosions.add(new Explosion(f.getx(), f.gety()));
                } else {
                    if (Math.abs(f.getx() - player.getx()) < 80) {
                        f.setAttacking();
                    }
                }
            }

            for (int i = 0; i < randomFrontex.size(); i++) {
                Frontex f = randomFrontex.get(i);
                if (f.isShooting()) {
                    if (bullets.size() == 0) {
                        if (!(f.notOnScreen())) {
                            bulletSFX.play();
                        }
                        Bullet b = new Bullet(tileMap, f.facingRight());
                        b.setPosition(f.getx(), f.gety());
                        bullets.add(b);
                        f.setShooting(false);
                    }
                }
            }

            // A crate that shouldRemove reports is dropped, with i-- as above. A crate touching
            // the player costs 1 hit point unless destroyed() already reports it destroyed.
            for (int i = 0; i < crates.size(); i++) {
                BlackBoxEU box = crates.get(i);
                box.update();
                if (box.shouldRemove()) {
                    crates.remove(i);
                    i--;
                } else if (box.intersects(player) && !box.destroyed()) {
                    player.hit(1);
                    box.setHit();
                }
            }

        }

    }

    /**
     * Painted back to front, so later calls cover earlier ones: background, map, player, enemies,
     * bullets, collectables, crates, stamps, effects, HUD and texts, then dialogs.
     */
    public void draw(Graphics2D g) {

        super.clearScreen(g);

        // Uses the same phase2 switch as update to pick the night or sunset background.
        if (!phase2)
            bg.draw(g);
        else
            bg2.draw(g);

        super.drawTileMap(g);
        super.drawPlayer(g);
        for (int i = 0; i < frontex.size(); i++)
            frontex.get(i).draw(g);
        for (int i = 0; i < randomFrontex.size(); i++)
            randomFrontex.get(i).draw(g);

        for (Bullet b : bullets)
            b.draw(g);

        super.drawCollectables(g);

        for (BlackBoxEU f : crates)
            f.draw(g);
        for (Stamp s : stamps)
            s.draw(g);

        super.drawExplosions(g);
        super.drawHUD(g);
        super.drawSavepoints(g);
        super.drawTime(g);
        Utils.drawUserName(g);

        // Overlays come last so they cover the scene; each flag draws its own, so more than one
        // can appear together.
        if (paused)
            super.drawMenu(g);
        if (gameover)
            super.drawGameoverDialogue(g);
        if (finished)
            super.drawFinishDialogue(g);
        if (loading)
            super.drawLoadingScreen(g);
    }
}
