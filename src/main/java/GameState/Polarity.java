/*
 * Builds and runs the polarity level: a tile map, two scrolling backgrounds, the chosen player
 * character, Flatron enemies, collectables, a save point and a tutorial hint. The constructor
 * fills the level's lists in an order that matters, because populateCollectables replaces the
 * collectables list and records how many notes were read, while the health points and portal are
 * appended afterwards and so are left out of that count. Each update adds background drift and
 * then calls the shared LevelState steps. The level counts as finished once the player's points
 * reach the note count.
 */
package GameState;

import Audio.AudioPlayer;

import Entity.Collectable;
import Entity.Enemies.Flatron;
import Entity.HUD;
import Entity.Hannes;
import Entity.HealthPoint;
import Entity.Heinz;
import Entity.Note;
import Entity.Portal;
import Entity.SavePoint;
import Entity.Tutorial;
import Entity.Yassin;

import IO.PlayerStats;

import Main.Controls;

import TileMap.Background;
import TileMap.TileMap;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Polarity extends LevelState{
	
	
	//backgrounds
		private double bgOffset = 0;
		private double fancyOffset = 0;
	
		public Polarity(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio){
		super(gsm, previousState, inheritedAudio);
			// Identifies this level to the shared LevelState code; the same constant is used for
			// the music setup and as the previous state passed on game over.
			levelIndex = GameStateManager.LEVEL7STATE;
			//map
			tileMap = new TileMap(30);
			tileMap.loadTiles("/Tilesets/tiles_polarity.gif");
			tileMap.loadMap("/Maps/polarity_3.map");
			tileMap.setPosition(0, 0);
			// The tween factor sets how quickly the camera eases toward its target on each update.
			tileMap.setTween(0.07);
			
			//backgrounds
			backgrounds = new Background[2];
			backgrounds[0] = new Background("/Backgrounds/bgr_polarity_wein_lava.gif",1);
			backgrounds[0].setVector(-0.1,0);
			backgrounds[1] = new Background("/Backgrounds/bgr_polarity_fancystuff.gif", 1);
			backgrounds[1].setVector(0,-0);
			
			playerNumber = PlayerStats.character;
			
			
			//player
			if(PlayerStats.character == 0){
				player = new Yassin(tileMap);
			}
			else if(PlayerStats.character == 1){
				player =  new Heinz(tileMap);
			}
			else if(PlayerStats.character == 2){
				player =  new Hannes(tileMap);
			}
			// Start, current and respawn positions all begin at the spawn point stored in the map.
			player.setPosition(tileMap.getPlayerX(),tileMap.getPlayerY());
			player.setStartPosition(tileMap.getPlayerX(),tileMap.getPlayerY());
			player.setRespawnPosition(tileMap.getPlayerX(),tileMap.getPlayerY());
			hud = new HUD(player);
			
			collectables = new ArrayList<Collectable>();
			populateCollectables();
			
			explosions = new ArrayList<>();
			
			//populate arraylists
			populateEnemies();
			// This call builds a fresh list again, so the health points and portal must be added
			// after it or they would be discarded.
			populateCollectables();
			populateHealthPoints();
			populatePortal();
			populateTutorials();
			populateSavePoints();
			
			
			
			//sfx
			setUpMusic(GameStateManager.LEVEL7STATE, previousState, "/Music/07-polarity-8bit2.mp3");
		
	}
	
	public void populateEnemies(){
		// Eleven Flatrons in total: eight from the table below with 200 as the last argument, then
		// three placed by hand with 500, 1000 and 1000.
		enemies = new ArrayList<>();
			
			Point[] points = {
				new Point(980,370),
				new Point(400,190),
				new Point(525,100),
				new Point(1120,455),
				new Point(1740,140),
				new Point(2325,405),
				new Point(2350,290),
				new Point(2300,150)
			};
			
			for(int i=0; i<points.length; i++){
				Flatron k = new Flatron(tileMap, points[i].x, points[i].y, 200);
				enemies.add(k);
			}
			
			Flatron k = new Flatron(tileMap, 1750, 555, 500);
			enemies.add(k);
			k = new Flatron(tileMap, 3050, 100, 1000);
			enemies.add(k);
			k = new Flatron(tileMap, 3900, 100, 1000);
			enemies.add(k);
	}
	

	public void populateCollectables(){
		// The list is rebuilt from scratch, so anything added to it earlier is lost.
		collectables = new ArrayList<Collectable>();
		
		//read items file
		try(InputStream in = this.getClass().getResourceAsStream("/Maps/polarity_3.item");
				BufferedReader br = new BufferedReader(new InputStreamReader(in))){
			int n = Integer.parseInt(br.readLine());
			Collectable c;
			String delims = "\\s+";
			for(int i=0; i<n; i++){
				String line = br.readLine();
				String[] tokens = line.split(delims);
				System.out.println("current line: " + line);
				c = new Note(tileMap,-1);
				// Each note is shifted by 15 on both axes, e.g. a line "300 120" places it at
				// (315, 135).
				c.setPosition((Integer.parseInt(tokens[0]))+15,(Integer.parseInt(tokens[1]))+15);
				
				collectables.add(c);
			}
			// Only the notes are counted here; health points and the portal are appended later and
			// never reach this number, which is the finish threshold in update.
			numOfCollectables = collectables.size();
		}
		
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void update(){
		//BOOLEAN SHIT
		if(loadNow){
			// Loading is handled before the pause and end checks so it still runs while the game
			// is paused or over.
			load();
		}
		
		if(paused){return;}
		
		if(finished){return;}
		if(gameover){return;}
		
		//check if player collected all items
		if(player.getPoints() >= numOfCollectables){
			finished = true;
			music.close();
			deadMusic.play();
		}
		
		//UPDATE BACKGROUNDS
		bgOffset = bgOffset - 0.2;
		backgrounds[0].setPosition(tileMap.getx() / 2.0 + bgOffset , 0);
		
		// The second layer follows the map exactly and drifts upward by 1.5 per frame.
		fancyOffset = fancyOffset - 1.5;
		backgrounds[1].setPosition(tileMap.getx(), tileMap.gety() + fancyOffset);
		
		
		super.checkIfOutOfTime();
		super.respawnIfDead();
		super.updateMusic();
		super.updateMap();
		super.updatePlayer();
		super.updateEnemies();
		super.updateCollectables();
		super.updateSavepoints();
		super.updateExplosions();
		
	}
	
	public void draw(Graphics2D g){
		//here we draw all the shit
		super.clearScreen(g);
		super.drawBackgrounds(g);
		super.drawTileMap(g);
		super.drawSavepoints(g);
		super.drawPlayer(g);
		super.drawCollectables(g);
		super.drawEnemies(g);
		super.drawExplosions(g);
		super.drawHUD(g);
		super.drawTime(g);
		super.drawTutorials(g);
		super.drawUserName(g);
		super.drawMist(g);
		
		if(paused){
			super.drawMenu(g);
		}
		if(gameover){
			super.drawGameoverDialogue(g);
		}
		if(finished){
			super.drawFinishDialogue(g);
		}
		if(loading){
			super.drawLoadingScreen(g);
		}
		
	}
	
	public void populateSavePoints(){
		savePoints = new ArrayList<>();
		SavePoint sp = new SavePoint(tileMap);
		sp.setPosition(2350, 510);
		savePoints.add(sp);
	}
	
	public void populateDestroyables(){
		
	}
	
	public void populateTutorials(){
		tutorials = new ArrayList<Tutorial>();
		Color tutColor = new Color(255,255,255);
		String[] tut1 = {
			"REMEMBER: PRESS " + KeyEvent.getKeyText(Controls.getRun()) + " TO RUN.",
			"YOU MAY NEED IT..."
		};
		// The four numbers are passed unchanged to Tutorial together with the player.
		tutorials.add(new Tutorial(tut1,player,tutColor,200,400,400,600));
	}
	
	public void populateBanners(){
		
	}
	
	public void populatePortal(){
		Collectable portal = new Portal(tileMap);
		// The portal is added to the collectables list, so it is updated and drawn with the notes
		// but falls outside numOfCollectables.
		portal.setPosition(4200,170);
		collectables.add(portal);
	}
	
	public void populateHealthPoints(){
		Collectable h1 = new HealthPoint(tileMap);
		h1.setPosition(1220,480);
		collectables.add(h1);
		h1 = new HealthPoint(tileMap);
		h1.setPosition(2200,70);
		collectables.add(h1);
		h1 = new HealthPoint(tileMap);
		h1.setPosition(2230,70);
		collectables.add(h1);
		h1 = new HealthPoint(tileMap);
		h1.setPosition(2930,130);
		collectables.add(h1);
		h1 = new HealthPoint(tileMap);
		h1.setPosition(2960,130);
		collectables.add(h1);
	}

	public void gameOver(){
		music.close();
		deadMusic.play();
		// Passing null audio leaves the death state to handle its own sound, after this level's
		// music is closed and the death track started.
		gsm.setState(GameStateManager.DEADSTATE, GameStateManager.LEVEL7STATE, null);
	}

}
