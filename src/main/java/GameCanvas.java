/*
 * Runs the game screen: a worker thread advances shared game state and a paint pass draws it, with
 * key and pointer handlers in between. All state lives in the shared GameParam object. Input
 * handlers only set flags there, such as charmoving, rocketFlag and objectplacing, and the update
 * loop in run or the paint pass acts on them. showNotify loads images and starts or wakes the
 * thread. hideNotify stops it, frees the images and requests a save. gamestatus drives the flow: 0
 * is play, and 1 to 4 show a blinking banner that then starts the next level or ends the game.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements Runnable so the same object is both the body of the game thread and the monitor that
 * run waits on and showNotify notifies.
 */
public class GameCanvas
        extends Canvas implements Runnable{
        int charlife1;
Image pause = null ;
Image left = null ;
Image right = null , fire = null ;
/**
 * ulX/ulY place the UFO life bar and clX/clY the character life bar; setConstants sets both pairs.
 */
int ulX,ulY,clX,clY,Level;
/**
 * Supplies the soft-key and direction key codes, sound, backlight and the return to the menu
 * through resumeMidlet.
 */
Diwali midlet;
/**
 * run keeps looping only while it is executing on this thread, and showNotify creates it only
 * once.
 */
Thread myThread;
GameParam param;
/**
 * Logical screen size used for the soft-key hit area, the character's right-hand clamp and the
 * background clear.
 */
int maxx = 320, maxy = 240;
/**
 * Sprite sizes are set in setConstants; charWd and charHg size the clip window in drawChar, and
 * OPPBOMBSTATE sets how long an opponent's last stage lasts in drawOpps.
 */
int charHg, charWd, oppHg, oppWd, OPPBOMBSTATE, UFOHg, UFOWd, RocketHg, RocketWd, BOTALHg, BOTALWd;
/**
 * Each is a horizontal strip of walking frames charWd wide, and drawChar shows one of them through
 * a clip window.
 */
Image leftChar, rightChar;
Image BOTAL;
/**
 * Loaded from /ROCKET/1.png and 2.png; drawObject draws index 0 and uses its size for collision.
 */
Image [] ROCKET=new Image [2];
Image gpalasce1;
Image opponent;
Image UFO1, UFO2;
Image [] cong=new Image[2];
Image [] game_over=new Image[2]; 
Image [] level_comp=new Image[2];	
Image [] time_up=new Image[2];
/**
 * Three-frame falling bomb animation, cycled by paint through param.bombFrame 1 to 3.
 */
Image [] Bomb1=new Image[3];
/**
 * Ten frames played by AnaarBlast, one per paint.
 */
Image[] AnaarBlast=new Image[10];
/**
 * Five explosion frames played by UFO_BUM after detectionS reports a hit.
 */
Image[] UFO_BUM=new Image[5];

Image bomb;   
Image life;
Image time;
/**
 * Indexed by hit count 0 to 3, so paint shows one bar image per count.
 */
Image[] charlife = new Image[4];
Image[] ufolife = new Image[4];

Image DisplayRocket;
Random rnd = new Random(System.currentTimeMillis());
/**
 * Source of the new blast position that AnaarBlast picks after each full run of frames.
 */
RandomNum random= new RandomNum();
private Image gpalace;
private Image light;
private Graphics g;
private int py;
/**
 * Milliseconds run waits between updates; set to 200 by the constructor and lowered by 50 on each
 * completed level. Being static, it is shared by every instance.
 */
public static int timer;
/**
 * Set by any key press and cleared on release; drawChar then shows frame 1 in place of the
 * standing frame 0.
 */
boolean isTouchPressed = false;
	/**
	 * volatile because the UI callbacks write it while the game thread reads it.
	 */
	volatile boolean threadFlag = false;
	boolean touchflag;
	public int pressX;
	/**
	 * Set by detectionS on a rocket hit and cleared by the last step of UFO_BUM; drawObject plays
	 * the explosion while it is true.
	 */
	boolean ufoBlast;
	boolean charBlast;

	/*
	 * to set the variable required for each level and constant values are also set
	 */
	public void setConstants() {
	    //---for char---
	    charHg=57;
	    // drawChar shifts the sprite strip by multiples of this width, and moveChar uses it to
	    // keep the character on screen.
	    charWd=40;
	   
	    //---for opponents---
	    oppHg=51;
	    oppWd=25;
	    // drawOpps clears an opponent slot once its counter reaches 5 + 12 = 17.
	    OPPBOMBSTATE=12;
	    
	    
	    //---for UFO---
	    UFOHg=47;
	    UFOWd=68;
	    
	    //---for Rocket---
	    RocketHg=28;
	    RocketWd=20;
	    
	    //---for BOTAL---
	    BOTALHg=18;
	    BOTALWd=10;
	    
	   
	    //---for Life bar---
	    ulX = 36;
	    // The UFO bar sits near the top-left at (36, 2) and the character bar near the top-right
	    // at (274, 3).
	    ulY = 2;
	    clX = 274;
	    clY = 3;
	    
	    
	    

	}

	/**
	 * Restores the per-level state of the UFO, blasts, hit counters and rocket. startGame calls
	 * it, and so does run after a level-complete banner. It leaves score, gamestatus and the
	 * character position alone.
	 */
	public void resetLevel() {
		//---for UFO---
		param.Ry=220;
		param.ufo_Y= 45;
		param.ufo_X = 0;
		
		//---for UFO Blast---
		param.Bomb1X= param.ufo_X + 20;
		param.RC=1;
		// Frame counters start at 1 because the animation switches begin at case 1; a 0 would draw
		// nothing and never advance.
		param.anaarFrame = 1;
		param.bombFrame = 1;
		param.ufoBlastFrame=1;
		

		//---Life bars---
		param.ufolife1 = 0;
		param.charlife1 = 0;
		param.abx = 50;
		param.aby = 100;

		//---General---
		param.counter = 1;
		param.isDetection = false;
		param.ischarDetection = false;
		param.stopRocket = false ;
	    param.stopUfo = false;
	    
	    //---for Rocket---
       param.Rocket_Y = 0;
       param.Rocketcounter = 0;
		
		

	}

	/**
	 * Starts a fresh game at level 1. It resets the menu blast, the level state, character
	 * position and facing, and the 5 opponent and 10 bomb slots, then sets gamestatus to 0.
	 * ispaused is not touched here, so run starts updating only once resumeGame clears it.
	 */
	public void startGame()
	{
	    setvar();
	    Diwali.gameLevel=1;
		AMenu.isBlastStart = false;
		AMenu.yMenuBlast=80;
	    resetLevel();
	    param.isResumable=true;
	    param.charx=20;
	    // Places the character 65 px above the bottom edge: 240 - 65 = 175, which is the row the
	    // bomb hit test in run compares with.
	    param.chary=maxy - 65;
	    param.chardir=1;
	    param.charno=0;
	    param.UFOmoving = false;
	    param.charmoving=false;
	    param.bombplacing=false;
	    param.objectplacing = false;
	    param.Rocketmoving = false;
	    
	    
	    param.BRplacing = false;
	    param.ufoBlasting =false;
	    param.detectionS= false;
	    param.AnaarBlasting = true;
	    param.userhits = 0;
	    param.saving = false;
	    param.endcounter = 0;
	    // Five slots, matching the 0 to 4 index range used by drawOpps, incAll and decAll.
	    for (int i=0 ; i < 5;i++) {
	    	param.opp[i] = 0;
	    	param.oppx[i] = 0;
	    	param.oppy[i] = 0;
	    }
	    // Ten slots, matching the 0 to 9 range used by incAll and decAll.
	    for (int i=0 ; i < 10;i++) {
	    	param.bomb[i] = 0;
	    	param.bombx[i] = 0;
	    	param.bomby[i] = 0;
	    }
	   
	    param.gamestatus=0;
	    param.bombcount=0;
	    // param.timer is a GameParam field, separate from this class's static wait interval timer.
	    param.timer=180;
	    param.lasttime=0;
	    param.life=10;
	    param.score=0;
}

	/**
	 * Sets saving only on the first pause. Once run's update loop sees ispaused, it saves once and
	 * returns to the midlet; repeated pauses do not queue extra saves.
	 */
	public void pauseGame()
	{
	    if(!param.ispaused)
	    {
	        param.saving=true;
	        param.ispaused=true;
	    }
}

	/**
	 * Marks the game as not resumable, stores settings and hands control back to the midlet; run
	 * then resets Diwali.gameLevel to 0.
	 */
	public void endGame()
	{
	    param.isResumable=false;
	    param.ispaused=true;
	    param.saveSettings();
	    midlet.resumeMidlet();
	}

	public void resumeGame()
	{
	    // Keeps only the sub-second part of the old lasttime and adds it to the current time. For
	    // example, 12345 carries 345 ms over.
	    param.lasttime=System.currentTimeMillis()+(param.lasttime%1000);
	    param.ispaused=false;
}

	/**
	 * Loads each image only if its reference is null, so a later showNotify reloads just what
	 * nullImage released. One try block covers every load, so the first failing resource stops all
	 * the loads after it, and the exception is discarded.
	 */
	public void  createImage() {
		try{
			if(gpalace == null){
				gpalace = Image.createImage("/BG1.jpg");
			}
			if(light == null){
				light = Image.createImage("/BG2.jpg");
			}
			
			
			if(leftChar == null){
				leftChar =Image.createImage("/char/charleft.png");
			}
			if(rightChar == null){
				rightChar = Image.createImage("/char/charright.png");
			}

			if(UFO1 == null){
				UFO1 =Image.createImage("/char/UFO/UFO-1.png");
			}
			if(UFO2 == null){
				UFO2 = Image.createImage("/char/UFO/UFO-2.png");
			}
			if(BOTAL == null){
				BOTAL = Image.createImage("/BOTAL/BOTAL.png");
			}
			for (int i = 0; i < 2; i++){
				if(ROCKET[i] == null){
					ROCKET[i] = Image.createImage( "/ROCKET/"+(i+1)+".png" );
				}
			}
			if(cong[0] == null){
				cong[0] = Image.createImage("/end/cong1.png");
			}
			if(cong[1] == null){
				cong[1] = Image.createImage("/end/cong2.png");
			}
			if(game_over[0] == null){
				game_over[0] = Image.createImage("/end/game-over1.png");
			}
			if(game_over[1] == null){
				game_over[1] = Image.createImage("/end/game-over2.png");
			}
			if(level_comp[0] == null){
				level_comp[0] = Image.createImage("/end/level-change1.png");
			}
			if(level_comp[1] == null){
				level_comp[1] = Image.createImage("/end/level-change2.png");
			}
			if(DisplayRocket == null){
				DisplayRocket = Image.createImage("/LIFE BAR & B.G/ROCKET/1.png");
			}				
			for (int i = 0; i < 10; i++){
				if( AnaarBlast[i] == null){
					AnaarBlast[i] = Image.createImage("/Aanar Blast/"+(i+1)+ ".png");
				}
			}
			for (int i = 0; i < 3; i++){
				if(Bomb1[i] == null){
					// These bomb frames are numbered from 0.png, while the other sequences start
					// at 1.png.
					Bomb1[i] = Image.createImage("/UFO-BLAST/"+(i)+ ".png");		
				}
			}
			for (int i = 0; i < 5; i++){
				if(UFO_BUM[i] == null){
					UFO_BUM[i] = Image.createImage("/UFO BUM/"+(i+1)+ ".png");	
				}
			}
			
			for (int i = 0; i < 4; i++){
				if( charlife[i] == null ){
					charlife[i]= Image.createImage( "/LIFE BAR & B.G/CHARACTER-LIFE/" + (i+1) + ".png");
				}
			}
			for (int i = 0; i < 4; i++){
				if(ufolife[i] == null){
					ufolife[i]= Image.createImage("/LIFE BAR & B.G/UFO-LIFE/" + (i+1) + ".png");
				}
			}
			if(pause == null){
				 pause = Image.createImage("/button/Pause1.png");
			}
		}catch (Exception e) { }    
	    
		
	}
	/*
	 * null all the images
	 */
	public void  nullImage() {
		// Drops every image reference so the memory can be reclaimed while hidden, and ends by
		// asking for a garbage collection; createImage loads them again on the next showNotify.
		gpalace = null;
		light = null;
		leftChar = null;
		rightChar = null;
		UFO1 = null;
		UFO2 = null;
		BOTAL = null;
		for (int i = 0; i < 2; i++){
			ROCKET[i] = null;
		}
		cong[0] = null;
		cong[1] = null;
		game_over[0] = null;
		game_over[1] = null;
		level_comp[0] = null;
		level_comp[1] = null;
		DisplayRocket = null;
		for (int i = 0; i < 10; i++){
			AnaarBlast[i] = null;
		}
		for (int i = 0; i < 3; i++){
			Bomb1[i] = null;
		}
		for (int i = 0; i < 5; i++){
			UFO_BUM[i] = null;
		}
		for (int i = 0; i < 4; i++){
			charlife[i] = null;
		}
		for (int i = 0; i < 4; i++){
			ufolife[i] = null;
		}
		pause = null;
		left = null;
		right = null;
		fire = null;
		System.gc();
	}
	
	/**
	 * Requests full-screen mode, keeps the midlet and the shared GameParam, and starts paused so
	 * run does no updates until resumeGame.
	 */
	public GameCanvas(Diwali midlet, GameParam gp)
	{
	    setFullScreenMode(true);
	    this.midlet=midlet;
	    param=gp;	    
	    param.ispaused=true;
	    timer=200;
	}

	/**
	 * Maps touch regions to actions. The bottom-right 50 x 20 corner acts as the right soft key.
	 * Three zones along the bottom, x 18-55, 70-115 and 135-175, act as left, fire and right. The
	 * fire zone repeats keyPressed's launch logic inline, so it does not set isTouchPressed.
	 */
	public void pointerPressed(int x, int y){
    	pressX = x;
    	if(x >maxx-50&&x<maxx&&y>maxy-20&&y<maxy){
    	keyPressed(midlet.RSK);
    	}
    	if(x >18&&x<55&& y>295&&y<320){
        	keyPressed(midlet.left);
        	}
    	if(x >70&&x<115&& y>290&&y<320){

    		if ( param.gamestatus == 0 ){

   		           // A launch needs fewer than six rockets used and none already in flight;
   		           // rocketFlag stays set until run finishes the climb and clears it.
   		           if(param.Rocketcounter <= 5 && !param.rocketFlag){
   		        		  param.BRplacing = true;
   		        		  param.rocketFlag = true;
   		        		  param.stopRocket = true;
   		           
   		            
   		               
   		           // The rocket starts in front of the character: charx + 30 when facing right,
   		           // charx - 10 when facing left. For charx 20 that gives 50 or 10.
   		           if(param.chardir == 1){	
   		            	  param.Rx1= param.charx+30;  		            	
   		           }else{		
   		        		   param.Rx1= param.charx-10;   		           	
   		           }
   		        	   }
   		           }
   		          
   		        
    			// objectplacing stays set until the next paint consumes it. Firing is refused while
    			// the character is blinking from a hit.
    			if(param.objectplacing==false){   			
    			if(param.userhits==0){
    				System.out.println("Player123");
    				param.charmoving = false;
    			      param.objectplacing=true;
    			      
    			System.out.println("??????");
    			}}
    	}
    	  if(x >135&&x<175&&y>295&&y<320){
    		keyPressed(midlet.right);
    	    	}
} 

/**
 * Lifting off the left zone stops walking and resets the step. Lifting off the right zone stops
 * walking and keeps the character facing right.
 */
public void pointerReleased (int x, int y)
{
   
	isTouchPressed = false;
   if (x>18 && x< 55 && y>295 &&y<320 )
   {
      param.charmoving = false;
      param.charno = 0;
      
   }
       if (x>135 && x<175 && y>295 &&y<320 )
  {
	   param.charmoving = false;
      param.chardir = 1;
 
  }
    
}
	/**
	 * Key-release counterpart of pointerReleased, mapped through getGameAction so both device keys
	 * and game actions work.
	 */
	public void keyReleased(int keyCode){
		isTouchPressed = false;
		
	    switch(getGameAction(keyCode))
	    {
	        case LEFT:
	            {
	            param.charmoving=false;
	            param.charno=0;
	            break;
	           
	            }
	        case RIGHT:
	        {
	          
	            param.charmoving=false;
	            param.chardir=1;
	            break;
	        }
	    
	}

}
	
    /**
     * The right soft key pauses only during play. The left soft key or FIRE launches a rocket
     * under the same rules as the touch fire zone. LEFT and RIGHT start walking.
     */
    public void keyPressed(int keyCode){
    	isTouchPressed = true;
    	
    	if(keyCode==midlet.RSK){
    	    if(param.gamestatus==0) {
    	    	pauseGame();
    	    }    		
    	}else if (keyCode == midlet.LSK || getGameAction(keyCode) == FIRE ){
    		
    		if ( param.gamestatus == 0 ){ 			
 		           if(param.Rocketcounter <= 5 && !param.rocketFlag){
 		        		  param.BRplacing = true;
 		        		  param.rocketFlag = true;
 		        		  param.stopRocket = true;
 		           
 		            
 		               
 		           if(param.chardir == 1){	
 		            	  param.Rx1= param.charx+30;  		            	
 		           }else{	
 		        		   param.Rx1= param.charx-10;  		           	
 		           }
 		        	   }
 		           }
 		          
    			if(param.objectplacing==false){
    			if(param.userhits==0){
    				System.out.println("Player123");
    				param.charmoving = false;
    			      param.objectplacing=true;
    			      
    			System.out.println("??????");
    			}}
    	}   
    	
        switch(getGameAction(keyCode))
        {
            case LEFT:
                {
                    // Starts walking only if not already walking, so key repeats while held do not
                    // restart the step count; charno 0 lets moveChar's first increment give step
                    // 1.
                    if (!param.charmoving)
                    {
                    	param.charmoving=true;
                        param.chardir=0;
                        param.charno=0;
                    }
                    break;
                }
            case RIGHT:
            {
                
                if (!param.charmoving)
                {
                    param.charmoving=true;
                    param.chardir=1;
                    param.charno=0;
                }
                break;
            }
            
        }

    }
    

    /**
     * Clears threadFlag so run's outer loop goes to wait, stops sound and frees images. It then
     * pauses, which makes run save and return to the midlet.
     */
    public void hideNotify()
    {
        threadFlag=false;
        midlet.stopSound();
        nullImage();
        pauseGame();
        UFO1 = null;
        UFO2 = null;
    }

    /**
     * Clears one-shot action flags so a press from before the screen was hidden does not carry on.
     * It prepares constants and images before threadFlag lets run draw with them. It starts the
     * thread the first time and otherwise wakes the run loop from its wait.
     */
    public void showNotify()
    {	
        param.charmoving=false;
        param.UFOmoving = false;
        param.BRplacing = false;
        param.objectplacing=false;
        param.ufoBlasting =false;
        param.detectionS= false;

        setvar();
        setConstants();
        createImage();

        threadFlag=true;
        if ( myThread == null )
        {
            myThread = new Thread(this);
            myThread.start();
        }
        else
        {
            // notify must be called while holding this object's monitor, the same one run waits
            // on.
            synchronized(this)
            {
                try
                {
                    notify();
                }
                catch (Exception ex)
                {
                }

            }

        }
    }

    /**
     * Advances one walking step per tick and moves 10 px in the facing direction, then keeps the
     * character between x 5 and 320 - 40 + 5 = 285. For example, 280 + 10 = 290 is pulled back to
     * 285.
     */
    public void moveChar()
    {
    	param.charno++;
        if(param.chardir == 0)
        {
            // left movement
            if(param.charno!=0)
            	param.charx-=10;
        }
        else
        {
            // right movement
            if(param.charno!=0)
            	param.charx+=10;
        }    
        
        // The step count runs 1 to 6 and then wraps to 0; drawChar maps these steps to strip
        // frames.
        if(param.charno==6)
        	param.charno=0;

        if(param.charx > maxx - charWd + 5){
        	param.charx=maxx-charWd + 5;
    	}
        else if (param.charx <=5){
        	param.charx = 5;
        }
    }
    
    /**
     * Draws the UFO at a fixed y of 40, then the bottle, the rocket and the explosion, and runs
     * the rocket hit test. The UFO is skipped while stopUfo is set, which is while the explosion
     * plays.
     */
    public void drawObject(Graphics g) {
    //---For UFO1------
        if(param.stopUfo== false){
            
       // uflag alternates every call, so every other frame lays UFO2 over UFO1.
       if ( param.uflag ) {
                 g.drawImage(UFO1,param.ufo_X,40, Graphics.TOP | Graphics.LEFT);
                 param.uflag = false ;
              }
              else {
                 g.drawImage(UFO1,param.ufo_X,40, Graphics.TOP | Graphics.LEFT);
                 g.drawImage(UFO2,param.ufo_X,40, Graphics.TOP | Graphics.LEFT);
                 param.uflag = true ;
              }
              
        }
              
       //--For BOTAL---------
       
       
       if(param.BRplacing == true){
    	   
       // BRplacing is cleared in the same call, so the bottle shows for a single frame at By - 13
       // = 207. Bflag records which side it was placed on.
       if(param.chardir == 1){	
    	   g.drawImage(BOTAL,param.charx+30, By-13, Graphics.TOP | Graphics.LEFT);
         	  param.Bflag=false;
         	 param.BRplacing = false;
         	
        }else if(param.chardir == 0)
           {
        	   g.drawImage(BOTAL,param.charx-10, By-13, Graphics.TOP | Graphics.LEFT);
            	  param.Bflag=true;
            	 param.BRplacing = false;
            	
           }
       } 
       
       //--------For Rocket-----------
       
       if ( param.rocketFlag == true && (param.chardir==1 || param.chardir==0 )  && param.stopRocket == true) {
       g.drawImage(ROCKET[0],param.Rx1, param.Ry, Graphics.TOP | Graphics.LEFT);
       // Rocket_Y follows Ry only while the rocket is drawn; the detectionS call below compares
       // the UFO box at (ufo_X, 40) with the rocket box at (Rx1, Rocket_Y), using the real image
       // sizes.
       param.Rocket_Y= param.Ry;           
          }
       
       //---DetectionS---
       detectionS(param.ufo_X , 40, UFO1.getWidth(), UFO1.getHeight(),  param.Rx1, param.Rocket_Y, ROCKET[0].getWidth(), ROCKET[0].getHeight());
      
   
       //---For UFO_BUM----    
       if(ufoBlast == true){
       UFO_BUM(g);
    }   
     
  }
    
public void dropBomb1(Graphics g) {
    repaint();
                    
}
/**
 * By is the base height for the bottle image in drawObject.
 */
int By =220, Bx=20;

/**
 * Consumes the one-shot objectplacing flag set by input. When facing right it sets Bflag and
 * param.rocketflag, a field separate from rocketFlag because Java names are case-sensitive. The
 * flag is cleared in either case.
 */
public void objectplacing(Graphics g){
	if(param.objectplacing==true){
		if(param.chardir == 1){
			param.Bflag = true;
			param.rocketflag = true;
		   }
		 
		param.objectplacing = false;
	
	}
	
}
/**
 * Keeps requesting repaints and holds the game thread until UFOmoving is cleared somewhere else.
 */
public void moveUFO(){
	while(param.UFOmoving){
		repaint();
     	
	}	
} 

/**
 * Plays a ten-frame blast at (abx, aby), one frame per paint: frame n draws AnaarBlast[n - 1].
 */
public void AnaarBlast(Graphics g){
	switch(param.anaarFrame)
    {
        case 1:
        {
           
           	   g.drawImage(AnaarBlast[0],param.abx,param.aby,Graphics.TOP | Graphics.LEFT);
           	
        	
            param.anaarFrame++;
            break;
        }
        
        case 2:
        {
           	   g.drawImage( AnaarBlast[1],param.abx,param.aby,Graphics.TOP  | Graphics.LEFT);
        	
            param.anaarFrame++;
            break;
        }
        
        case 3:
        {
           	   g.drawImage( AnaarBlast[2],param.abx,param.aby,Graphics.TOP  | Graphics.LEFT);
        	
            param.anaarFrame++;
            break;
        }
        
        case 4:
        {
           	   g.drawImage( AnaarBlast[3],param.abx,param.aby,Graphics.TOP  | Graphics.LEFT);
        	
            param.anaarFrame++;
            break;
        }
       
        case 5:
        {
           	   g.drawImage( AnaarBlast[4],param.abx,param.aby,Graphics.TOP  | Graphics.LEFT);
        	
            param.anaarFrame++;
            break;
        }
        
        case 6:
        {
           	   g.drawImage( AnaarBlast[5],param.abx,param.aby,Graphics.TOP  | Graphics.LEFT);
        	
            param.anaarFrame++;
            break;
        }
        
        
        		case 7:
        		{
        		   	   g.drawImage( AnaarBlast[6],param.abx,param.aby,Graphics.TOP  | Graphics.LEFT);
        		param.anaarFrame++;
        		        break;
        		}
        		    case 8:
        		{
        		   	   g.drawImage( AnaarBlast[7],param.abx,param.aby,Graphics.TOP  | Graphics.LEFT);
        		   
        		    param.anaarFrame++;
        		        break;
        		}
        		    
        		 case 9:
        		{
        		 g.drawImage( AnaarBlast[8],param.abx,param.aby,Graphics.TOP  | Graphics.LEFT);
        		   
        		    param.anaarFrame++;
        		        break;
        		}
        		 case 10:
        		{
        		   	   g.drawImage( AnaarBlast[9],param.abx,param.aby,Graphics.TOP  | Graphics.LEFT);
        		   	   
        		    // Resetting counter to 0 pauses the blast until run has added 5 seven times
        		    // (35 > 30). A new position is also drawn from random.next(10, 200).
        		    param.anaarFrame=1;
        		    param.counter = 0;
        		    
        		    System.out.println("param.abx:" + param.abx);
        			System.out.println("param.aby:" + param.aby);
        		   try{
        			 
        			// If RandomNum throws, the error is printed and the blast reuses its old
        			// position.
        			param.abx = random.next(10, 200);
          		   param.aby = random.next(10, 200);
        			   System.out.println("11111 param.abx:" + param.abx);
             			System.out.println("1111 param.aby:" + param.aby);
             
        		    }catch(Exception e){
        		    	System.out.println("err annar blast ");
        			    	  e.printStackTrace();
        		    }
        		
        		    	
        		    
        		   
        		        break;
        		}
        		                
            }

}
/**
 * Vertical centre of the UFO explosion, which is drawn centred on ufo_X + 30.
 */
int ubY=60 ;

/**
 * Plays the UFO explosion over six calls: five frames, then a finishing step that shows the UFO
 * again and re-arms the rocket and hit test. ufoBlastFrame stays at 6 until detectionS sets it
 * back to 1 on the next hit.
 */
public void UFO_BUM(Graphics g){
	
	// Each call hides the rocket and moves its collision box to y 0 so it is not drawn during the
	// explosion.
	param.stopRocket = false;
	param.Rocket_Y = 0;
	System.out.println(" UFO_BUM");
	
	   switch(param.ufoBlastFrame)
	    {
		
        case 1:
        {
           	   g.drawImage( UFO_BUM[0],param.ufo_X + 30, ubY,Graphics.HCENTER | Graphics.VCENTER);
        	param.ufoBlastFrame++;
            break;
        }
        
        case 2:
        {
           	   g.drawImage( UFO_BUM[1],param.ufo_X + 30, ubY,Graphics.HCENTER | Graphics.VCENTER);
        	
           param.ufoBlastFrame++;
            break;
        }
        
        case 3:
        {
           	   g.drawImage( UFO_BUM[2],param.ufo_X + 30, ubY,Graphics.HCENTER | Graphics.VCENTER);
        	
        	 param.ufoBlastFrame++;
            break;
        }
        
        case 4:
        {
           	   g.drawImage( UFO_BUM[3],param.ufo_X + 30,ubY,Graphics.HCENTER | Graphics.VCENTER);
        param.ufoBlastFrame++;
            break;
        }
       
        case 5:
        {
           	   g.drawImage( UFO_BUM[4],param.ufo_X + 30, ubY,Graphics.HCENTER | Graphics.VCENTER);
            param.ufoBlastFrame++;
            break;
        }
        
        case 6:
        {
           	   
           	   // Only this step clears ufoBlast, so drawObject stops calling this method after it.
           	   ufoBlast= false;
           	 param.stopUfo = false;
           	param.stopRocket = true;
           	 param.isDetection = false;           	
           
            break;
        }
	    }
}
 /**
  * Adds inc to the x of all 10 bomb slots and all 5 opponent slots; decAll below subtracts
  * instead.
  */
 void incAll(int inc) {
 	
 	for(int i = 0; i<=9  ; i++){
            
     	   param.bombx[i] += inc;
      }
		
	 for(int i = 0; i<=4  ; i++){
        
	   	   param.oppx[i] += inc;
	}
}
	 void decAll(int dec) {
			    
		 for(int i = 0; i<=9  ; i++){
		        
		  	    param.bombx[i] -=dec;
			}
			 
		 for(int i = 0; i<=4  ; i++){
		        
	    	   param.oppx[i] -= dec;
		    
		}}


/**
 * Axis-aligned overlap test with strict comparisons, so boxes whose left or top edges are equal do
 * not count. For example, a UFO at x 100 with width 68 and a rocket at x 150 overlap on x because
 * 150 lies between 100 and 168.
 */
public void detectionS(int x1 ,int y1 ,int w1 ,int h1,int x2 ,int y2 ,int w2 ,int h2){
    
   
    // UFO and rocket rectangles overlap
    if(((x1>x2&&x1<x2+w2)||(x2>x1&&x2<x1+w1))&&((y1>y2&&y1<y2+h2)||(y2>y1&&y2<y1+h1))){
        // A hit hides the UFO, starts the explosion at frame 1, adds one UFO hit and remembers
        // where the UFO was.
        param.isDetection = true;
        param.stopUfo = true;
        ufoBlast = true;
        param.ufolife1 ++;
        param.ubX=param.ufo_X;
        param.ufoBlastFrame=1;
        param.Rocket_Y = 0;
        
               }

}
    
/**
 * Each pass of the update loop checks win and lose conditions, moves the character, drops the
 * bomb, tests it against the character, patrols the UFO and lifts the rocket. It then waits timer
 * ms and paints. When paused it saves once if requested. While threadFlag is false it blocks until
 * showNotify notifies it.
 */
public void run(){
    Thread curThread=Thread.currentThread();
    while(curThread==myThread){
        if(threadFlag){
            while(!param.ispaused)
            {
            	System.out.println("*****************************************************");
                //Manage, update game variables here
                switch(param.gamestatus)
                {
                    case 0:
                    {

                        // The game is lost after 3 bomb hits, or once 5 rockets are used while the
                        // character still has fewer than 3 hits.
                        if( (param.charlife1 >= 3) || ((param.Rocketcounter >= 5) && (param.charlife1 < 3))){
                        	param.gamestatus = 1; // game is over
                            
                            
                        } else {
                        	// Three rocket hits on the UFO finish the level; on level 3 this moves
                        	// to the final congratulations screen.
                        	if ( param.ufolife1 >= 3){
                        		if (Diwali.gameLevel == 3 ){ // Level 3 is finished Congratulations
                        			param.gamestatus = 4;
                        		
                        		} else {                         		
                                       	
                        			param.gamestatus = 2; // level completed
                            		Diwali.gameLevel++;
                            		
                        		}
                            	
                            }
                        	
                        	
                        }
                        
                        	// The character moves once per tick, so the wait interval sets its
                        	// walking speed.
                        	if(param.charmoving)
                            moveChar();                        
                        

                        
                        	if(param.UFOmoving){
                        		moveUFO();
                        	}
                      

                        break;
                    }
                    case  1: // Game Over
                    case  2: // Level completed or start
                    case  3: // Time up
                    case  4: // All Level completed
                    {
                        // updatecrackers cycles 0 to 4 and endcounter rises on the even values, 3
                        // ticks out of 5. From 0 it reaches 10 on the 16th tick; its parity makes
                        // paint switch between the two banner images.
                        if(param.updatecrackers%2==0)
                            param.endcounter++;
                        // sleep thread for 20 ms
                        try
                        {
                            Thread.sleep(20);
                            param.updatecrackers=(byte)((param.updatecrackers+1)%5);
                        }
                        catch(Exception e)
                        {}
                        // After the banner a completed level goes back to play; every other end
                        // state leaves the game.
                        if(param.endcounter>=10)
                        {
                            param.endcounter=0;
                            if(param.gamestatus==2)
                            {
                                param.gamestatus=0; // game is in playin mode
                                // Each level runs faster: 200 ms becomes 150 ms, then 100 ms.
                                timer =timer-50;
                                setConstants();
                                resetLevel();
                                
                            }
                            else
                            {
                                endGame();
                                Diwali.gameLevel = 0;
                            }
                        }
                        break;
                    }
                }
                
                // Drives the AnaarBlast delay that paint checks against 30.
                param.counter = param.counter + 5;
                
                
               
                    // The bomb falls 15 px per tick because paint copies ufo_Y into Bomb1Y. From
                    // 45 it passes 240 after 14 ticks, at 255, and then restarts under the UFO's
                    // current x and can hit again.
                    param.ufo_Y += 15;
                if (param.ufo_Y > 240)
                {
                	param.ufo_Y = 45;
                	param.Bomb1X = param.ufo_X  + 20;
                	param.ischarDetection = false;
                	
                }
               

                // ischarDetection limits each drop to one hit. The bomb counts once Bomb1Y + 5
                // reaches chary and its x is within charx - 12 to charx + 30. For charx 20 that is
                // x 8 to 50.
                if(param.ischarDetection == false){
                
                	if(param.Bomb1Y +5  >= param.chary ){
                		
                    	
                    	if(param.Bomb1X >= param.charx - 12 && param.Bomb1X <= param.charx + 30){
                    		
                    		param.ischarDetection = true;
                    	   param.charlife1++;

                       }
                    
                   
                    
                }
                }
                
                // ufoFlag1 moves the UFO right 10 px per tick while x is at most width - 70, then
                // hands over to ufoFlag2, which moves it left while x is at least 10. On a
                // 320-wide screen it turns back after reaching 260; with neither flag set it stays
                // still.
                if(param.ufoFlag1){
                	
                    if(param.ufo_X <= getWidth() -70 ){
                   	 param.ufo_X += 10;
                    }else{
                   	 param.ufoFlag1 = false;
                   	 param.ufoFlag2 = true;
                    }
                }
                if(param.ufoFlag2){
                	 if(param.ufo_X >= 10){
                	 param.ufo_X -= 10;
                    }else{
                   	 param.ufoFlag1 = true;
                   	 param.ufoFlag2 = false;
                    }
                }
                
                if ( param.rocketFlag){
						
                	// The rocket climbs 25 px per tick from 220 down to 20, eight moves. On the
                	// next tick it resets and counts as used, whether or not it hit.
                	if(param.Ry >= 25){
                       	 param.Ry -=25;
                    }else if (param.Ry <= 25){
                   	 param.Ry = 220;
                   	 param.Rocket_Y = 0;
                   	 param.Rocketcounter ++;
                   	param.rocketFlag = false ;
                    }
                    }
                
                synchronized(this)
                {
                    try
                    {
                        // The timed wait on this monitor paces the loop; a notify from showNotify
                        // can end it early.
                        this.wait(timer);

                    }
                    catch(InterruptedException ex)
                    {
                        ex.printStackTrace();
                    }

                }
                 
                // serviceRepaints blocks until paint finishes, so frame counters and Bomb1Y are up
                // to date before the next update.
                repaint();
                serviceRepaints();
            }
            // Save the game state once the game has been paused
            if(param.saving)
            {
                try
                {
                    // Save failures are ignored, and control still returns to the midlet with
                    // saving cleared so the save happens once.
                    param.saveParamsToDB();
                }
                catch(Exception ex)
                {
                }
             midlet.resumeMidlet();
             param.saving=false;
            }
        }
        else
        {
            synchronized(this)
            {
                try
                {
                    // Waits with no timeout and rechecks threadFlag, since only showNotify's
                    // notify wakes it.
                    if(!threadFlag) wait();
                }
                catch(Exception ex)
                {}
            }
        }
    }
}


/**
 * Draws a soft-key label at the bottom-left, one font height above the bottom edge.
 */
void drawLeftButton(Graphics g, String str){
    Font f=g.getFont();
    int hg=f.getHeight();
    g.setColor(0,0,0);
    g.drawString(str, 1, maxy - hg, Graphics.TOP|Graphics.LEFT);
}

void drawRightButton(Graphics g, String str){
    Font f=g.getFont();
    int hg=f.getHeight();
    int wd=f.stringWidth(str);
    g.setColor(0,0,0);
    // Right-aligns the label using its measured width; a 30 px label starts at 320 - 30 - 1 = 289.
    g.drawString(str, maxx - wd -1, maxy - hg, Graphics.TOP|Graphics.LEFT);
}

/**
 * Clips to a charWd x charHg window at (x, y) and draws the strip shifted left by frame times
 * charWd, so only that frame shows. For frame 3 at x 20, the strip starts at 20 - 120 = -100.
 */
public void drawChar(Graphics g, int no,int x, int y, int dir){
    g.setClip(x , y, charWd, charHg);
    // map the animation step to a frame of the sprite strip
    no=(no==5?0:(no>5?no-1:no));
    if(isTouchPressed && no ==0)
    	no =1;
    if (dir==0)
        g.drawImage(leftChar, x-(no *charWd) ,y, Graphics.LEFT|Graphics.TOP);
    else
        g.drawImage(rightChar, x-(no *charWd) ,y, Graphics.LEFT|Graphics.TOP);
    
    g.setClip( 0, 0, getWidth(), getHeight());
}

/**
 * Ages each active opponent slot (non-zero counter). At 1 to 5 it shows frame 0. At 6 to 8 it
 * alternates frames 1 and 2 while dropping 2 px. From 9 it shows frame 3 and advances every call
 * until 17, when the slot is freed. The first two stages advance only when updatecrackers is even.
 */
public void drawOpps(Graphics g ){	
	for(int i = 0; i <=4; i++){
		if(param.opp[i] != 0){
			if( param.opp[i] <= 5){            	
				drawOpp(g,  0, param.oppx[i], param.oppy[i]);
				if (param.updatecrackers%2 ==0)
					param.opp[i] ++;
			}
			
			else if( param.opp[i] <= 8){
				if( (param.opp[i])%2 == 0)
					drawOpp(g,  1, param.oppx[i], param.oppy[i]);
				else
					drawOpp(g,  2, param.oppx[i], param.oppy[i]);
				if (param.updatecrackers%2 ==0){
					param.opp[i]++;
					param.oppy[i]+=2;
				}
			}
			else{
				drawOpp(g,  3, param.oppx[i], param.oppy[i]);
				param.opp[i]++;
				if(param.opp[i] == 5+OPPBOMBSTATE )
					param.opp[i] = 0;
			}
		}
	}
}

public void drawOpp( Graphics g, int no, int x, int y ){
	g.setClip(x, y, oppWd, oppHg);    
	g.setClip( 0, 0, getWidth(), getHeight());
}

public void setvar(){
}

public static int raviCounter = 0;


/**
 * Draws in a fixed order: background, pause button, UFO and rocket, blast, bomb, life bars, rocket
 * icons, then the character or the status banner. The pause button is drawn again last so it stays
 * on top.
 */
public void paint(Graphics g)
{System.out.println("game canvas paint");
	
	midlet.backLightOn();

	   g.setColor(0,0,0);
	    g.fillRect(0,0, maxx, maxy);
	 // fflag alternates every paint, so the lower background layer at y 122 shows on every other
	 // frame.
	 if (param.fflag ) {
		   g.drawImage(gpalace,0,0, Graphics.TOP | Graphics.LEFT);
           param.fflag = false ;
        }
        else {
     g.drawImage(gpalace,0,0, Graphics.TOP | Graphics.LEFT);
     g.drawImage(light,0,122, Graphics.TOP | Graphics.LEFT);
     
     param.fflag = true ;
        }
      
     
    
       if(param.gamestatus==0){

     g.drawImage(pause, maxx - pause.getWidth() , maxy - 20, Graphics.TOP | Graphics.LEFT);
       }
     drawObject(g);
     
     if(param.counter  > 30){
    	 
     AnaarBlast(g);
     
     }
  objectplacing(g);
    
    // run's bomb hit test reads this value, so it lags ufo_Y by one paint.
    param.Bomb1Y = param.ufo_Y;
    
    if(param.gamestatus==0){
        switch(param.bombFrame)
        {
            case 1:
            {
               
                g.drawImage(Bomb1[0],param.Bomb1X, param.Bomb1Y, Graphics.TOP  | Graphics.LEFT);
                param.bombFrame++;                    
               break;
            }
            
            case 2:
            {
            
            g.drawImage(Bomb1[1],param.Bomb1X, param.Bomb1Y, Graphics.TOP  | Graphics.LEFT);
            param.bombFrame++;
               break;
            }
            
            case 3:
            {
            	g.drawImage(Bomb1[2],param.Bomb1X, param.Bomb1Y, Graphics.TOP  | Graphics.LEFT);
            	param.bombFrame=1;
               break;
            }
            
        }
    }

    
    // Hit counts outside 0 to 3 match no case, and no bar is drawn.
    switch(param.charlife1){
        case 0:{
         g.drawImage(charlife[0],clX,clY,Graphics.LEFT|Graphics.TOP);
            break;
        }
        case 1:{
            g.drawImage(charlife[1],clX,clY,Graphics.LEFT|Graphics.TOP);
               break;
           }
        case 2:{
            g.drawImage(charlife[2],clX,clY,Graphics.LEFT|Graphics.TOP);
               break;
           }
        case 3:{
            g.drawImage(charlife[3],clX,clY,Graphics.LEFT|Graphics.TOP);
            break;
           }
        
    }
  
    
    
    switch(param.ufolife1){
        case 0:{
            g.drawImage(ufolife[0],ulX ,ulY,Graphics.LEFT|Graphics.TOP);
            break;
        }
        case 1:{
            g.drawImage(ufolife[1],ulX ,ulY,Graphics.LEFT|Graphics.TOP);
               break;
           }
        case 2:{
            g.drawImage(ufolife[2],ulX ,ulY,Graphics.LEFT|Graphics.TOP);
               break;
           }
    	case 3:{
    		g.drawImage(ufolife[3],ulX ,ulY,Graphics.LEFT|Graphics.TOP);
        break;
       }
        
    }
    
    // Draws one icon per unused rocket, 10 px apart from x 218. With 2 used, three icons appear at
    // 218, 228 and 238.
    int xx = 218;
    for( int k = 1 ; k <= 5 - param.Rocketcounter ; k++){
    	 g.drawImage(DisplayRocket, xx, 6, Graphics.TOP | Graphics.LEFT);
    	 xx = xx+10;
    }
     
  	switch (param.gamestatus) 
    {

    case 0: {
    	
    	boolean drawUser = true;
    	midlet.playSound(3);
    	// userhits counts 1 to 4 and then returns to 0; even values hide the character, so it
    	// blinks over four frames.
    	if (param.userhits > 0){
    		if (param.userhits %2 == 0){
    			drawUser = false;
    		}
    		param.userhits ++;
    		if ( param.userhits == 5 ){
    			param.userhits = 0;
    		}
    	}
    	
    	if ( drawUser ){
    		// Walking shows the current step, bomb placing shows step 6 and otherwise the standing
    		// frame is shown.
    		if(param.charmoving){
                drawChar(g, param.charno,  param.charx, param.chary, param.chardir);}
            else if(param.bombplacing){
              
            	 drawChar(g,6, param.charx, param.chary, param.chardir);}
              else{
                drawChar(g,0, param.charx, param.chary, param.chardir);
              
            }
    	}
    	
        g.setColor(255,255, 255);
        break;
        }
    case  1: // Game Over
    {
        // Game is over, show game over msg
        g.setColor(255,255, 255);
        // endcounter parity switches between two banner images, so the message blinks as run
        // counts it up.
        g.drawImage(game_over[param.endcounter%2],0,75,Graphics.LEFT|Graphics.TOP);
        
        break;
    }
    case  2: // Level completed
    {
    	
  
    	// Stops drawing the rocket while the level-complete banner is up.
    	param.stopRocket = false;
        g.setColor(255,255, 255);
        g.drawImage(level_comp[param.endcounter%2],0,75,Graphics.LEFT|Graphics.TOP);
        
        break;
    }
    case  3: // Time up
    {
        g.setColor(255,255, 255);
        g.drawImage(time_up[param.endcounter%2],0,75,Graphics.LEFT|Graphics.TOP);
        
        break;
    }
    case  4: // ALl level completed
    {
        g.setColor(255,255, 255);
        g.drawImage(cong[param.endcounter%2],0,75,Graphics.LEFT|Graphics.TOP);
        break;
    }
       
      

    
}
       // Redraws the pause button after the character so the character cannot cover it.
       if(param.gamestatus==0){
       	
    	   g.drawImage(pause, maxx - pause.getWidth() , maxy - 20, Graphics.TOP | Graphics.LEFT);
       }
        

}}
