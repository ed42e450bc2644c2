/*
 * Runs the MIDlet: the constructor loads saved settings through GameParam, then builds the splash
 * canvas, one reusable menu, the game canvas, an info form and four sound players. Screens are
 * chosen by numeric IDs in ShowWindow, which records the shown one in APPSTATE. commandAction
 * turns a menu pick into the next ID as APPSTATE*10 plus the selected index, and Back or Ok into
 * APPSTATE/10. WelcomeCanvas calls resumeMidlet to leave the splash for the main menu, and
 * playSound and stopSound share the play array.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class Diwali extends MIDlet implements CommandListener{
	//*** Game Variables(Objects)****
	public Display display;
	public GameCanvas game;
	WelcomeCanvas welcome;
	GameParam param;
	//****Menu Variables(Objects)****
	Image mback;
	Image sicon;
	/**
	 * Static so that GameParam can save and restore it together with the rest of the game state.
	 */
	public static int gameLevel=1;
	/**
	 * Also decides how commandAction maps a selection: values below 10 are main-menu states, whose
	 * index is shifted when Resume is absent.
	 */
	int APPSTATE;//Set in ShowWindow
	//for menu options
	boolean keepResumeOptionInMainMenu = false;
	boolean Resume_flag ;
	boolean sound_flag;

	AMenu mainmenu=null;//main menu variable 

	//****Sound Variables****
	  
	Player[] play;

	Command ok = new Command("Ok",Command.OK,1);
	Command back = new Command("Back",Command.EXIT,1);
	Command exit = new Command("Exit",Command.EXIT,1);
	Command select = new Command("Select",Command.OK,1);
	Command proceed = new Command("Proceed",Command.OK,1);
	Command dummy = new Command("",Command.EXIT,1);
	
	///////// for game
	int up = -1;
	int down = -2;
	int left = -3;
	int right = -4;
	int LSK = -6;
	int RSK = -7;
	int fire = -5;
	AForm form=null; 
	TextReader txt;
	public Diwali(){
	try{
		display = Display.getDisplay(this); 
		param=new GameParam();
		// Settings are read before any menu is built, so sound and isResumable already hold their
		// stored values.
		param.readParamsFromDB();

		welcome=new WelcomeCanvas(this);
		mainmenu = new AMenu("Diwali Dhoom",mback,sicon,this);
		mainmenu.addCommand(select);
		mainmenu.setCommandListener(this);
		 

		// Players are created in their own try, so a missing or unsupported audio resource still
		// lets the game canvas and form below be built.
		try{	//////   for  sound
		    play=new Player[4];
			play[0]=Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/levelcomp.mid")),"audio/midi");
			play[1]=Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/die.mid")),"audio/midi");
			play[2]=Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/lad.mid")),"audio/midi");
			play[3]=Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/phatake1.mp3")),"audio/mpeg");
		    }
		catch(Throwable e){
			e.printStackTrace();
			System.out.println("selecti");
		 }
		game=new GameCanvas(this,param);
		form=new AForm("Info",mback,this);
		form.setCommandListener(this);
		form.addCommand(ok);
		}
		catch(Exception e){
			e.printStackTrace();
				System.out.println(" err in midlet constr=="+e);
		}	
	}
	/**
	 * Called on each splash tick once its counter passes 30, so it can run more than once before
	 * the menu shows; ShowWindow(1) sets the display only when the menu is not already current.
	 */
	public void resumeMidlet(){
		//called by thread "run" of WelcomeCanvas midlet
		if (param.isResumable&&!keepResumeOptionInMainMenu){
			keepResumeOptionInMainMenu=true;
		}else if (!param.isResumable &&keepResumeOptionInMainMenu){
			keepResumeOptionInMainMenu=false;
		}
		ShowWindow(1);
		
	}
	
	/**
	 * Clears the shared menu and rebuilds it for menuID: 1 gives the main menu and 13 the sound
	 * choice with the stored setting preselected, while any other ID leaves it empty. The main
	 * menu gets Exit and every other menu gets Back, and the other command is removed so only one
	 * shows.
	 */
	void MakeMenu(int menuID){
		mainmenu.deleteAll();
			System.out.println("menuID" + menuID);
		switch(menuID){
			case 1 ://diwali main menu
				mainmenu.setTitle("Diwali Dhoom");
				if (keepResumeOptionInMainMenu){
					mainmenu.append("Resume","/resume.png");
				}
				mainmenu.append("New Game","/NEW-GAME.png");
				mainmenu.append("Info","/INFO.png");
				mainmenu.append("Sound","/sound.png");
				System.out.println("......menu123..........");
				
			break;
			
			case 13 :
				mainmenu.setTitle("Sound");
				System.out.println("Title:");
				mainmenu.append("On","/sound-on.png");
				mainmenu.append("Off","/sound-off.png");
				if(!param.sound){					
					mainmenu.setSelectedIndex(1,true);
				}
				else{
					mainmenu.setSelectedIndex(0,true);
				}
				System.out.println("....sound123.....");
						
			break;
			
		}
		if(menuID==1){
			mainmenu.addCommand(exit);
			mainmenu.removeCommand(back);
		}
		else{
			mainmenu.removeCommand(exit);
			mainmenu.addCommand(back);
		}				
		
	}
	/**
	 * Dispatches on a screen ID: 0 splash, 1 main menu, 10 resume game, 11 new game, 12 info form,
	 * 13 sound menu, 14 about form, 130 and 131 sound on and off. Example: with Resume shown,
	 * picking Sound (index 3) in state 1 gives 1*10+3 = 13. Any exception is printed and the
	 * current screen stays.
	 */
	public void ShowWindow(int ScreenID){
		try{
			System.out.println("ScreenID  =   "+ScreenID+"   ::   APPSTATE="+APPSTATE);
		switch(ScreenID){
		case 0:
			System.out.println("//////1234567///////");
			display.setCurrent(welcome);
			APPSTATE=0;
			break;
		case 1:
			//////called after thread in welcome has paused
		case 13:
			System.out.println(".....Sound....");
			MakeMenu(ScreenID);
			GameCanvas.timer=200;
			if (ScreenID==1){
				if (display.getCurrent()!=mainmenu) display.setCurrent(mainmenu);
			}else if (ScreenID/100==0){
				if (ScreenID!=13){
					mainmenu.setSelectedIndex(0,true);
				}
			}else{
				mainmenu.setSelectedIndex(0, true);
			}
			APPSTATE=ScreenID;
			break;
 
			
		case 10:
           backLightOn();
           game.resumeGame();
           display.setCurrent(game);
           APPSTATE = 10;
		break;
		
		case 11:
        	 
           backLightOn();
           game.startGame();
           form.setTitle("");
  
           form.removeCommand(ok);
           form.addCommand(proceed);
           // Clearing ispaused lets pauseApp pause this game if the platform suspends the MIDlet.
           param.ispaused = false;
           display.setCurrent(game);
           
           form.removeCommand(proceed);
           form.addCommand(ok);
  
           APPSTATE = 11;
         break;
 
	   	case 12 :
	   		display.setCurrent(form);
		  	APPSTATE = 12;
		  	
		break;
   		case 14:
  		   form.setTitle("About Us");
  		   form.setCommandListener(this);
  		   display.setCurrent(form);
  		   APPSTATE = 14;
  		break;
  		case 130://Sound-On
  		case 131://Sound-Off
           switch(ScreenID)
           {
           case 130://Sound-On
                     param.sound = true;
                     break;
           case 131://Sound-Off
                     param.sound = false;
                     stopSound();
                     break;
           } 
           // saveSettings writes only the settings records and leaves any saved-game record
           // untouched.
           param.saveSettings();
           ShowWindow(1);
		break;		
		}
		}catch(Exception e){
			System.out.println("in show window");
			e.printStackTrace();
		}
	}
	protected void startApp() {
		// Only the first start shows the splash; after a pause, the platform resumes on whatever
		// screen was current.
		if (display.getCurrent()==null){
			ShowWindow(0);
		}
	}
	protected void pauseApp() {
		// Skips pauseGame when the game is already marked as paused.
		if (!param.ispaused){
			game.pauseGame();
		}
	}
	/**
	 * Setting welcomeThread to null ends WelcomeCanvas.run, which loops only while its thread equals
	 * welcomeThread.
	 */
	protected void destroyApp(boolean arg0) {
		param.ispaused = true;
	  	try{Thread.sleep(50);}catch(Exception e){}
		
		welcome.welcomeThread=null;
		notifyDestroyed();
	}
	public void commandAction(Command c, Displayable d) {
		// List.SELECT_COMMAND arrives when an item is chosen directly on the list; select is the
		// soft key added in the constructor.
		if(c==List.SELECT_COMMAND || c==select){
			int op;
			// In a main-menu state without Resume, index 0 is New Game, so op is raised by 1 to
			// land on 11 rather than 10.
			if (APPSTATE/10==0){
				op=mainmenu.getSelectedIndex();
				if (!keepResumeOptionInMainMenu){
					op++;
				}
			}else{
				op=mainmenu.getSelectedIndex();
			}
			ShowWindow(APPSTATE*10 + op);
		}else if(c==back || c==ok){
			// Goes up one level: the sound menu (13) and the info form (12) both lead to 1, the
			// main menu.
			ShowWindow(APPSTATE/10);
		}else if(c==exit){
				destroyApp(true);
		}else if(c == proceed){
			param.ispaused = false;
            display.setCurrent(game);
            form.removeCommand(proceed);
            form.addCommand(ok);
            
        
		}
    
    
    }
    
    	/**
    	 * Reads a bundled resource in two passes: getLength counts its bytes, then a second stream
    	 * fills an array of that size. Failed reads are swallowed, so a missing resource gives an
    	 * empty array.
    	 */
    	public byte[] readFromFile(String filename){
		byte byteIn[] = new byte[getLength(filename)];
		DataInputStream inputfile = new DataInputStream(this.getClass().getResourceAsStream(filename));
		try{
			inputfile.readFully(byteIn,0,byteIn.length);
			inputfile.close();
		}
		catch(Exception ex1){
			
		}
		return byteIn;
	}
	/**
	 * Counts bytes one read at a time until the end of the stream; an error stops the count and
	 * returns what was counted so far.
	 */
	public int getLength(String filename){
		int length = 0;
		DataInputStream inputfile = new DataInputStream(this.getClass().getResourceAsStream(filename));
		try{
			while(true){
				if(inputfile.read() == -1)
					break;
				else
					length++;
			}
			inputfile.close();
		}
		catch(Exception ex){
			
		}
		return length;
	}
	public void vibrate(){
		if (param.vibration)
		{
			
		}
	}
	public void backLightOn() {
	}
	 
	  /**
	   * Stops and frees each player that exists. Entries 1 to 3 are set to null so that playSound
	   * builds fresh players; entry 0 is kept and restarted later, since start acquires again what
	   * deallocate released.
	   */
	  public void stopSound() 
	  { try{
		 if(play[0]!=null) 
  		{
	  		play[0].stop();
	  		play[0].deallocate();
  	    }
		 if(play[1]!=null) 
  		{
	  		play[1].stop();
	  		play[1].deallocate();
	  		play[1]=null;
  	    }
	  	
		 if(play[2]!=null) 
  		{
	  		play[2].stop();
	  		play[2].deallocate();
	         play[2]=null;
  	    }
		 if(play[3]!=null) 
	  		{
		  		play[3].stop();
		  		play[3].deallocate();
		  		play[3]=null;
	  	    }
		   		System.gc();}
		   		 catch (Exception e) {
    	         }
       } 
   
 	  /**
 	   * Number 1 to 4 plays clip play[num-1] and builds the player again if stopSound dropped it.
 	   * Nothing plays while sound is off, other numbers are ignored, and every error is swallowed.
 	   */
 	  public void playSound(int num) 
	   {    
 		  try{
 		   
	  		 if(param.sound)
	  		 { 
	  		     if(num==1)////level completed 
	  			 {
	  			    if(play[0]==null)
                       play[0]=Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/levelcomp.mid")),"audio/midi");
                     // A clip that is already playing is not restarted. A loop count of -1 repeats
                     // it until stopSound.
                     if(play[0].getState()!=Player.STARTED)
                        { 
                         play[0].setLoopCount(-1);
                         play[0].start();
                        }
	  			 }
	  		     else if(num==2)//death
	  			 {  if(play[1]==null)
		               play[1]=Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/die.mid")),"audio/midi");
                    if(play[1].getState()!=Player.STARTED)
                       { 
		               play[1].setLoopCount(-1);
	                   play[1].start();
                       } 	                		                		               
	  			  }
	  		 	
	  		     else if(num==3)//lad
	  			 {  if(play[2]==null)
		        	   play[2]=Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/lad.mid")),"audio/midi");
	                 if(play[2].getState()!=Player.STARTED)
	                    {
		              play[2].setLoopCount(-1);
	                  play[2].start();
	                    } 
	  	         }
	  		     else if(num==4)//phatke
		  			 {   if(play[3]==null)
	                         play[3]=Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/phatake1.mp3")),"audio/mpeg");
			                  if(play[3].getState()!=Player.STARTED)
			                  { 
				              play[3].setLoopCount(-1);
			                  play[3].start();
			                  } 
			 	         }
                	    
	  		  } 
                                  }
		    catch(Exception e)
		    {
		    }   
	         } 
   
String SCREEN_SIZE ="";
}
