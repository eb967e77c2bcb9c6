/*
 * Shared base for the game's level states: it holds the tile map, player, entity lists, music and
 * level timer, while concrete levels fill the lists through the abstract populate hooks and supply
 * their own update and draw. Each entity list is advanced by updating every element and removing
 * finished ones in place, with dead enemies and destroyed objects leaving an explosion behind. Key
 * presses are routed by mode (pause menu, finish dialogue, game-over dialogue or live play), and
 * Enter only sets loading through select. load then acts on whichever choice index the active mode
 * holds.
 */
package GameState;

import Audio.AudioPlayer;

import Entity.Banner;
import Entity.BlackNote;
import Entity.Collectable;
import Entity.Destroyable;
import Entity.Enemy;
import Entity.Explosion;
import Entity.HUD;
import Entity.Note;
import Entity.Player;
import Entity.Portal;
import Entity.Tutorial;

import IO.PlayerStats;
import IO.SavegameWriter;

import Main.Controls;
import Main.GamePanel;

import TileMap.Background;
import TileMap.TileMap;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

abstract public class LevelState extends GameState{
	
	/**
	 * Used as this level's own state id when restarting; levelIndex+1 is both the next state and
	 * the progress value saved on finishing.
	 */
	protected int levelIndex;
	/**
	 * paused is tested before finished and gameover in keyPressed and load, so an open pause menu
	 * takes priority over both dialogues.
	 */
	protected boolean paused;
	/**
	 * loading is set by select; loadNow is set once the loading screen has been drawn, and nothing
	 * in this class clears either flag.
	 */
	protected boolean loading;
	protected boolean loadNow;
	protected boolean finished;
	protected boolean gameover;
	
	String collectablesFile;
	String tilesFile;
	String mapFile;
		
	protected TileMap tileMap;
	protected HUD hud;
	
	protected AudioPlayer music;
	protected AudioPlayer deadMusic;
	protected Background[] backgrounds;
	/**
	 * Fade counter for drawMist, from 0 up to 127; respawnIfDead sets it back to 0.
	 */
	protected int mist = 0;
	
	protected Player player;
	
	protected ArrayList<Enemy> enemies;
	protected ArrayList<Explosion> explosions;
	protected ArrayList<Collectable> collectables;
	protected ArrayList<Destroyable> destroyables;
	protected ArrayList<Tutorial> tutorials;
	protected ArrayList<Banner> banners;
	protected ArrayList<Collectable> savePoints;

	protected Portal portal;
	/**
	 * Total read from the resource; it is not lowered when notes are collected and is drawn as the
	 * "/ n" part of the HUD.
	 */
	protected int numOfCollectables;
	/**
	 * Both levelDuration and startTime are in milliseconds.
	 */
	protected long levelDuration;
	protected long startTime;
	protected int playerNumber;
	protected Collectable note;
	
	protected String[] menuOptions = {"RESTART LEVEL", "GO TO MAIN MENU", "QUIT"};
	protected String[] gameoverOptions = {"TRY AGAIN", "GO TO MAIN MENU"};
	protected String[] finishOptions = {"GO TO NEXT LEVEL", "PLAY AGAIN", "GO TO MAIN MENU"};
	/**
	 * Each choice index is the position in its options array that load branches on.
	 */
	protected int menuChoice;
	protected int finishChoice, gameoverChoice;

	
	public LevelState(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio){
		super(gsm, previousState, inheritedAudio);
		deadMusic = new AudioPlayer("/SFX/fx_europa_ending.mp3");
		// The timer starts when the state is constructed, not when setUpMusic runs. nanoTime
		// values are only compared with each other, which is all a monotonic clock supports.
		startTime = System.nanoTime()/1000000;
	}
	
