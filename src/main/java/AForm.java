/*
 * Full-screen canvas that shows an information page. When the midlet's APPSTATE is 12, paint draws
 * a background, a tall text image scrolled vertically by InTY inside a clipped band, and an OK
 * button at the bottom left. Key presses and pointer drags move InTY in 20-pixel steps and
 * repaint, while the soft keys and a tap on the OK area forward the stored commands to the
 * registered CommandListener. The images exist only between showNotify, which loads them and
 * resets the scroll, and hideNotify, which drops them.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AForm extends Canvas implements Runnable {

	String defaultStr = "No Data ";

	String title;

	/**
	 * Wrapped lines written by setMessage; starts with five slots, and checkLength adds five more
	 * whenever the next index would run past the end.
	 */
	String[] lineStr = {null, null, null, null, null};

	int lineCount;

	int startLine;

	int endLine;

	/**
	 * Index of the first line that no longer fits on screen, computed by paint from startLine and
	 * lineCount.
	 */
	int lineEnd;

	int curIndex;

	int width = 320;

	int height = 240;

	int strHeight;

	int tickerHeight;

	int spaceHeight = 6;

	int endCount;

	int[] backColor = {255, 255, 255};

	int[] foreColor = {0, 0, 0};

	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	int maxy = 240;

	int maxx = 320;

  int displacing = maxy / 21;

  int hg = font.getHeight();

	Command leftCommand;

  Command rightCommand;

	CommandListener parent;

	Image backImg;

  Image Info1;

  Image Info2;

  Image InfoText;

  Image ok;

	boolean show;

  int speed = 2000;

  int currentY = 15;

  int Y = 0;

	int Movement = 0;

  Thread formthread;

	/**
	 * Shared by every instance and loaded once in the static block below; they stay null if
	 * loading fails.
	 */
	static Image upArrow;

  static Image downArrow;

  Diwali diwali;

  int xx = 0;

  int yy = 0;

	/**
	 * Only the title, the line pitch and the midlet are kept here; images are loaded later by
	 * showNotify.
	 */
	public AForm(String titleString, Image backImg, Diwali midlet) {

		setFullScreenMode(true);

		title = titleString;

		strHeight = font.getHeight() + spaceHeight;

    diwali=midlet;

	}


  /**
   * Loads only images whose field is null, so showNotify reloads whatever hideNotify dropped; an
   * IOException stops the remaining loads in this call.
   */
  public void createImage()
{
  try
   {
     if(Info1==null)
     {
    Info1=Image.createImage("/M/Info.png");
    }
    if(InfoText==null)
     {
    InfoText=Image.createImage("/M/Info-Text-with-shadow.png");
    }

      if(ok==null)
      {
       ok=Image.createImage("/button/Ok1.png");
      }
   }
    catch(IOException ex)
   {
      ex.printStackTrace();
   }
}

	/**

	 * This method is used to set the title of the form

	 * @param str the new title

	 */

	public void setTitle(String str) {

		this.title = str;

	}

	int count = 0;

  boolean sapna;

	boolean pointerflag;

	boolean infoFlag;

  /**
   * Runs until formthread is cleared: while shown it repaints about every 100 ms and counts ticks;
   * while hidden it resets count and parks until notified.
   */
  public void run() {

    while (formthread != null) {

      try {

        if (show) {

          System.out.println("keyPressed");

          synchronized (this) {

            this.wait(100);

            count++;

          }

          this.repaint();

        } else {

          count = 0;

          synchronized (this) {

            this.wait();

          }
        }

      } catch (Exception ex) {}

    }
  }


	public void setvar() {
	}

	int InTX = 0;

	int InTY = 0;

	int InfoTextWidth = 240;

	int InfoTextHeight = 620;

	boolean touchflag;

	boolean trueflag;

	static {
		try {
			upArrow = Image.createImage("/up.png");
			downArrow = Image.createImage("/down.png");
		} catch (IOException e) {

		}
	}

	public void paint(Graphics g) {
    diwali.backLightOn();
		try {
			int currentY = 15;

			if (diwali.APPSTATE == 12) {

        System.out.println("...............APPSTATE..........:");

				g.drawImage(Info1, 0, 0, 0);

        g.drawImage(ok, 0, maxy-20, 0);

        // Limits the scrolled text image to a band starting at y 40 and 175 rows tall (height
        // 240), whatever InTY is.
        g.setClip(0, 40, width, height - 65);

        g.drawImage(InfoText, InTX, InTY, 0);
        g.setClip(2, 250, width-6, 100);
                System.out.println(".........111....");
			}

    	System.out.println(".........0000....");


      System.out.println(".........121........");

			g.setColor(255, 255, 255);
			if (title != null) {
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_MEDIUM));
				// With a title, text starts below a title row of font height plus 3 (half of
				// spaceHeight) plus 2.
				currentY = font.getHeight() + spaceHeight / 2 + 2;
			}
			g.setFont(font);

			currentY += 14;
			if (lineCount != 1) {
				int i;
				// Steps currentY by strHeight for each line from startLine while the next line
				// still ends above height-40 (200 by default). This pass is skipped when lineCount
				// is 1.
				for (i = startLine; i < lineCount && currentY + strHeight < height - 40; currentY += strHeight, i++) {
				}
				lineEnd = i;
			}

      g.setColor(255, 255, 255);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_MEDIUM));

	 g.drawImage(ok, 0, maxy-20, 0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/*

	 * This method is used to set Background color in RGB value

	 * @param r Red component of the image color

	 * @param g Green component of the image color

	 * @param b Blue component of the image color

	 */

	public void setBackgroundColor(int r, int g, int b) {

		backColor[0] = r;

		backColor[1] = g;

		backColor[2] = b;

	}

	/*

	 * This method is used to set ForeGround color in RGB value

	 * @param r Red component of the color

	 * @param g Green component of the color

	 * @param b Blue component of the color

	 */

	public void setForegroundColor(int r, int g, int b) {

		foreColor[0] = r;

		foreColor[1] = g;

		foreColor[2] = b;

	}

	/**
	 * Clears a slot only when that same Command object is held there.
	 */
	public void removeCommand(Command c) {

		if (c == leftCommand) {

			leftCommand = null;

		} else if (c == rightCommand) {

			rightCommand = null;

		}

	}

	/**
	 * CANCEL, BACK and EXIT go to the right slot and every other type to the left; a later command
	 * for the same side replaces the earlier one.
	 */
	public void addCommand(Command c) {

		int type = c.getCommandType();

		if (type == Command.CANCEL || type == Command.BACK
				|| type == Command.EXIT) {

			rightCommand = c;

		} else {

			leftCommand = c;

		}

	}

	public void setCommandListener(CommandListener c) {

		parent = c;

	}

	/**
	 * Word-wraps msg into lineStr so that no line is wider than the canvas minus one "M" and 20
	 * pixels. Words are flushed at each space, and a newline or carriage return starts a new line.
	 */
	public void setMessage(String msg) {

		int counter = 0;

    int tempWidth = 0;

    int curWidth = 0;

		int stdWidth = width - (font.stringWidth("M")) - 20;

		startLine = 0;

		lineCount = 0;

		lineStr[lineCount] = "";

		String temp = "";

		// The trailing space makes the space branch flush the final word.
		msg = msg + " ";

		char[] strData = msg.toCharArray();

		boolean consider = false;

		for (int i = 0; i < strData.length; i++) {

			tempWidth += font.charWidth(strData[i]);

			if (strData[i] == '\r' || strData[i] == '\n') { // To check for the multiline

				// A CR LF pair passes through here twice, leaving an empty line between.
				lineStr[lineCount] += new String(strData, counter, i - counter);

				lineCount++;

				checkLength(lineCount);

				lineStr[lineCount] = "";

				curWidth = 0;

				tempWidth = 0;

				counter = i + 1;

			}

			else if (strData[i] == ' ') { // To check for the blank space

				lineStr[lineCount] += new String(strData, counter, i - counter) + " ";

				tempWidth = 0;

				curWidth = font.stringWidth(lineStr[lineCount]);

				counter = i + 1;

			} else if ((tempWidth + curWidth) > stdWidth) { // To check if the line exceeds the threshold width

				lineCount++; // Increase the line

				checkLength(lineCount); // if needed increase size of the line array

				// The part of the word scanned so far moves to the new line; counter becomes i, so
				// char i and the rest of the word are appended at the next space.
				lineStr[lineCount] = new String(strData, counter, i - counter); // Start new line

				tempWidth = font.charWidth(strData[i]);

				curWidth = font.stringWidth(lineStr[lineCount]);

				counter = i;

			}

		}

		// Turns the last index into a count of lines, which endLine also keeps.
		lineCount++;

		checkLength(lineCount);

		endLine = lineCount;

	}

	/*

	 * This method is used to increase the size of the line array.

	 * @param lineCount The current line count is passed.

	 */

	public void checkLength(int lineCount) {

		// Grows only when the index about to be written equals the length. For example, length 5
		// and lineCount 5 give a 10-slot array with the first five entries copied.
		if (lineCount == lineStr.length) {

			String[] temp = new String[lineStr.length + 5];

			System.arraycopy(lineStr, 0, temp, 0, lineStr.length);

			lineStr = temp;

			System.gc();

		}

	}

  int pressY;

  /**
   * pressY is kept for pointerDragged; a tap strictly inside x 1..50 and y maxy-20..maxy fires the
   * left command.
   */
  public void pointerPressed(int x, int y) {
            pressY = y;

    if (x > 1 && x < 50 && y > maxy-20 && y < maxy)
    {
      parent.commandAction(leftCommand, this);
    }

	}

	protected void pointerDragged(int x, int y) {
      // Each move is compared with the press point, not the previous drag position, so every move
      // event below or above it scrolls another step.
      if(y>0 && y<320)
      {
        // dragging is mapped to the up / down key codes
        if (y > pressY)
        {
           this.keyPressed(diwali.up);
        }
        else if (y < pressY)
       {
           this.keyPressed(diwali.down);
       }
     }
  }



	/**
	 * DOWN lowers InTY by 20 down to -400, and UP raises it back to 0. For example, -380 becomes
	 * -400, and further DOWN presses stop there. Game actions are tested first, so a key mapped to
	 * UP or DOWN never reaches the soft-key branches.
	 */
	public void keyPressed(int keyCode) {

		if (getGameAction(keyCode) == DOWN) {
      System.out.println("InTY  " +InTY);
			if (InTY > -400)
			{
				InTY -= 20;
        System.out.println(" in doen form main aaya " +InTY );
			}
		}

		else if (getGameAction(keyCode) == UP) {
			if (InTY < 0)
			InTY += 20;
		}
		else if (keyCode == diwali.LSK) {

		if (leftCommand != null && parent != null) {

				parent.commandAction(leftCommand, this);

			}

		} else if (keyCode == diwali.RSK) {

			if (rightCommand != null && parent != null) {

				parent.commandAction(rightCommand, this);

			}

		}
    this.repaint();

	}

	/**
	 * Position of the first space, or -1 when msg has none or is empty.
	 */
	int getIndex(String msg) {
		for (int i = 0; i < msg.length(); i++) {
			if (msg.charAt(i) == ' ')
				return i;
		}
		return -1;
	}

	/**
	 * Resets the scroll and counters on every appearance, then loads the images that paint needs.
	 */
	public void showNotify() {
		System.out.println("----Form ShowNotify------");
		show = true;

		Movement = 0;
		count = 0;

		InTY = 0;

    createImage();

		this.setvar();

	}

	public void hideNotify() {


		this.Info1 = null;
    this.InfoText = null;
    this.ok = null;

    // Clearing show makes run reset count and park in wait() on its next pass.
    show = false;

	}

}
