/*
 * Full-screen menu canvas drawn with images. append loads a normal and a highlighted image for
 * each item, and paint draws the rows curStart..curEnd with the selected row highlighted, plus
 * Select and Exit or Back buttons along the bottom. Keys and taps change currentSelect, and
 * adjustMenu keeps it inside the visible window. FIRE, a tap released on the selected row, or the
 * soft keys forward a Command to the listener set by setCommandListener. showNotify loads the
 * button images and starts or wakes a thread that repaints about every 10 ms; hideNotify drops
 * them and sets run false so the thread parks.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class AMenu extends Canvas implements Runnable, CommandListener

{


public int maxx = 320;

public int maxy = 240;

public int maxitem = 20;

public int maxitem1=8;

/**
 * 30 when maxy is 240: the y offset of the first row.
 */
public int starty = maxy/6-10;

public int startx = maxx/9;

public int displacing =maxy / 9;

	CommandListener cmdListener;

	CommandListener midlet;

	String title;

	Image back,selectIcon,base,select,exit,back_button;
        Image[] Black = new Image[5];
	Image[] Burn = new Image[5];
        Image[] White = new Image[5];


        Image newgame,info,aboutus,resume,sound;
        Image newgameB,infoB,aboutusB,resumeB,soundB;
        Image newgameW,infoW,aboutusW,resumeW,soundW;

	Image[] MenuBum = new Image[4];

        Image MUFO1,MUFO2;

	int count = 0;

	int currentSelect = 0;

	int anchor = Graphics.TOP | Graphics.LEFT;

	String[] items = new String[maxitem];

	int curStart=0;

	int curEnd=0;

	Command leftcmd;

  Command rightcmd;

	Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);

	int hg=font.getHeight();

  /**
   * Rows that fit below starty. With maxy 240 and a font height of 15, that is (240-30)/(15+26) =
   * 5.
   */
  int MAXDISPLAYABLEITEMS =(maxy-starty)/(hg + displacing);

	static Image upArrow,downArrow;

  Diwali diwali;

  Thread menuThread;

	/**
	 * run gates the repaint loop; while moving is true, keys and commands are ignored.
	 */
	boolean run,moving,UFOmoving;

    int upax=maxx/2;

    int downax=maxx/2;

    int basex=0;

	int basey=0;

	int movement = 0;

	int MUFO_X = 105;

	int MUFO_Y = 11;

	int cs;
        /**
         * Parallel to items and selectedImages: append fills index count, and delete shifts all
         * three together. Capacity is maxitem, which is 20.
         */
        Image itemImages[]=new Image[maxitem];
        Image selectedImages[]=new Image[maxitem];
        boolean select_flag=false;

        static boolean isGameStart = false;
        static boolean isBlastStart = false;
        static int menuCounter = 0;
        static int yMenuBlast;
        static int menuBombInd;

        boolean u1flag;

        int pressY;

        int ufo_X;
        int ufo_Y;

        /**
         * Loads only images that are null; the first exception stops the remaining loads and is
         * printed.
         */
        public void createImage()
        {
          try
          {
             if(base==null)
             {
               base=Image.createImage("/M/MENU/MENU-BG.jpg");
            }

             if(exit==null)
              {
               exit=Image.createImage("/button/Exit1.png");
              }

             if(select==null)
             {
              select=Image.createImage("/button/Select1.png");
             }

             if(back_button==null)
              {
               back_button=Image.createImage("/button/Back1.png");
             }
      }
    catch(Exception e)
    {
      e.printStackTrace();
      System.out.println("create image mai"+e);
    }
            
}
public void drawObject(Graphics g)
{
	if(u1flag)
	{
		u1flag=false;
	}
	else
	{
		u1flag=true;
	}
}
	public AMenu(String title, Image backImage, Image selecticon, Diwali midlet1)

	{

		setFullScreenMode(true);

		this.title = title;

	    diwali = midlet1;
	try
		{       		
			back = backImage;

			selectIcon = selecticon;

		 }
		catch(Exception e)
		{
                    
		}

	}

/**
 * run is set before notify, so the waiting thread sees it true when it wakes. The thread is
 * created only on the first show.
 */
public void showNotify()
{
  diwali.welcome.waitStarted = false;
  createImage();

	run = true;
	setvar();
	UFOmoving = true;
	u_Flag1=true;
	if(menuThread == null)
	{
            menuThread = new Thread(this);
            menuThread.start();
	}
	else
	{
		synchronized (this)
		{
			try
	        {
				// notify requires holding this monitor, which the synchronized block provides; it
				// wakes run from its wait().
				notify();
	        }
			catch(Exception ex)
			{

			}
		}
	}
}
/**
 * Dropping the images frees them while hidden; run false sends the thread to wait().
 */
