/*
 * Shows a splash screen driven by its own thread, which repaints every 200 ms and advances
 * counter1: the logo shows first, then the front image with sound 4. Once counter1 passes 30, the
 * thread calls resumeMidlet on each tick until the menu hides this canvas. showNotify loads images
 * and starts or wakes the thread; hideNotify clears waitStarted so the thread waits, stops sounds
 * and drops the images.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class WelcomeCanvas extends Canvas implements Runnable
{
	private Diwali midlet;
	byte counter1=-1;
	Thread welcomeThread;


	boolean  waitStarted=false,comp=false;
	
 
	Image front1;  
	Image[] cracker1=new Image[12] ;
	Image[] cracker2=new Image[24] ;
	Image[] cracker3=new Image[15] ; 
	Image palace;
	Image logo;
	Image astutesm;
	int soundNo=0;
	Displayable  cur;
     
	byte d1X,d1Y;
	byte d2X,d2Y;
	byte d3Y;
	byte d4Y;
	byte tempY1,tempY2;
	
	public WelcomeCanvas(Diwali parent) 
	{
		midlet = parent;
        setFullScreenMode(true);
     }
	 public void showNotify() 
     {
		try{
			System.out.println("devname welcome1 0000000000000");

			if(front1==null)front1 = Image.createImage("/front/front.jpg"); 
			if(logo==null)logo = Image.createImage("/astutelogo.png"); 
								
			      
        }catch(Exception e){}
        
        System.out.println("devname welcome1");
     setvar(); 
     waitStarted =true;
		// A later showing reuses the existing thread and wakes it from wait.
		if(welcomeThread==null)
		{
			welcomeThread=new Thread(this);
			welcomeThread.start(); 
		}
		else
		{
			synchronized(this)
			{
				try{notify();}catch(Exception e){}
			}
		}
	}
	public void setvar()
	{   d1X=86;	 d1Y=-22;
	d2X=-11;d2Y=-11;
		d3Y=100;d4Y=110;
		tempY1=-22;tempY2=-11;
	}
    public void hideNotify() 
    {
    	System.out.println("devname welcome2");
    	waitStarted =false;
    	midlet.stopSound();
    	front1= null; 
    	logo= null; 
    	
    }
	public void run()
	{
		waitStarted=true;
		Thread c=Thread.currentThread();
		// Runs until destroyApp clears welcomeThread; while waitStarted is false, the thread
		// blocks in wait until showNotify notifies it.
		while(c==welcomeThread)
		{
			if(waitStarted)
			{ 
				System.out.println("run mai");
				counter1++;
			   // counter1 starts at -1, so the 32nd tick (about 6.4 s) is the first to go to the
			   // menu.
			   if(counter1>30) midlet.resumeMidlet();
			   
			   try
				{
					repaint();
					Thread.sleep(200);
				} 
				catch (InterruptedException ex)
				{
					ex.printStackTrace();
				}
		}
			else
			{
				synchronized(this)
				{
					try{if(!waitStarted)wait();}catch(Exception e){}
				}
			}
	   } 
  }
	public void paint1(Graphics g)
 {
	 paint(g,0);
 }
	public void paint(Graphics g)
	{    
		midlet.backLightOn();
	 
	 // cur decides what is drawn: this canvas or null gives the splash, and otherwise the matching
	 // screen paints itself.
	 if( (cur==this || cur==null ))
	 { 
		 paint(g,0);
	 }else
	 {
		 if (cur==midlet.game)
			 midlet.game.paint(g);
		 else if (cur == midlet.mainmenu)
			 midlet.mainmenu.paint(g);
		 else if (cur == midlet.form)
			 midlet.form.paint(g);
	 }
	}
	 int tempx=50;
	 int tempy=50;
	public void paint(Graphics g,int drawpalace)
	{ 
		try
		{
		 g.setColor(0, 0, 0);
		 g.fillRect(0,0,getWidth(),getHeight());
		
 
        // The logo shows while counter1 is below 10 (about 2 s).
        if(counter1<10)
        {		  			g.drawImage(logo,getWidth()/2, getHeight()/2 , Graphics.HCENTER | Graphics.VCENTER);
        }
        else 
        { 
        	midlet.playSound(4);
        	g.drawImage(front1, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
	      

		 }catch (Exception e)
		{e.printStackTrace(); System.out.println("catch");}
		 
	}

	 
	}