	// The resource starts with the number of entries, followed by one "x y" line per collectable.
	protected void populateCollectables(String source){
		// The list is replaced rather than appended to, so a repeat call discards earlier
		// collectables.
		collectables = new ArrayList<Collectable>();
			System.out.println("stunde der wahrheit:");
			System.out.println(tileMap==null);

		int n;
		String delims = "\\s+";
		try(InputStream in = getClass().getResourceAsStream(source);
				BufferedReader br = new BufferedReader(new InputStreamReader(in))){
			n = Integer.parseInt(br.readLine());
			String line;
			String[] tokens;
			for (int i = 0; i<n; i++){
				line = br.readLine();
				tokens = line.split(delims);
				System.out.println("current line: "+line);
				Collectable c =new Note(tileMap,-1);
				
				// A line "100 200" places the note at (115, 215).
				c.setPosition(Integer.parseInt(tokens[0])+15, Integer.parseInt(tokens[1])+15);
				collectables.add(c);
			}
			// If a line fails to parse, the exception is caught below, the list keeps the entries
			// added so far, and numOfCollectables keeps its previous value.
			numOfCollectables=collectables.size();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Same resource format as the overload above, but each entry becomes a BlackNote.
	 */
	protected void populateCollectables(String source, boolean color){
		collectables = new ArrayList<Collectable>();

		int n;
		String delims = "\\s+";
		try(InputStream in = getClass().getResourceAsStream(source);
				BufferedReader br = new BufferedReader(new InputStreamReader(in))){
			n = Integer.parseInt(br.readLine());
			String line;
			String[] tokens;
			for (int i = 0; i<n; i++){
				line = br.readLine();
				tokens = line.split(delims);
				System.out.println("current line: "+line);
				Collectable c =new BlackNote(tileMap,-1);
				
				c.setPosition(Integer.parseInt(tokens[0])+15, Integer.parseInt(tokens[1])+15);
				collectables.add(c);
			}
			numOfCollectables=collectables.size();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public abstract void populateEnemies();
	public abstract void populateCollectables();
	public abstract void populateSavePoints();
	public abstract void populateDestroyables();
	public abstract void populateTutorials();
	public abstract void populateBanners();
	public abstract void populatePortal();

	
	public abstract void populateHealthPoints();
	
	public void setUpMusic(int currentState, int previousState, String source){
		music = new AudioPlayer(source);
		closeInheritedAudio();
		// 7 * 60 * 1000 = 420000 ms, a seven-minute limit. Inherited audio is closed before the
		// new track starts.
		levelDuration = 7*60*1000;
		music.play();
	}
	
	public void checkIfOutOfTime(){
		// Time is up once the current millisecond count passes startTime + 420000. The finished
		// check stops a completed level from switching to game over.
		if(startTime+levelDuration<System.nanoTime()/1000000&&!finished){
			gameover=true;
			paused=false;
			music.close();
			deadMusic.play();
		}
	}
	public abstract void gameOver();
	
	
	/**
	 * Restarts the track when its position reaches its length, giving a loop. With no level music
	 * set, the inherited audio is looped instead.
	 */
	public void updateMusic(){
		if (music!=null){
			if(music.getPosition()>=music.getLength()){
				music.play();
			}
		}else{
			if(inheritedAudio.getPosition()>=inheritedAudio.getLength()){
				inheritedAudio.play();
			}
		}
	}
	public void updatePlayer(){
		player.update();
	}
	public void updateMap(){
		// Centers the camera on the player: a player at x = 500 gives a map offset of WIDTH/2 -
		// 500.
		tileMap.setPosition(GamePanel.WIDTH/2 - player.getx(), GamePanel.HEIGHT/2 - player.gety());
	}
	public void updateEnemies(){
		// Attacks are resolved before the loop, so an enemy killed this frame is removed in the
		// same pass.
		player.checkAttack(enemies);
		
		for(int i = 0; i<enemies.size(); i++){
			Enemy e = enemies.get(i);
			e.update();
			
			if(e.isDead()){
				enemies.remove(i);
				// Stepping i back keeps the element that shifted into slot i from being skipped.
				i--;
				explosions.add(new Explosion(e.getx(), e.gety()));
			}
		
			else if(Math.abs(e.getx()-player.getx())<e.getAttackDistance()&&Math.abs(e.gety()-player.gety())<e.getAttackDistance()){
				e.setAttacking();
			}
		}
	}
	public void updateCollectables(){
		player.checkCollect(collectables);
		
		for(int i = 0; i<collectables.size(); i++){
			collectables.get(i).update();
			if(collectables.get(i).shouldRemove()){
				collectables.remove(i);
				i--;
				
			}
		}
	}
	
	public void updateSavepoints(){
		player.checkCollect(savePoints);
		
		for(int i = 0; i<savePoints.size(); i++){
			savePoints.get(i).update();
			if(savePoints.get(i).shouldRemove()){
				savePoints.remove(i);
				i--;
				
			}
		}
		// Refills the save points and then acknowledges the request, so the refill runs once per
		// request.
		if(player.shouldResetSavepoints()){
			savePoints.clear();
			populateSavePoints();
			player.savePointsResetDone();
		}
	}
	
	public void updateDestroyables(){
		player.checkDestroyables(destroyables);
		for(int i = 0; i<destroyables.size(); i++){
			Destroyable d = destroyables.get(i);
			d.update();
			if(d.shouldRemove()){
				destroyables.remove(i);
				i--;
				explosions.add(new Explosion(d.getx(), d.gety()));
			}
		}
	}
	public void updateExplosions(){
		for(int i = 0; i<explosions.size(); i++){
			explosions.get(i).update();
			if(explosions.get(i).shouldRemove()){
				explosions.remove(i);
				i--;
			}
		}
	}
	public void respawnIfDead(){
		if(player.isDead()){
			System.out.println("dead");
			// Restarts the fade-in and repopulates enemies and save points before the player is
			// renewed and respawned.
			mist=0;
			populateEnemies();
			populateSavePoints();
			player.renew();
			player.respawn();
			
		}
	}
	public void updateBanners(){
		for(int i = 0; i<banners.size(); i++){
			banners.get(i).update();
		}

	}
	
	public abstract void update();
	
	public void clearScreen(Graphics2D g){
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, GamePanel.WIDTH, GamePanel.HEIGHT);
	}
	public void drawLoadingScreen(Graphics2D g){
		Utils.drawLoadScreen(g); 
		// Marks that the loading screen has been shown at least once.
		loadNow = true;
	}
	/**
	 * Branches on the same mode priority as keyPressed and hands the current music to the next
	 * state as its inherited audio.
	 */
	public void load(){
		if(paused){
			if(menuChoice==0){
				gsm.setState(levelIndex, levelIndex, music);
			}else if(menuChoice==1){
				gsm.setState(GameStateManager.MENUSTATE, levelIndex, music);
			}else if(menuChoice==2){
				// Ends the whole JVM without a state change.
				System.exit(0);
			}
		}else if(finished){
			// Progress only ever rises: finishing level 3 with progress 2 sets it to 4 and writes
			// a savegame, while replaying an earlier level writes nothing.
			if(PlayerStats.progress<levelIndex+1){
				PlayerStats.progress=levelIndex+1;
				try{
					new SavegameWriter(levelIndex+1);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			if(finishChoice==0){
				gsm.setState(levelIndex+1, levelIndex, music);
			}else if(finishChoice==1){
				gsm.setState(levelIndex, levelIndex, music);
			}else if(finishChoice==2){
				gsm.setState(GameStateManager.MENUSTATE, levelIndex, music);
			}
		}else if(gameover){
			if(gameoverChoice==0){
				gsm.setState(levelIndex, levelIndex, music);
			}else if(gameoverChoice==1){
				gsm.setState(GameStateManager.MENUSTATE, levelIndex, music);
			}
		}
	}
	public void drawBackgrounds(Graphics2D g){
		for(Background b: backgrounds){
			b.draw(g);
		}
	}
	public void drawTileMap(Graphics2D g){
		tileMap.draw(g);
	}
	public void drawPlayer(Graphics2D g){
		player.draw(g);
	}
	public void drawEnemies(Graphics2D g){
		for(int i = 0; i<enemies.size(); i++){
			enemies.get(i).draw(g);
		}
	}
	public void drawCollectables(Graphics2D g){
		for(int i = 0; i<collectables.size(); i++){
			collectables.get(i).draw(g);
		}
	}
	public void drawDestroyables(Graphics2D g){
		for(int i = 0; i<destroyables.size(); i++){
			destroyables.get(i).draw(g);
		}
	}
	public void drawSavepoints(Graphics2D g){
		for(int i = 0; i<savePoints.size(); i++){
			savePoints.get(i).draw(g);
		}
	}
	public void drawExplosions(Graphics2D g){
		for(int i = 0; i<explosions.size(); i++){
			// Explosions were created at world coordinates, so each one gets the current map
			// offset before every draw.
			explosions.get(i).setMapPosition((int)tileMap.getx(), (int)tileMap.gety());
			explosions.get(i).draw(g);
		}
	}
	public void drawHUD(Graphics2D g){
		hud.draw(g);
		g.setFont(new Font("Lucida Console", Font.PLAIN, 10));
		g.setColor(Color.WHITE);
		// Draws only the total; the count collected is left to the HUD itself.
		g.drawString("/ "+numOfCollectables, 45, 45);

	}
	public void drawTime(Graphics2D g){
		if(!player.isDying()&&!finished&&!gameover){
			g.setFont(new Font("Lucida Console", Font.PLAIN, 10));
			// White while more than 30 s remain, red after that.
			if(startTime+levelDuration>System.nanoTime()/1000000+30*1000){
				g.setColor(Color.WHITE);
			}else{
				g.setColor(Color.RED);
			}
			// 95400 ms left becomes 95 s, printed as "1:35"; 5 s left prints "0:05" because of the
			// zero padding.
			long currTime = startTime+levelDuration-(System.nanoTime()/1000000);
			currTime/=1000;
			StringBuilder s = new StringBuilder();
			s.append(currTime/60+":");
			long secs = currTime%60;
			if(secs<10) s.append("0"+secs);
			else s.append(secs);
			g.drawString(s.toString(), GamePanel.WIDTH -30, 16);
			
		}
	}
	public void drawName(Graphics2D g){

	}
	/**
	 * Prints the player's raw coordinates at a fixed spot near the top of the screen.
	 */
	public void drawCoordinates(Graphics2D g){
		g.setFont(Utils.font);
		g.setColor(new Color(200, 200, 200));
		
		String s = "x: "+player.getx();
		g.drawString(s, 260, 10);
		s = "y: "+player.gety();
		g.drawString(s, 260, 25);
		
	}
	public void drawUserName(Graphics2D g){
		Utils.drawUserName(g);
	}
	
	public void drawBanners(Graphics2D g){
		for (Banner b: banners){
			b.draw(g);
		}
	}
	public void drawTutorials(Graphics2D g){
		for(Tutorial t: tutorials){
			t.draw(g);
		}
	}
	public void drawMenu(Graphics2D g){
		// Translucent panel (alpha 190) inset 25 px on every side, with an outline in the
		// highlight color.
		g.setColor(new Color(40, 40, 40, 190));
		g.fillRect(25, 25, GamePanel.WIDTH-50, GamePanel.HEIGHT-50);
		g.setColor(new Color(244,212,74));
		g.drawRect(25, 25, GamePanel.WIDTH-50, GamePanel.HEIGHT-50);
		g.setFont(Utils.font);
		for(int i = 0; i<menuOptions.length; i++){
			if(i==menuChoice){
				g.setColor(new Color(244,212,74));
			}else{
				g.setColor(new Color(255, 255, 255));
			}
			// Rows sit 30 px apart from y = 70, and the selected row uses the highlight color.
			g.drawString(menuOptions[i], Utils.center(menuOptions[i], g), 70+i*30);
		}

	}
	
	public void drawFinishDialogue(Graphics2D g){
		g.setColor(new Color(40, 40, 40, 190));
		g.fillRect(25, 25, GamePanel.WIDTH-50, GamePanel.HEIGHT-50);
		g.setColor(new Color(244,212,74));
		g.drawRect(25, 25, GamePanel.WIDTH-50, GamePanel.HEIGHT-50);
		g.setFont(Utils.titleFont);
		g.drawString("CONGRATULATIONS!", Utils.center("CONGRATULATIONS!", g), 70);
		g.setFont(Utils.font);
		for(int i = 0; i<finishOptions.length; i++){
			if(i==finishChoice){
				g.setColor(new Color(244,212,74));
			}else{
				g.setColor(new Color(255, 255, 255));
			}
			// Rows start at 100 to leave room for the title drawn at 70.
			g.drawString(finishOptions[i], Utils.center(finishOptions[i], g), 100+i*30);
		}
	}
	
	public void drawGameoverDialogue(Graphics2D g){
		g.setColor(new Color(40, 40, 40, 190));
		g.fillRect(25, 25, GamePanel.WIDTH-50, GamePanel.HEIGHT-50);
		g.setColor(new Color(244,212,74));
		g.drawRect(25, 25, GamePanel.WIDTH-50, GamePanel.HEIGHT-50);
		g.setFont(Utils.titleFont);
		g.drawString("TIME OVER!", Utils.center("TIME OVER!", g), 70);
		g.setFont(Utils.font);
		for(int i = 0; i<gameoverOptions.length; i++){
			if(i==gameoverChoice){
				g.setColor(new Color(244,212,74));
			}else{
				g.setColor(new Color(255, 255, 255));
			}
			g.drawString(gameoverOptions[i], Utils.center(gameoverOptions[i], g), 100+i*30);
		}
	}
	public void drawMist(Graphics2D g){
		// Each call raises mist by one and draws black at alpha 255 - 2*mist: 253 on the first
		// frame, 1 at mist 127, after which nothing is drawn.
		if(mist<127){
			mist++;
			g.setColor(new Color(0,0,0, 255-2*mist));
			g.fillRect(0, 0, GamePanel.WIDTH, GamePanel.HEIGHT);
		}
	}
	
	
	public abstract void draw(Graphics2D g);
	
	/**
	 * In every menu mode Up and Down wrap around the option list. Escape only closes the pause
	 * menu; the dialogues have no way back to play.
	 */
	public void keyPressed(int k){
		if(paused){
			if(k==KeyEvent.VK_UP){
				menuChoice--;
				if(menuChoice<0){
					menuChoice=menuOptions.length-1;
				}
			}else if(k==KeyEvent.VK_DOWN){
				menuChoice++;
				if(menuChoice>menuOptions.length-1){
					menuChoice=0;
				}
			}else if(k==KeyEvent.VK_ESCAPE){
				paused = false;
			}else if(k==KeyEvent.VK_ENTER){
				select();
			}
		}
		else if(finished){
			if(k==KeyEvent.VK_UP){
				finishChoice--;
				if(finishChoice<0){
					finishChoice=finishOptions.length-1;
				}
			}else if(k==KeyEvent.VK_DOWN){
				finishChoice++;
				if(finishChoice>finishOptions.length-1){
					finishChoice=0;
				}
			}else if(k==KeyEvent.VK_ENTER){
				select();
			}
		}else if(gameover){
			if(k==KeyEvent.VK_UP){
				gameoverChoice--;
				if(gameoverChoice<0){
					gameoverChoice=gameoverOptions.length-1;
				}
			}else if(k==KeyEvent.VK_DOWN){
				gameoverChoice++;
				if(gameoverChoice>gameoverOptions.length-1){
					gameoverChoice=0;
				}
			}else if(k==KeyEvent.VK_ENTER){
				select();
			}
		
		}else if(!player.isDying()){
			if(k==KeyEvent.VK_ESCAPE) paused = true;
			if(k==Controls.getLeft())player.setLeft(true);
			if(k==Controls.getRight())player.setRight(true);
			if(k==Controls.getDown())player.setDown(true);
			// The jump key starts a glide while falling and a jump otherwise.
			if(k==Controls.getJump())if(player.isFalling()){player.setGliding(true);}else{player.setJumping(true);}
			if(k==Controls.getHit())player.setScratching();
			if(k==Controls.getVinyl())player.setFiring();
			if(k==Controls.getRun())player.setRunning(true);
		}
	}
	
	/**
	 * Releases are handled in every mode, so keys held when a menu opens are still cleared on the
	 * player.
	 */
	public void keyReleased(int k){
		if(k==Controls.getLeft())player.setLeft(false);
		if(k==Controls.getRight())player.setRight(false);
		if(k==Controls.getDown())player.setDown(false);
		if(k==Controls.getHit())player.setDown(false);
		if(k==Controls.getJump()){player.setJumping(false);player.setGliding(false);}
		if(k==Controls.getRun())player.setRunning(false);
	}
	
	/**
	 * Only flags the selection; load carries out the state change.
	 */
	public void select(){
		loading = true;
	}
	

}