public void hideNotify()
{
         base=null;
          exit=null;
          select=null;
          back_button=null;
          
	diwali.stopSound();
  	run = false;
	UFOmoving = false;
}
/**
 * Shows a 5-second alert, then returns to this menu.
 */
public void showAlert(String str1)
{
Alert alr = new Alert("resume");
alr.setString(str1);
alr.setTimeout(5000);
diwali.display.setCurrent(alr,this);
}


    int newgameX=125,newgameY=109;
    int infoX=117,infoY=142;
    int aboutusX=128,aboutusY=169;
    int resumeX=127,resumeY=198;
    int soundX=127,soundY=226;

    int newgameBX=125,newgameBY=109;
    int infoBX=115,infoBY=139;
    int aboutusBX=127,aboutusBY=169;
    int resumeBX=126,resumeBY=196;
    int soundBX=125,soundBY=223;

    int newgameWX=123,newgameWY=107;
    int infoWX=115,infoWY=140;
    int aboutusWX=126,aboutusWY=167;
    int resumeWX=125,resumeWY=195;
    int soundWX=127,soundWY=226;

   int titley,basey1,itemy;
    public void setvar()
    {
        titley=15;
		basey1=241;
		itemy=280;

	
}
	/**
	 * Row j, counted from 0 at curStart, is drawn at y = starty+2+j*(hg+displacing), so the window
	 * always starts at the top. With a font height of 15, the third row lands at 30+2+2*41 = 114.
	 * The selected row is drawn at x 150; the others at x 180 and 10 pixels lower.
	 */
	public void paint(Graphics g)

	{
                        int j = 0;
            try
            {
            diwali.backLightOn();
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));

			g.setColor(255,255,255);

            if(title != null)
			{

				g.drawString(title,(maxx/2),titley,Graphics.HCENTER | Graphics.TOP);

			}

			g.setFont(font);

			g.drawImage(base,basex,basey,0);

        for(int i = curStart; i <= curEnd; i++)
        {

           if(currentSelect == i)
           {
             g.drawImage(selectedImages[i], 150, starty + 2 + j * (hg + displacing),0);
            }

            else
            {
				System.out.println("else mai");
				g.setColor(255,255,255);
                g.drawImage(itemImages[i], 180, starty + 2 + j * (hg + displacing)+10, 0);
            }

           j++  ;

		}

          }
              catch(Exception e)
          {
              showAlert("paint alert");
              e.printStackTrace();
               System.out.println("paint mai");
              }
                // Reached even after a drawing error, so the soft-key buttons are still drawn.
                g.setColor(0, 0, 0);

		if(count >= 0 && leftcmd !=null )
		{

			g.drawImage(select,0,maxy-20,0);
		}

        if(rightcmd != null)
        {

			// Labels are compared by reference, so only a Command built with the same interned
			// literal picks up the image.
			if(rightcmd.getLabel() == "Exit")
			{

				g.drawImage(exit,maxx-exit.getWidth(),maxy-20,0);

			}

            if(rightcmd.getLabel() == "Back")
			{

				g.drawImage(back_button,maxx-back_button.getWidth(),maxy-20,0);

			}

		}

    }

    boolean u_Flag1=true;
		boolean u_Flag2;

	 /**
	  * While moving, upax falls and downax rises by 20 each tick. Once upax passes about an arrow
	  * width off the left edge, the pending step is applied: movement 0 moves up one and 1 moves
	  * down one, both clamped without wrapping.
	  */
	 public void run()
	{
		while(menuThread != null)
		{
			try
			{
			 if(run)
			 {
				if(moving)
				{
								upax-=20;
								downax+=20;
								if(upax<=-upArrow.getWidth()+5)
								{
												if(movement == 0)
													currentSelect = currentSelect > 0 ? (currentSelect -1) : currentSelect;
												if(movement == 1)
													currentSelect = currentSelect < count-1 ? (currentSelect + 1) : currentSelect;
												adjustMenu();
												upax    =   maxx/2;
												downax =   maxx/2;
												moving = false;
								}
					}
				repaint();
                                 synchronized (this)
						{
							wait(10);
						}
				}
				else
				{
					synchronized (this)
					{
						// run is rechecked under the lock, so a showNotify that already set it
						// true is not missed.
						if(!run) wait();
					}
				}
		 }
		catch(Exception e)
		{
			// Any exception in a pass shows an alert, and the loop carries on.
			showAlert(" run alert");
		}
	}
}


		public void removeCommand(Command c)

    {
		if(c == leftcmd)
		{

			leftcmd = null;

		}

		else if(c == rightcmd)
		{

			rightcmd = null;

		}

	}
 public void addCommand(Command c)

	{
		int type = c.getCommandType();

		if(type == Command.CANCEL || type == Command.BACK || type == Command.EXIT )
		{

			rightcmd = c;

		}
                
		else
		{

			leftcmd = c;

		}

	}


	/**
	 * Both fields get the same listener; FIRE in keyPressed falls back to midlet only when
	 * cmdListener is null.
	 */
	public void setCommandListener(CommandListener c)

    {

		midlet = c;
		cmdListener = c;

	}

	/**
	 * The caller must keep count below maxitem. The window grows by one row per append until it
	 * holds MAXDISPLAYABLEITEMS rows: the first append leaves curEnd at 0, the second makes it 1.
	 */
	public void append(String label,String imgnm) {

		items[count] = label;

        try
		{
			itemImages[count] = Image.createImage("/M/MENU/Simple"+imgnm);
			selectedImages[count]= Image.createImage("/M/MENU/selection1"+imgnm);
          }
        catch(Exception e)
		{
           e.printStackTrace();
           System.out.println("append mai "+e);
        }

		count++;

        int n = curEnd - curStart;

		if(n < MAXDISPLAYABLEITEMS-1)
			if(curEnd < count-1)
   	    curEnd++;

	}

	/**
	 * A null imgnm makes both paths end in the text "null"; a failed load is printed and leaves
	 * that item's image slots null.
	 */
	public void append(String label)
	{
		this.append(label, null);
    }

    public void setTitle(String str)
	{
        this.title = str;
    }

    public int getSelectedIndex() {

		return currentSelect;

	}

    /**
     * Sets the selection only; the boolean is ignored and adjustMenu is not called.
     */
    public void setSelectedIndex(int i, boolean b) {

		currentSelect = i;

	}

    public int size() {

		return count;

	}

    /**
     * Shifts every later entry of all three arrays down one place, clears the freed slot, then
     * re-fits the window.
     */
    public void delete(int i)  {

		if(i < count && count > 0)
		{

			for(int j = i; j < count - 1; j++)
			{
				items[j] = items[j + 1];
				itemImages[j] = itemImages[j + 1];
				selectedImages[j] = selectedImages[j + 1];
			}

			items[count - 1] = null;
			itemImages[count - 1] = null;
			selectedImages[count - 1] = null;

			count--;

			// The selection steps back only when it fell off the end and was the last visible row.
			// For example, with count 5 dropping to 4, currentSelect 4 and curEnd 4, it becomes 3.
			if(currentSelect >= count && currentSelect != 0 && curEnd == currentSelect)
				currentSelect--;

			adjustMenu();

		}

	}

    public void deleteAll()
	{

		// Deleting from the last index means no entries shift, and each call removes the final
		// element.
		for (int i = count-1; i >= 0; i--)
		{

			delete(i);

		}

	}

    /**
     * Slides the window to contain currentSelect. With 5 visible rows, curStart 0 and curEnd 4,
     * selecting 5 gives curEnd 5 and curStart 1.
     */
    private void adjustMenu()

    {

		if(currentSelect < curStart)
		{

			curStart = currentSelect;

			curEnd = curStart + MAXDISPLAYABLEITEMS -1;

		}

		else if(currentSelect > curEnd)
		{

			curEnd = currentSelect;

			curStart = curEnd -  MAXDISPLAYABLEITEMS +1;

		}

		else if(((curEnd -curStart) < (MAXDISPLAYABLEITEMS-1)))
		{



			// A window shorter than MAXDISPLAYABLEITEMS, such as after a delete, is widened by
			// pulling curStart back one; the clamp below keeps it at 0 or more.
			curStart--;

		}

		// With count 0, curEnd becomes -1, so paint draws no rows.
		if(curEnd >= count)
			curEnd = count -1;

		if(curStart < 0)
			curStart  =0;

	}


/**
 * Commands arriving during a slide are dropped; otherwise they are passed through unchanged.
 */
public void commandAction(Command c,Displayable d)

	{

		if(moving)

			return;

		if(cmdListener != null)

			cmdListener.commandAction(c,d);

	}

  boolean touchflag;

  	public void pointerPressed(int x, int y) {


    pressY = y;

     // The soft-key bands lie over the buttons along the bottom edge, y maxy-20..maxy: left x 0..50,
     // right x maxx-50..maxx.
     if (x > 0 && x < 50 && y > maxy-20 && y < maxy)
    {
       // Routed through keyPressed, so soft-key taps get the same handling and repaint as keys.
       keyPressed(diwali.LSK);
       }

    if (x > maxx-50 && x < maxx && y > maxy-20 && y < maxy)
    {
      keyPressed(diwali.RSK);
     }

   // the item layout differs when the resume option is shown
   if(diwali.keepResumeOptionInMainMenu)
   {
    // Each rectangle only selects a row; pointerReleased fires it.
    if (x > 80 && x < 170 && y > 125 && y < 150)
    {
	currentSelect = 0;
	}

    if (x > 97 && x < 194 && y > 165 && y < 200)
    {
	currentSelect = 1;
	}

    if (x > 100 && x < 190 && y > 200 && y < 230)
    {
	currentSelect = 2;
	}

    if (x > 100 && x < 200 && y > 240 && y < 270)
    {
	currentSelect = 3;
	}

   }

   else {

   if (x > 120 && x < 210 && y > 125 && y < 150)
    {
	currentSelect = 0;
	}

    if (x > 105 && x < 200 && y > 165 && y < 200)
    {
	currentSelect = 1;
	}

    if (x > 100 && x < 200 && y > 200 && y < 230)
    {
	currentSelect = 2;
	}

   }

   }


   /**
    * Fires only when the release lands in the rectangle of the row that is already selected. A
    * press and release on the same row selects it, while releasing over another row does nothing.
    */
   public void pointerReleased(int x, int y)
   {

    if(diwali.keepResumeOptionInMainMenu)
    {
    if (x > 80 && x < 170 && y > 125 && y < 150)
    {
      if(currentSelect == 0)
      cmdListener.commandAction(List.SELECT_COMMAND, this);
   }

   if (x > 97 && x < 194 && y > 165 && y < 200)
    {
       if(currentSelect == 1)
      cmdListener.commandAction(List.SELECT_COMMAND, this);
    }

    if (x > 100 && x < 190 && y > 200 && y < 230)
    {
       if(currentSelect == 2)
      cmdListener.commandAction(List.SELECT_COMMAND, this);
    }

   if (x > 100 && x < 200 && y > 240 && y < 270)
    {
       if(currentSelect == 3)
      cmdListener.commandAction(List.SELECT_COMMAND, this);
   }
 }
 else {

   if (x > 120 && x < 210 && y > 125 && y < 150)
   {
      if(currentSelect == 0)
      cmdListener.commandAction(List.SELECT_COMMAND, this);
   }
    if (x > 105 && x < 200 && y > 165 && y < 200)
   {
      if(currentSelect == 1)
      cmdListener.commandAction(List.SELECT_COMMAND, this);
   }

    if (x > 100 && x < 200 && y > 200 && y < 230)
    {
       if(currentSelect == 2)
      cmdListener.commandAction(List.SELECT_COMMAND, this);
     }
 }

  	repaint();
   }






	public void keyPressed(int keyCode)

	 {
		System.out.println("keyCode:" + keyCode);

		// Keys are ignored entirely during a slide.
		if(moving)

		return;

         switch(this.getGameAction(keyCode))

		{

			case UP:
				if(count > 0)

				{

					// Wraps upward: from 0 with count 5, ((-1 % 5) + 5) % 5 = 4, the last item.
					currentSelect = ((currentSelect - 1) %count + count) % count;

					movement = 0;

		                  adjustMenu();

	                 }

			break;

			case	DOWN:

				if(count > 0)

					{

						// Wraps from the last item back to 0.
						currentSelect = (currentSelect + 1) % count;

						movement = 0;

                         adjustMenu();

}

			break;

			case	Canvas.FIRE:

				if(cmdListener !=null)

					cmdListener.commandAction(List.SELECT_COMMAND,this);

				else

					if(midlet != null)

						midlet.commandAction(List.SELECT_COMMAND,this);

			break;

		}

		 // Raw codes are checked in a separate switch after the game actions, so one key can
		 // trigger both.
		 switch (keyCode)

		{

			case -6 :

				if(leftcmd!= null)

					if(cmdListener != null)

						cmdListener.commandAction(leftcmd,this);

				break;

			case -7 :

				if(rightcmd!= null)

					if(cmdListener != null)

						cmdListener.commandAction(rightcmd, this);

				break;

		}

		repaint();

    }

}
